package com.cyvera.radio.service.api;

import androidx.annotation.Nullable;

import okhttp3.s;

/**
 * Base URLs of the services.
 */
public final class ServiceUrls {

	/**
	 * Base URI of the services.
	 */
	private static final s mainUrl = s.e("https://station.example/");
	private static final s goldUrl = s.e("https://gold.station.example/");

	/**
	 * Declared nullable; ServiceModule checks each URL for null before building a service on it.
	 */
	@Nullable
	public static s getMainUrl() {
		return mainUrl;
	}

	@Nullable
	public static s getGoldUrl() {
		return goldUrl;
	}
}
