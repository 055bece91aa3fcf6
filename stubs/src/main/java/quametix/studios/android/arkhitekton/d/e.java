/* Stand-in for the maker's quametix library (not served): factory of errors. */
package quametix.studios.android.arkhitekton.d;

public final class e {

	private e() {
	}

	public static c a(String code) {
		return new c(code);
	}
}
