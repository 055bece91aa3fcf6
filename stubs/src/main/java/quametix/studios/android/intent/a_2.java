package quametix.studios.android.intent;

// Stand-in for the maker's quametix library (not served): the base of intent builders.

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

public abstract class a_2 {

	/**
	 * Text toasted when no activity can take the built intent.
	 */
	public CharSequence b;

	/**
	 * Returns whether an activity can take the given <var>intent</var>.
	 */
	public static boolean a(@NonNull Context context, @NonNull Intent intent) {
		return intent.resolveActivity(context.getPackageManager()) != null;
	}
}
