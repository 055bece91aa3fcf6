package com.cyvera.radio.service.api;

import androidx.annotation.NonNull;

import com.cyvera.radio.service.response.xml.XmlNewsResponse;

/**
 * Interface that defines methods available on the news service.
 *
 */
public interface NewsService {

	/**
	 * Fetch newest news posts.
	 *
	 * @return Call ready for execution.
	 */
	@NonNull
	RetryingCall<XmlNewsResponse> getNews();
}
