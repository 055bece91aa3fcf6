package quametix.studios.android.logging;

// Stand-in for the maker's quametix library (not served): logger.

import androidx.annotation.Nullable;

public interface Logger {

	void a(String tag, String message, @Nullable Throwable error);
}
