package quametix.studios.android.arkhitekton.d;

// Stand-in for the maker's quametix library (not served): error value.

public final class c {

	private final String code;

	c(String code) {
		this.code = code;
	}

	/** Returns the error code. */
	public final String a() {
		return code;
	}
}
