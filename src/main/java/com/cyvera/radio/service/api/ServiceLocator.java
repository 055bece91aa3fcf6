package com.cyvera.radio.service.api;

import androidx.annotation.NonNull;

/**
 * Contains instances of all available in app services.
 *
 */
public final class ServiceLocator {

	/**
	 * These fields are filled only by the ServiceModule constructor and stay null before it runs
	 * or when the matching base URL is null.
	 */
	static PlaylistService playlistService;

	static PlaylistService goldPlaylistService;

	static NewsService newsService;


	/**
	 * Gets a service for fetching playlist data.
	 *
	 * @return Service implementation.
	 */
	@NonNull
	public static PlaylistService getPlaylistService() {
		return quametix.studios.android.arkhitekton.d.g.b(playlistService);
	}

	/**
	 * Gets a service for fetching playlist data from gold server.
	 *
	 * @return Service implementation.
	 */
	@NonNull
	public static PlaylistService getGoldPlaylistService() {
		return quametix.studios.android.arkhitekton.d.g.b(goldPlaylistService);
	}

	/**
	 * Gets a service for fetching news data.
	 *
	 * @return Service implementation.
	 */
	@NonNull
	public static NewsService getNewsService() {
		return quametix.studios.android.arkhitekton.d.g.b(newsService);
	}
}
