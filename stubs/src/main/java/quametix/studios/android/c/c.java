package quametix.studios.android.c;

// Stand-in for the maker's quametix library (not served): an activity's controller with its dialogs.

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import quametix.studios.android.dialog.manage.DialogController;
import quametix.studios.android.dialog.manage.g;

public class c extends a_2 {

	/**
	 * Shows the dialogs of the activity; made by d().
	 */
	public DialogController e;

	/**
	 * Factory of the activity's dialogs.
	 */
	public g f;

	public c(@NonNull FragmentActivity activity) {
		super(activity);
	}

	/**
	 * Makes the dialog controller {@link #e} unless it exists.
	 */
	public void d() {
		if (e == null) e = new DialogController(d);
	}

	/**
	 * Returns true when a network connection is available.
	 */
	public boolean e() {
		return a(d);
	}

	static boolean a(@NonNull Context context) {
		final NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
