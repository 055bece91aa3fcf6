package quametix.studios.android.dialog;

// Stand-in for the maker's quametix library (not served): a dialog showing the adapter its host provides.

import android.widget.ListAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseAdapterDialog extends Dialog {

	/**
	 * Provides the adapter of a dialog; implemented by the host fragment or activity.
	 */
	public interface a_2 {

		/**
		 * Returns the adapter (a ListAdapter) for the given dialog, or null.
		 */
		@Nullable
		Object a(@NonNull Dialog dialog);
	}

	@Nullable
	final ListAdapter adapter() {
		final a_2 provider = host(a_2.class);
		return provider != null ? (ListAdapter) provider.a(this) : null;
	}
}
