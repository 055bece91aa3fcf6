/*
 * Declares the calls that a presenter of the player's view receives: player state changes, track
 * info, errors and volume values.
 */
package com.cyvera.radio.player.view.ui;

import androidx.annotation.NonNull;

import com.cyvera.radio.player.RadioPlayer;

import quametix.studios.android.arkhitekton.d.c;

/**
 * Presenter interface for the {@link com.cyvera.radio.player.view.PlayerView player's view}.
 *
 */
public interface PlayerView extends quametix.studios.android.arkhitekton.view.presentation.b<com.cyvera.radio.player.view.PlayerView> {

	/**
	 * The state is an int that PlayerPresenter matches against the RadioPlayer.State constants.
	 */
	void onPlayerStateChanged(int state);

	void showTrackInfo(@NonNull RadioPlayer.PlaybackInfo info);

	void showError(@NonNull c error);

	void setVolume(int value);
}
