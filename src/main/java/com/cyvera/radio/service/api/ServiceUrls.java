package com.cyvera.radio.service.api;

import androidx.annotation.Nullable;

import okhttp3.HttpUrl;

/**
 * Base URLs of the services.
 */
public final class ServiceUrls {

	/**
	 * Base URI of the services.
	 */
	private static final HttpUrl mainUrl = HttpUrl.parse("https://station.example/");
	private static final HttpUrl goldUrl = HttpUrl.parse("https://gold.station.example/");

	/**
	 * Declared nullable; ServiceModule checks each URL for null before building a service on it.
	 */
	@Nullable
	public static HttpUrl getMainUrl() {
		return mainUrl;
	}

	@Nullable
	public static HttpUrl getGoldUrl() {
		return goldUrl;
	}
}
