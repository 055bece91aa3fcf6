package quametix.studios.android.transition;

// Stand-in for the maker's quametix library (not served): compat animations for platforms without window transitions.

import android.app.Activity;

import androidx.annotation.NonNull;

public final class f {

	public static final f e = new f();

	/**
	 * Animates an activity that has just been started.
	 */
	public void a(@NonNull Activity activity) {
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	/**
	 * Animates an activity that has just finished.
	 */
	public void b(@NonNull Activity activity) {
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
