/* Stand-in for the maker's quametix library (not served): view state. */
package quametix.studios.android.arkhitekton.view;

public interface b {
}
