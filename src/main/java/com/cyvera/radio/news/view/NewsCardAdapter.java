/*
 * Shows the news table cursor as cards in a RecyclerView. Each row becomes a News model bound to a
 * card, whose cover gets a transition name keyed by the news id. A card click goes from the view
 * holder through notifyItemClick to the registered item listeners, carrying event code 1 and the
 * cover view.
 */
package com.cyvera.radio.news.view;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvera.radio.binding.NewsCardBinding;
import com.cyvera.radio.news.News;
import com.cyvera.radio.news.table.NewsTable;
import com.cyvera.radio.view.ToolbarSetter;
import com.cyvera.vlna.R;

import java.util.Iterator;

import quametix.studios.android.database.a.i;
import quametix.studios.android.database.a.k;
import quametix.studios.android.database.annotation.CursorItemView;
import quametix.studios.android.database.annotation.LoaderId;

@LoaderId(201)
@CursorItemView(R.layout.item_card_news)
final class NewsCardAdapter extends k implements ToolbarSetter {

	/**
	 * Base cover transition name. Bound cards append '#' and the news id, so id 42 gives the base
	 * plus '#42', the same name NewsDetailFragment sets on its cover image.
	 */
	private final String transitionName;

	private quametix.studios.android.b.c imageLoader;

	NewsCardAdapter(@NonNull androidx.fragment.app.FragmentActivity activity) {
		super(activity);
		this.transitionName = activity.getString(R.string.transition_news_cover_image);
	}

	@Override
	public final void setController(@Nullable quametix.studios.android.b.c controller) {
		this.imageLoader = controller;
	}

	@NonNull
	@Override
	public final androidx.loader.content.Loader<Cursor> a() {
		return new quametix.studios.android.database.b.b(NewsTable.getTable().d())
				.a(a_);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup group, int viewType) {
		return new NewsCardViewHolder(this.a(group));
	}

	@Override
	public final void a(@NonNull RecyclerView.ViewHolder holder, @NonNull Cursor cursor) {
		// The cast holds because a(Cursor) wraps every loaded cursor in News.NewsCursor. news.id
		// is unboxed below, so it must not be null.
		final News news = ((News.NewsCursor) cursor).c();
		final NewsCardBinding binding = ((NewsCardViewHolder) holder).binding;
		ViewCompat.setTransitionName(binding.coverView, transitionName + "#" + Long.toString(news.id));
		binding.setImageLoader(this.imageLoader);
		binding.setNewsItem(news);
		// Applies the new values right away instead of on the next frame.
		binding.executePendingBindings();
	}

	@NonNull
	@Override
	public final Cursor a(@NonNull Cursor data) {
		// wrap returns an existing NewsCursor unchanged, so a cursor is never wrapped twice.
		return News.NewsCursor.wrap(data);
	}

	/**
	 * Dispatches click on the item at the specified position to the registered item listeners.
	 *
	 * @return {@code True} if one of the listeners handled the click, {@code false} otherwise.
	 */
	boolean notifyItemClick(int position, Object data) {
		// Out-of-range positions, such as -1 for a holder no longer in the adapter, return false
		// without reaching any listener.
		if (position >= 0 && position < getItemCount()) {
			final quametix.studios.android.database.a.b listeners = f;
			final long itemId = getItemId(position);
			// Listeners are called in order only when both flag bits are set and the list is
			// non-empty; the first one that returns true ends the dispatch.
			if ((listeners.g & 4) != 0 && (listeners.h & 0x20) != 0 && listeners.d != null && !listeners.d.isEmpty()) {
				final Iterator iterator = listeners.d.iterator();
				while (iterator.hasNext()) {
					if (((i) iterator.next()).a(listeners.a, 1, position, itemId, data)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	final class NewsCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		final NewsCardBinding binding;

		private NewsCardViewHolder(@NonNull View view) {
			super(view);
			this.binding = NewsCardBinding.bind(view);
			view.setOnClickListener(this);
		}

		@Override
		public final void onClick(@NonNull View view) {
			if (view.equals(itemView)) {
				notifyItemClick(getAdapterPosition(), binding.coverView);
			}
		}
	}

}
