/*
 * Tracks which of two stream sources is selected, starting with PRIMARY, and maps that choice to a
 * playlist service from ServiceLocator. Each enum constant bundles the resources for its source: a
 * stream URL string, an icon, an alternate icon and a logo.
 */
package com.cyvera.radio.player.view;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.cyvera.radio.service.api.PlaylistService;
import com.cyvera.radio.service.api.ServiceLocator;
import com.cyvera.vlna.R;

/**
 * Holds the selected stream source and resolves the service for it.
 */
final class StreamSourceSelector {

	/**
	 * Type of a stream source.
	 */
	enum StreamSource {
		PRIMARY(R.string.config_app_stream_url_primary,
				R.drawable.ic_ab_stream_primary,
				R.drawable.ic_ab_stream_secondary,
				R.drawable.img_logo_primary),
		SECONDARY(R.string.config_app_stream_url_secondary,
				R.drawable.ic_ab_stream_secondary,
				R.drawable.ic_ab_stream_primary,
				R.drawable.img_logo_secondary);

		@StringRes
		final int urlResId;

		@DrawableRes
		final int iconResId;

		/**
		 * Each source's alternate icon is the other source's main icon; for example, PRIMARY pairs
		 * ic_ab_stream_primary with ic_ab_stream_secondary.
		 */
		@DrawableRes
		final int altIconResId;

		@DrawableRes
		final int logoResId;

		StreamSource(
				@StringRes int urlResId, @DrawableRes int iconResId,
				@DrawableRes int altIconResId, @DrawableRes int logoResId) {
			this.urlResId = urlResId;
			this.iconResId = iconResId;
			this.altIconResId = altIconResId;
			this.logoResId = logoResId;
		}
	}

	private final Context context;

	/**
	 * Package-visible and mutable: callers switch sources by assigning it, and
	 * resolvePlaylistService reads it again on every call.
	 */
	StreamSource source = StreamSource.PRIMARY;

	public StreamSourceSelector(Context context) {
		this.context = context;
	}

	@NonNull
	public final PlaylistService resolvePlaylistService() {
		switch (source) {
			// SECONDARY maps to the gold playlist service, and PRIMARY maps to the standard one.
			case SECONDARY:
				return ServiceLocator.getGoldPlaylistService();
			case PRIMARY:
			default:
				return ServiceLocator.getPlaylistService();
		}
	}
}
