package quametix.studios.android.widget.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A basic <b>ViewHolder</b> implementation which provides its single item via its inflated
 * {@link #itemView view}.
 */
public final class ViewHolder implements HolderContract {

	/**
	 * Inner state for this view holder.
	 */
	private final int mState;

	/**
	 * Position of the item to which this view holder is currently bounded, {@code -1} if none.
	 */
	public int position = -1;

	/**
	 * View of the underlying item (data) of this view holder.
	 */
	public final View itemView;

	/**
	 * Creates a new instance of ViewHolder for the given inflated <var>itemView</var>.
	 *
	 * @param itemView      Inflated item view of the created view holder.
	 */
	public ViewHolder(@NonNull View itemView) {
		// Delegates to the private constructor; the byte argument only selects that overload.
		this(itemView, (byte) 0);
	}

	/**
	 * Internal constructor for this class.
	 */
	private ViewHolder(@NonNull View itemView, byte dummy) {
		this.itemView = itemView;
		// The state always starts at 0, and position keeps -1 until a bound item index is
		// assigned.
		this.mState = 0;
	}
}
