package quametix.studios.android.util;

// Stand-in for the maker's quametix library (not served): set of feature flags.

public final class a_2 {

	private int flags;

	public a_2() {
	}

	public a_2(byte unused) {
	}

	/** Adds the bits of the flag. */
	public final void a(int flag) {
		flags |= flag;
	}

	/** Tells whether all bits of the flag are set. */
	public final boolean b(int flag) {
		return (flags & flag) == flag;
	}
}
