package com.cyvera.radio.data.batch;

import android.content.ContentProviderOperation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvera.radio.data.RadioDatabase;
import com.cyvera.radio.data.mapping.PlaylistSong;
import com.cyvera.radio.player.playlist.PlaylistRepository;

import java.util.ArrayList;
import java.util.List;

import quametix.studios.android.arkhitekton.d.g;

/**
 * One from several batch operations that can be performed by the application. This specific batch
 * updates the {@link PlaylistRepository playlist table} with the specified songs.
 */
@Deprecated
public final class PlaylistUpdateBatch extends BatchOperation<Integer, PlaylistRepository> {

	/**
	 * Playlist to be saved to the {@link PlaylistRepository}.
	 */
	public List<PlaylistSong> songs;

	/**
	 * Creates a new instance of {@link PlaylistUpdateBatch} operation.
	 */
	public PlaylistUpdateBatch() {
		super(PlaylistRepository.class);
	}

	@Override
	public final void a(@NonNull RadioDatabase db, @NonNull PlaylistRepository table, @Nullable Integer result) {
		super.a(db, table, result);
		table.j();
	}

	@Nullable
	@Override
	public final Integer a(@NonNull PlaylistRepository table) {
		// songs is checked with this message before any table call, so the list must be assigned
		// before the batch runs.
		g.a(songs, "No songs to update playlist with specified!");
		final ArrayList<ContentProviderOperation> ops = new ArrayList<>(this.songs.size());
		// Order is table.b(), then operations built from songs, then table.a(ops).
		table.b();
		ops.addAll(table.a(songs));
		table.a(ops);

		// Always 0, whatever the number of songs stored.
		return 0;
	}
}
