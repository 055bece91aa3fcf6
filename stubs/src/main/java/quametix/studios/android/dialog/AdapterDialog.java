package quametix.studios.android.dialog;

// Stand-in for the maker's quametix library (not served): a list dialog.

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

public class AdapterDialog extends BaseAdapterDialog implements AdapterView.OnItemClickListener {

	/**
	 * Receives the item clicks of a list dialog; implemented by the host fragment or activity.
	 */
	public interface b {

		/**
		 * Returns true when the click is handled.
		 */
		boolean a(@NonNull AdapterDialog dialog, @NonNull AdapterView<?> parent, @NonNull View view, int position, long id);
	}

	@NonNull
	@Override
	public android.app.Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		final AlertDialog dialog = builder().setAdapter(adapter(), null).create();
		dialog.getListView().setOnItemClickListener(this);
		return dialog;
	}

	@Override
	public void onItemClick(@NonNull AdapterView<?> parent, @NonNull View view, int position, long id) {
		final b host = host(b.class);
		if (host != null) host.a(this, parent, view, position, id);
	}

	/**
	 * Dismisses this dialog, allowing state loss when asked.
	 */
	public final void a(boolean allowStateLoss) {
		if (allowStateLoss) dismissAllowingStateLoss();
		else dismiss();
	}
}
