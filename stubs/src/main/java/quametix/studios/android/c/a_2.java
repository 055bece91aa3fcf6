package quametix.studios.android.c;

// Stand-in for the maker's quametix library (not served): the base of an activity's controller.

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

public class a_2 {

	/**
	 * Transitions of the activity; a transition.c gets its b(Activity) hook when the activity finishes.
	 */
	public quametix.studios.android.transition.a_2 c;

	/**
	 * The owning activity.
	 */
	public final FragmentActivity d;

	public a_2(@NonNull FragmentActivity activity) {
		this.d = activity;
	}
}
