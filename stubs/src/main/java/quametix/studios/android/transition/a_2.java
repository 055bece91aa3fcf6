package quametix.studios.android.transition;

// Stand-in for the maker's quametix library (not served): a set of window transitions for an activity.

import android.os.Build;
import android.transition.Transition;

public class a_2 {

	/**
	 * Whether window transitions are supported (Lollipop or newer).
	 */
	public static final boolean a = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

	/**
	 * Enter, return, shared element enter and shared element return transitions.
	 */
	public Transition c, d, e, f_3;

	/**
	 * Bits 0x1, 0x4, 0x10, 0x40 tell that c, d, e, f_3 are set.
	 */
	public int g;

	/**
	 * Allow enter overlap, allow return overlap, shared elements use overlay; null leaves the default.
	 */
	public Boolean h, i, j;
}
