/* Stand-in for the maker's quametix library (not served): presenting view. */
package quametix.studios.android.arkhitekton.view.presentation;

public interface b<V> {
}
