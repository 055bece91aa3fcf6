package quametix.studios.android.database.a;

// Stand-in for the maker's quametix library (not served): cursor data set with listeners.

import androidx.annotation.NonNull;

public interface d {

	boolean b();

	void a(@NonNull j<?> listener);

	void b(@NonNull j<?> listener);

	void a(@NonNull i<?> listener);

	void b(@NonNull i<?> listener);
}
