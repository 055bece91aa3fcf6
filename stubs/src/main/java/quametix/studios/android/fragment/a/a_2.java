package quametix.studios.android.fragment.a;

// Stand-in for the maker's quametix library (not served): transition inflation.

import android.content.Context;
import android.transition.Transition;
import android.transition.TransitionInflater;

import androidx.annotation.NonNull;
import androidx.annotation.TransitionRes;

public final class a_2 {

	/**
	 * Inflates the transition with the given resource id.
	 */
	@NonNull
	public static Transition a(@NonNull Context context, @TransitionRes int resource) {
		return TransitionInflater.from(context).inflateTransition(resource);
	}
}
