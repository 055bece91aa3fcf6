package com.cyvera.radio.service.api;

import androidx.annotation.NonNull;

import com.cyvera.radio.service.model.json.JsonPlaylistSong;

import java.util.ArrayList;

/**
 * Interface that defines methods available on the playlist service.
 *
 */
public interface PlaylistService {

	/**
	 * Fetch the playlist.
	 *
	 * @return Call ready for execution.
	 */
	@NonNull
	RetryingCall<ArrayList<JsonPlaylistSong>> getPlaylist();
}
