package quametix.studios.android.arkhitekton.a;

// Stand-in for the maker's quametix library (not served): base of controllers and their builders.

public abstract class a_2 {

	/** Builder base. */
	public abstract static class a_3 {

		/** Returns this builder. */
		public abstract a_3 a();
	}
}
