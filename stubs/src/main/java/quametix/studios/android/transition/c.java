package quametix.studios.android.transition;

// Stand-in for the maker's quametix library (not served): starts an activity with its transitions.

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;

public abstract class c extends a_2 {

	private final Class<? extends Activity> target;

	protected c(@NonNull Class<? extends Activity> target) {
		this.target = target;
	}

	/**
	 * Called on the caller right after the target activity has been started.
	 */
	public void a(@NonNull Activity activity) {
	}

	/**
	 * Called on the target activity right after it has finished.
	 */
	public void b(@NonNull Activity activity) {
	}

	/**
	 * Starts the target activity from the given caller.
	 */
	public void c(@NonNull Activity caller) {
		final Intent intent = new Intent(caller, target);
		if (a) {
			caller.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(caller).toBundle());
		} else {
			caller.startActivity(intent);
		}
		a(caller);
	}
}
