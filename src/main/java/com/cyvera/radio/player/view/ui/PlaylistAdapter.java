package com.cyvera.radio.player.view.ui;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvera.radio.binding.PlaylistItemBinding;
import com.cyvera.radio.data.mapping.PlaylistSong;
import com.cyvera.radio.player.playlist.PlaylistRepository;
import com.cyvera.vlna.R;

import quametix.studios.android.database.a.k;
import quametix.studios.android.database.annotation.CursorItemView;
import quametix.studios.android.database.annotation.LoaderId;
import quametix.studios.android.database.b.g;

/**
 * Adapter used to bind data from {@link PlaylistSong.PlaylistSongCursor} to {@link PlaylistItemBinding}.
 * <p>
 * The first list item is a header item which displays {@link #headerItem} as selected, the
 * following items are bound from the cursor.
 */
@CursorItemView(R.layout.item_list_playlist)
@LoaderId(101)
public final class PlaylistAdapter extends k {

	/**
	 * Song displayed as the first (header) list item.
	 */
	public PlaylistSong headerItem;

	/**
	 * Creates a new instance of PlaylistAdapter.
	 *
	 * @param activity Activity whose loader manager loads the cursor to adapt.
	 */
	public PlaylistAdapter(@NonNull FragmentActivity activity) {
		super(activity);
	}

	@NonNull
	@Override
	public final androidx.loader.content.Loader<Cursor> a() {
		quametix.studios.android.database.b.b loader = new quametix.studios.android.database.b.b(PlaylistRepository.getInstance().d());
		loader.b = new g("DESC").a("time");
		return loader.a(a_);
	}

	@Override
	public final int getItemCount() {
		// The header takes one extra position only while headerItem is set; with it null, only
		// cursor rows are counted.
		return super.getItemCount() + (headerItem != null ? 1 : 0);
	}

	@Override
	public final boolean b() {
		// Reports true whenever the cursor has no rows, whatever headerItem holds, so a header
		// alone does not count as content.
		return super.getItemCount() == 0;
	}

	@Override
	public final long getItemId(int position) {
		// Position 0 is the header while headerItem is set and gets id 0; cursor ids are read at
		// the cursor position of a(int).
		if (position == 0 && headerItem != null) {
			return 0;
		}
		return super.getItemId(a(position));
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ItemViewHolder(a(parent));
	}

	@Override
	public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
		// The header is bound from headerItem and marked selected; returning here keeps it from
		// being bound from the cursor.
		if (position == 0 && headerItem != null) {
			((ItemViewHolder) viewHolder).binding.setPlaylistItem(headerItem);
			((ItemViewHolder) viewHolder).binding.setSelected(true);
			((ItemViewHolder) viewHolder).binding.executePendingBindings();
			return;
		}
		super.onBindViewHolder(viewHolder, position);
	}

	@Override
	@NonNull
	public final Cursor a(@NonNull Cursor originalCursor) {
		// The cast to PlaylistSongCursor in the row binding below depends on cursors being wrapped
		// here.
		return PlaylistSong.PlaylistSongCursor.wrap(originalCursor);
	}

	@Override
	public final void a(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Cursor cursor) {
		// Cursor rows are always bound unselected, so only the header shows as selected.
		final PlaylistSong song = ((PlaylistSong.PlaylistSongCursor)cursor).c();
		((ItemViewHolder)viewHolder).binding.setPlaylistItem(song);
		((ItemViewHolder)viewHolder).binding.setSelected(false);
		((ItemViewHolder)viewHolder).binding.executePendingBindings();
	}

	@Override
	public final int a(int position) {
		// Subtracts one for the header slot while headerItem is set: adapter position 3 gives 2.
		return headerItem != null ? position - 1 : position;
	}

	/**
	 * View holder used by {@link PlaylistAdapter}.
	 */
	static final class ItemViewHolder extends RecyclerView.ViewHolder {

		/**
		 * Binding of the item view.
		 */
		final PlaylistItemBinding binding;

		/**
		 * Creates a new instance of PlaylistAdapter.ItemViewHolder.
		 */
		ItemViewHolder(@NonNull View view) {
			super(view);
			this.binding = PlaylistItemBinding.bind(view);
		}
	}

}
