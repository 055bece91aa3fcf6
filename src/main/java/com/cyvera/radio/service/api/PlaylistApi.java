package com.cyvera.radio.service.api;

import com.cyvera.radio.service.model.json.JsonPlaylistSong;

import java.util.ArrayList;

import retrofit2.http.GET;

/**
 * API used by {@link PlaylistService} to fetch data.
 *
 */
public interface PlaylistApi {

	/**
	 * Fetch the playlist.
	 *
	 * @return Retrofit call ready for execution.
	 */
	@GET("api/playlist")
	retrofit2.Call<ArrayList<JsonPlaylistSong>> fetchPlaylist();
}
