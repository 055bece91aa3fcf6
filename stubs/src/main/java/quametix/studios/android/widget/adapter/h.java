package quametix.studios.android.widget.adapter;

// Stand-in for the maker's quametix library (not served): a listener told when an adapter's data set changes.

public interface h {

	void W();
}
