package quametix.studios.android.fragment.manage;

// Stand-in for the maker's quametix library (not served): an activity's hook into its fragment requests.

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public interface e {

	/**
	 * Called before the given request runs; may adjust it. Returns the fragment to show, or null
	 * to have it made by the factory.
	 */
	@Nullable
	Fragment a(@NonNull FragmentRequest request);
}
