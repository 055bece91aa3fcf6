package com.cyvera.radio.player.control;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.cyvera.radio.player.view.ui.PlayerView;

/**
 * Model-View-Presenter based contract for player.
 */
public interface PlayerContract extends quametix.studios.android.arkhitekton.a.b<PlayerView> {

	/**
	 * Starts playing set media.
	 */
	void play();

	/**
	 * Sets media to play.
	 *
	 * @param uri The desired media uri.
	 */
	void setUri(@Nullable Uri uri);

	/**
	 * Stops playing current media.
	 */
	void pause();

	/**
	 * Returns a minimum volume supported by the current output, retrieved from {@link VolumeController}.
	 *
	 * @see #getMaxVolume()
	 */
	int getMinVolume();

	/**
	 * Returns a maximum volume supported by the current output, retrieved from {@link VolumeController}.
	 *
	 * @see #getMinVolume()
	 */
	int getMaxVolume();

	/**
	 * Increases volume of the current output by one step if possible.
	 *
	 * @return {@code true} if the volume has been increased.
	 */
	boolean canIncreaseVolume();

	/**
	 * Decreases volume of the current output by one step if possible.
	 *
	 * @return {@code true} if the volume has been decreased.
	 */
	boolean canDecreaseVolume();

	/**
	 * Holder used to mediate access to living instance of {@link PlayerContract} across application.
	 */
	final class ContractHolder extends quametix.studios.android.arkhitekton.a.b.b_2<PlayerContract> {
	}
}
