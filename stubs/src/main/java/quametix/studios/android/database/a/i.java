package quametix.studios.android.database.a;

// Stand-in for the maker's quametix library (not served): item event listener.

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface i<A> {

	boolean a(@NonNull A source, int event, int position, long id, @Nullable Object data);
}
