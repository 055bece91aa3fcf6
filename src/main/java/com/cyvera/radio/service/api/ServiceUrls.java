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
	private static final HttpUrl mainUrl = HttpUrl.parse(station("https://station.example/"));
	private static final HttpUrl goldUrl = HttpUrl.parse(station("https://gold.station.example/"));

	/**
	 * The station setting: the system property radio.station.url, when set, replaces the station's own hosts
	 * (the gold station is its gold/ path).
	 */
	public static String station(String url) {
		String station = System.getProperty("radio.station.url");
		return station == null ? url : url.replace("https://gold.station.example/", station + "gold/")
				.replace("https://station.example/", station);
	}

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
