package com.cyvera.radio.player.view.ui;

import androidx.annotation.NonNull;

import com.cyvera.radio.player.RadioPlayer;
import com.cyvera.radio.player.view.RadioPlayerView;

import quametix.studios.android.arkhitekton.d.c;

/**
 * Presenter interface for the {@link RadioPlayerView player's view}.
 *
 */
public interface PlayerView extends quametix.studios.android.arkhitekton.view.presentation.b<RadioPlayerView> {

	/**
	 * The presenter handles states 1 and 3 and treats every other value the same way.
	 */
	void onPlayerStateChanged(int state);

	void showTrackInfo(@NonNull RadioPlayer.PlaybackInfo info);

	void showError(@NonNull c error);

	void setVolume(int value);
}
