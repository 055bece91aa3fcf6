package quametix.studios.android.intent;

// Stand-in for the maker's quametix library (not served): the starter of built intents.

import android.content.Context;

import androidx.annotation.NonNull;

public final class d {

	final Context context;

	private d(Context context) {
		this.context = context;
	}

	/**
	 * Returns a starter that starts intents from the given <var>context</var>.
	 */
	@NonNull
	public static d a(@NonNull Context context) {
		return new d(context);
	}
}
