package quametix.studios.android.arkhitekton.d;

// Stand-in for the maker's quametix library (not served): factory of errors.

public final class e {

	private e() {
	}

	public static c a(String code) {
		return new c(code);
	}
}
