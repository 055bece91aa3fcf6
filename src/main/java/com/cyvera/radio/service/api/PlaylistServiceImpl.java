package com.cyvera.radio.service.api;

import androidx.annotation.NonNull;

import com.cyvera.radio.service.model.json.JsonPlaylistSong;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Implementation of the playlist service.
 *
 */
public final class PlaylistServiceImpl extends quametix.studios.android.officium.b.b<PlaylistServiceImpl.PlaylistServiceConfig> implements PlaylistService {

	/**
	 * Creates a new instance of PlaylistServiceImpl for the given <var>baseUrl</var>.
	 *
	 * @param baseUrl Base URL for playlist service.
	 */
	PlaylistServiceImpl(@NonNull HttpUrl baseUrl) {
		super(new PlaylistServiceConfig(baseUrl));
	}

	@Override
	@NonNull
	public final RetryingCall<ArrayList<JsonPlaylistSong>> getPlaylist() {
		// As with news, the call is returned with one retry already set.
		return new RetryingCall<>(a(PlaylistApi.class).fetchPlaylist()).retryOnce();
	}

	/**
	 * Configuration of the {@link PlaylistServiceImpl}.
	 */
	static final class PlaylistServiceConfig extends quametix.studios.android.officium.b.f {

		/**
		 * Creates a new instance of PlaylistServiceConfig object for the given <var>baseUrl</var>.
		 *
		 * @param baseUrl Base URL for playlist service.
		 */
		private PlaylistServiceConfig(@NonNull HttpUrl baseUrl) {
			super(baseUrl);
			quametix.studios.android.officium.b.f.a_2 builder = super.b(PlaylistApi.class);
			retrofit2.Retrofit.Builder retrofitBuilder = builder.a;
			OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
			okHttpBuilder.readTimeout(10_000L, TimeUnit.MILLISECONDS);
			okHttpBuilder.connectTimeout(10_000L, TimeUnit.MILLISECONDS);
			retrofitBuilder.client(okHttpBuilder.build());
			// The playlist is JSON, deserialized with Gson into an ArrayList of JsonPlaylistSong.
			retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(new com.google.gson.Gson()));

			builder.e = true;
		}
	}
}
