package quametix.studios.android.fragment.annotation;

// Stand-in for the maker's quametix library (not served): set-up of the annotation handling.

public final class a_2 {

	/**
	 * Prepares the annotation handling; the annotations are read from each class when used, so
	 * there is nothing to prepare.
	 */
	public static void a() {
	}
}
