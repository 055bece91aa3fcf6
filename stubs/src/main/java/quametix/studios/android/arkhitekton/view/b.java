package quametix.studios.android.arkhitekton.view;

// Stand-in for the maker's quametix library (not served): view state.

public interface b {
}
