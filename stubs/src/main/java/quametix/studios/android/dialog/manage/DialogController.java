package quametix.studios.android.dialog.manage;

// Stand-in for the maker's quametix library (not served): shows an activity's dialogs by id.

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

public final class DialogController {

	private final FragmentActivity a;

	/**
	 * Factory of the dialogs.
	 */
	public g e;

	public DialogController(@NonNull FragmentActivity activity) {
		this.a = activity;
	}

	/**
	 * Shows the dialog with the given id.
	 */
	public void a(@IdRes int dialogId) {
		e.a(dialogId).show(a.getSupportFragmentManager(), null);
	}
}
