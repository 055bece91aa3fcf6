package com.cyvera.radio.player.playlist;

import androidx.annotation.NonNull;

import com.cyvera.radio.data.RadioDatabase;
import com.cyvera.radio.data.mapping.PlaylistSong;

import quametix.studios.android.database.annotation.EntityName;
import quametix.studios.android.database.annotation.Model;
import quametix.studios.android.database.d.d;

/**
 * Implementation of repository for operating on {@link PlaylistSong}s.
 */
@Model(PlaylistSong.class)
@EntityName("playlist")
public final class PlaylistRepository extends d<PlaylistSong> {

	/**
	 * Returns the repository instance provided by the application database.
	 */
	@NonNull public static PlaylistRepository getInstance() {
		return RadioDatabase.getInstance().a(PlaylistRepository.class);
	}

	/**
	 * The id from the base implementation is captured before i() runs and returned unchanged, so
	 * i() cannot alter what callers receive.
	 */
	@Override public final int b() {
		final int id = super.b();
		i();
		return id;
	}
}
