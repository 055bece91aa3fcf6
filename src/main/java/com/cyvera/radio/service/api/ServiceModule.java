/*
 * Building the module fills ServiceLocator's static services from the parsed base URLs, and any
 * null URL leaves its services null.
 */
package com.cyvera.radio.service.api;

import okhttp3.HttpUrl;

@dagger.Module
public final class ServiceModule {

	public ServiceModule() {
		final HttpUrl baseUrl = ServiceUrls.getMainUrl();
		ServiceLocator.playlistService = (baseUrl != null) ? new PlaylistServiceImpl(baseUrl) : null;
		ServiceLocator.newsService = (baseUrl != null) ? new NewsServiceImpl(baseUrl) : null;
		final HttpUrl goldUrl = ServiceUrls.getGoldUrl();
		ServiceLocator.goldPlaylistService = goldUrl != null ? new PlaylistServiceImpl(goldUrl) : null;
	}
}
