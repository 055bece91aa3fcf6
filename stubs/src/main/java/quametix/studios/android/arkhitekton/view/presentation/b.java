package quametix.studios.android.arkhitekton.view.presentation;

// Stand-in for the maker's quametix library (not served): presenting view.

public interface b<V> {
}
