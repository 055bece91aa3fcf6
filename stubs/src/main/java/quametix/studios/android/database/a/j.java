package quametix.studios.android.database.a;

// Stand-in for the maker's quametix library (not served): data set change listener.

public interface j<A> {

	void W();
}
