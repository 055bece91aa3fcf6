package com.cyvera.radio.player.view.ui;

import androidx.annotation.NonNull;

import com.cyvera.radio.player.view.PlayerViewState;

/**
 * Provides the controller's {@link PlayerView}: a {@link PlayerPresenter} of the given view state.
 */
public final class PlayerViewModelViewProvider implements quametix.studios.android.arkhitekton.a.c.b_2<PlayerView> {

	private final PlayerViewState viewState;

	public PlayerViewModelViewProvider(@NonNull PlayerViewState viewState) {
		this.viewState = viewState;
	}

	@NonNull
	@Override
	public PlayerView a() {
		return new PlayerPresenter(viewState);
	}
}
