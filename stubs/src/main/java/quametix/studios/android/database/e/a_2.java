package quametix.studios.android.database.e;

// Stand-in for the maker's quametix library (not served): model factory.

import androidx.annotation.NonNull;

public interface a_2 {

	@FunctionalInterface
	interface a_3<M> {

		@NonNull
		M createModel();
	}
}
