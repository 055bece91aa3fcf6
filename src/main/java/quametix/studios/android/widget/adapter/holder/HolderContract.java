package quametix.studios.android.widget.adapter.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * A contract for classes related to view holders to simplify their creation, manipulation and usage.
 *
 * @see Binder2
 * @see ViewHolder
 * @see Factory
 */
public interface HolderContract {

	/**
	 * Simple interface whose implementations may be used to specify an access to a specific item
	 * provided from an source.
	 */
	interface ItemAccess {

		/**
		 * Returns an item from this source at the specified <var>index</var>.
		 *
		 * @param index The index of the item for which to return it.
		 * @return Requested item.
		 */
		@NonNull
		Object getItem(int index);
	}

	/**
	 * Specific type of {@link ItemAccess} which may be used as a source of items for binding of
	 * target view holder.
	 */
	interface ItemSource extends ItemAccess {}

	/**
	 * A binder contract which may be used as an agent for binding of view holder which provides
	 * its content.
	 *
	 * @param <A> Type of the item source used for binding process.
	 * @param <H> Type of the view holder to be bound.
	 * @see Factory
	 * @see ViewHolder
	 */
	interface Binder2<A, H extends HolderContract> {

		/**
		 * Called when a view holder should be bind.
		 *
		 * @param source A source from which to load target item for which the specified view holder
		 *               should be bind.
		 * @param holder An instance of view holder that should be bind.
		 */
		void bind(@NonNull A source, @NonNull H holder);
	}

	/**
	 * Factory contract which may be used to create instances of view holders which provide their
	 * content.
	 *
	 * @param <H> Type of the view holder to be created by this factory.
	 * @see ViewHolder
	 */
	interface Factory<H extends HolderContract> {

		/**
		 * Called when a view holder should be created.
		 *
		 * @param parent The view group within which the view of the created view holder is to be
		 *               inflated.
		 * @return Instance of created view holder.
		 */
		@NonNull
		H create(@NonNull ViewGroup parent);
	}

	/**
	 * Base implementation of an Factory for view holders.
	 */
	@SuppressWarnings("WeakerAccess")
	abstract class BaseFactory<H extends HolderContract> implements Factory<H> {

		/**
		 * Inflater used to inflate views, resolved lazily.
		 */
		LayoutInflater inflater;
	}
}
