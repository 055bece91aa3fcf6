package quametix.studios.android.widget.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * A factory stash for convenient {@link HolderContract.Factory} implementations to quickly create
 * view holders.
 */
public final class Factories {

	/**
	 * A factory implementation that may be used to create view holders that displays
	 * their content via the system defined list item layout.
	 *
	 * @see ViewHolder
	 */
	public static final class ListItemFactory extends HolderContract.BaseFactory {

		/**
		 * Layout id of the layout used to inflate {@link ViewHolder#itemView item views} for view
		 * holders created via this factory.
		 */
		@LayoutRes private final int layoutRes;

		public ListItemFactory() {
			// The platform's simple_list_item_1 has a TextView root, so TextBinder can set its
			// text.
			layoutRes = android.R.layout.simple_list_item_1;
		}

		@Override
		@NonNull
		public final HolderContract create(@NonNull ViewGroup parent) {
			// Created from the first parent's context and again for a parent of another context.
			if (inflater == null || inflater.getContext() != parent.getContext()) {
				inflater = LayoutInflater.from(parent.getContext());
			}
			// False keeps the view out of the parent while still using it for layout params.
			final View view = inflater.inflate(layoutRes, parent, false);
			return new ViewHolder(view);
		}
	}
}
