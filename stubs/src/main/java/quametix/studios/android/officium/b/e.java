package quametix.studios.android.officium.b;

// Stand-in for the maker's quametix library (not served): error of a service call.

import androidx.annotation.Nullable;

import okhttp3.ResponseBody;

public final class e {

	/** Body of the HTTP error response, null for a transport failure. */
	@Nullable public final ResponseBody c;
	private final int code;

	e(int code, @Nullable ResponseBody body) {
		this.code = code;
		this.c = body;
	}

	/** Tells whether this is an HTTP error response rather than a transport failure. */
	public final boolean c() {
		return code != 0;
	}

	/** Returns the HTTP status code, 0 for a transport failure. */
	public final int d() {
		return code;
	}
}
