package quametix.studios.android.logging;

// Stand-in for the maker's quametix library (not served): logger handed on to android.util.Log.

import android.util.Log;

import androidx.annotation.Nullable;

public final class a_2 implements Logger {

	@Override public final void a(String tag, String message, @Nullable Throwable error) {
		if (error == null) {
			Log.i(tag, message);
		} else {
			Log.e(tag, message, error);
		}
	}
}
