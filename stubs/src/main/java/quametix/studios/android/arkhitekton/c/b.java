package quametix.studios.android.arkhitekton.c;

// Stand-in for the maker's quametix library (not served): controller model.

public interface b {

	/** The empty model. */
	final class a implements b {

		private static final a EMPTY = new a();

		private a() {
		}

		public static b a() {
			return EMPTY;
		}
	}
}
