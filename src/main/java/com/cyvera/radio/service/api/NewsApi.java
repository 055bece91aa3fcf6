package com.cyvera.radio.service.api;

import com.cyvera.radio.service.response.xml.XmlNewsResponse;

import retrofit2.http.GET;

/**
 * API used by {@link NewsService} to fetch data.
 *
 */
public interface NewsApi {

	/**
	 * Fetch newest news.
	 *
	 * @return Retrofit call ready for execution.
	 */
	@GET("feed/atom/novinky")
	retrofit2.Call<XmlNewsResponse> fetchNews();
}
