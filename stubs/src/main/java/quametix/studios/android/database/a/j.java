// Stand-in for the maker's quametix library (not served): data set change listener.
package quametix.studios.android.database.a;

public interface j<A> {

	void W();
}
