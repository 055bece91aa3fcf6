package quametix.studios.android.widget.adapter;

// Stand-in for the maker's quametix library (not served): marks a listener of an adapter's item events.

public interface g {
}
