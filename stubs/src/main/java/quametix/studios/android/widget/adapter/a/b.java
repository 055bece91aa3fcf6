package quametix.studios.android.widget.adapter.a;

// Stand-in for the maker's quametix library (not served): the view holder of a list adapter.

import android.view.View;

import androidx.annotation.NonNull;

public class b {

	/**
	 * The item view held.
	 */
	@NonNull
	public final View a;

	public b(@NonNull View view) {
		this.a = view;
	}
}
