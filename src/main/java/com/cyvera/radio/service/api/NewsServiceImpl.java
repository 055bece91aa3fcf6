package com.cyvera.radio.service.api;

import androidx.annotation.NonNull;

import com.cyvera.radio.service.response.xml.XmlNewsResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.simpleframework.xml.core.Persister;

/**
 * Implementation of the news service.
 *
 */
public final class NewsServiceImpl extends quametix.studios.android.officium.b.b<NewsServiceImpl.NewsServiceConfig> implements NewsService {

	/**
	 * Creates a new instance of NewsServiceImpl for the given <var>baseUrl</var>.
	 *
	 * @param baseUrl Base URL for news service.
	 */
	NewsServiceImpl(@NonNull HttpUrl baseUrl) {
		super(new NewsServiceConfig(baseUrl));
	}

	@Override
	@NonNull
	public final RetryingCall<XmlNewsResponse> getNews() {
		// Every call is returned with one retry already set, so callers need not chain retryOnce.
		return new RetryingCall<>(a(NewsApi.class).fetchNews()).retryOnce();
	}

	/**
	 * Configuration of the {@link NewsServiceImpl}.
	 */
	static final class NewsServiceConfig extends quametix.studios.android.officium.b.f {

		/**
		 * Creates a new instance of NewsServiceConfig object for the given <var>baseUrl</var>.
		 *
		 * @param baseUrl Base URL for news service.
		 */
		private NewsServiceConfig(@NonNull HttpUrl baseUrl) {
			super(baseUrl);
			quametix.studios.android.officium.b.f.a_2 builder = super.b(NewsApi.class);
			retrofit2.Retrofit.Builder retrofitBuilder = builder.a;
			OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
			okHttpBuilder.readTimeout(10_000L, TimeUnit.MILLISECONDS);
			okHttpBuilder.connectTimeout(10_000L, TimeUnit.MILLISECONDS);
			retrofitBuilder.client(okHttpBuilder.build());
			// News arrives as XML and is parsed with a Simple XML Persister, whereas the playlist
			// service uses Gson.
			retrofitBuilder.addConverterFactory(retrofit2.converter.simplexml.SimpleXmlConverterFactory.create(new Persister()));

			builder.e = true;
		}
	}
}
