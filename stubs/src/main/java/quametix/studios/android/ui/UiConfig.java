package quametix.studios.android.ui;

// Stand-in for the maker's quametix library (not served): the UI configuration flags.

import android.os.Build;

public final class UiConfig {

	/**
	 * Whether the platform has material UI (Lollipop or newer).
	 */
	public static final boolean MATERIALIZED = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
}
