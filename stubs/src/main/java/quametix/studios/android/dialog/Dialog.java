package quametix.studios.android.dialog;

// Stand-in for the maker's quametix library (not served): a dialog with an id, title, message and buttons.

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

public class Dialog extends DialogFragment implements DialogInterface.OnClickListener {

	/**
	 * Receives the button clicks of a dialog; implemented by the host fragment or activity.
	 */
	public interface b {

		/**
		 * Returns true when the click of the given button (DialogInterface.BUTTON_*) is handled.
		 */
		boolean a(@NonNull Dialog dialog, int button);
	}

	/**
	 * Id of this dialog.
	 */
	public int am;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.am = requireArguments().getInt("id");
	}

	public final int V() {
		return am;
	}

	@NonNull
	@Override
	public android.app.Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		return builder().create();
	}

	/**
	 * Returns a dialog builder with the title, message and buttons of this dialog.
	 */
	@NonNull
	final AlertDialog.Builder builder() {
		final Bundle args = requireArguments();
		return new AlertDialog.Builder(requireContext())
				.setTitle(args.getCharSequence("title"))
				.setMessage(args.getCharSequence("message"))
				.setPositiveButton(args.getCharSequence("positive"), this)
				.setNegativeButton(args.getCharSequence("negative"), this)
				.setNeutralButton(args.getCharSequence("neutral"), this);
	}

	@Override
	public void onClick(@NonNull DialogInterface dialog, int button) {
		final b host = host(b.class);
		if (host != null) host.a(this, button);
	}

	/**
	 * Returns the parent fragment or else the activity, when it is of the given type.
	 */
	@Nullable
	final <T> T host(@NonNull Class<T> type) {
		final Fragment parent = getParentFragment();
		final Object host = type.isInstance(parent) ? parent : getActivity();
		return type.isInstance(host) ? type.cast(host) : null;
	}
}
