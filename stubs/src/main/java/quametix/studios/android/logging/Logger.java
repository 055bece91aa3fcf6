/* Stand-in for the maker's quametix library (not served): logger. */
package quametix.studios.android.logging;

import androidx.annotation.Nullable;

public interface Logger {

	void a(String tag, String message, @Nullable Throwable error);
}
