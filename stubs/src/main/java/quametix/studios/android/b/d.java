package quametix.studios.android.b;

// Stand-in for the maker's quametix library (not served): the factory of image loaders.

import android.content.Context;

import androidx.annotation.NonNull;

public final class d {

	/**
	 * Returns a new image loader for the given activity; the activity keeps it.
	 */
	@NonNull
	public static c a(@NonNull Context context) {
		return new c();
	}
}
