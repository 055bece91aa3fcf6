package com.cyvera.radio.service.api;

import androidx.annotation.NonNull;

import com.cyvera.radio.service.model.json.JsonPlaylistSong;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.s;
import okhttp3.w;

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
	PlaylistServiceImpl(@NonNull s baseUrl) {
		super(new PlaylistServiceConfig(baseUrl));
	}

	@Override
	@NonNull
	public final RetryingCall<ArrayList<JsonPlaylistSong>> getPlaylist() {
		// As with news, the call is returned with one retry already set.
		return new RetryingCall<>(((PlaylistApi) a(PlaylistApi.class)).fetchPlaylist()).retryOnce();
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
		private PlaylistServiceConfig(@NonNull s baseUrl) {
			super(baseUrl);
			quametix.studios.android.officium.b.f.a_2 builder = super.b(PlaylistApi.class);
			retrofit2.s.a_2 retrofitBuilder = builder.a;
			w.a_2 okHttpBuilder = new w.a_2();
			okHttpBuilder.b(TimeUnit.MILLISECONDS);
			okHttpBuilder.a(TimeUnit.MILLISECONDS);
			retrofit2.s.a_2 retrofit = retrofitBuilder.a(okHttpBuilder.a());
			// The playlist is JSON, deserialized with Gson into an ArrayList of JsonPlaylistSong.
			retrofit.a(new retrofit2.a.a.a_2(new com.google.gson.e()));

			builder.e = true;
		}
	}
}
