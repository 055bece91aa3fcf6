package quametix.studios.android.widget.adapter.holder;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holder for {@link HolderContract.Binder2} implementations which may be used to bind content of
 * a {@link ViewHolder view holder} that contains TextView.
 */
public final class TextBinders {

	/**
	 * Binder which sets the text of the holder's item view, when it is a TextView, to the string
	 * form of the item at the holder's position.
	 */
	public static final class TextBinder<A extends HolderContract.ItemAccess, VH extends ViewHolder> implements HolderContract.Binder2 {

		private TextBinder() {}

		public TextBinder(byte dummy) {
			this();
		}

		@Override
		public final void bind(@NonNull Object source, @NonNull HolderContract holder) {
			// Binder2 is implemented raw, so these casts throw ClassCastException for any other
			// source or holder type.
			final HolderContract.ItemAccess access = (HolderContract.ItemAccess) source;
			final ViewHolder viewHolder = (ViewHolder) holder;
			// Other item views are left unchanged. The position is passed as-is, so -1 must not
			// reach getItem.
			if (viewHolder.itemView instanceof TextView) {
				((TextView) viewHolder.itemView).setText(access.getItem(viewHolder.position).toString());
			}
		}
	}
}
