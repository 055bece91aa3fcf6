package quametix.studios.android.fragment;

// Stand-in for the maker's quametix library (not served): fragment feature flags.

import android.os.Build;

public final class f {

	/**
	 * Whether fragment transitions are supported (Lollipop or newer).
	 */
	public static final boolean a = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
}
