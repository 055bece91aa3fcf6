package com.cyvera.radio.player.view.ui;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvera.radio.player.RadioPlayer;
import com.cyvera.radio.player.view.PlayerViewState;
import com.cyvera.vlna.R;

import quametix.studios.android.arkhitekton.view.presentation.BasePresenter;

/**
 * Presenter responsible for presentation of {@link PlayerViewState view state} of {@link com.cyvera.radio.player.view.PlayerView player's view}.
 *
 */
public final class PlayerPresenter extends BasePresenter<com.cyvera.radio.player.view.PlayerView, PlayerViewState> implements PlayerView {

	/**
	 * Creates a new instance of one given <var>viewState</var>.
	 *
	 * @param viewState The only state that may be presented by this presenter.
	 */
	public PlayerPresenter(@NonNull PlayerViewState viewState) {
		super(BasePresenter.d.a(viewState));
	}

	@Override
	public final void onPlayerStateChanged(int state) {
		PlayerViewState viewState = this.b_3;
		// Any state other than playing and connecting lands here: not playing, not loading, and the icon becomes
		// refresh while the clear control is visible.
		switch (state) {
			default:
				viewState.getPlaying().set(false);
				viewState.getLoading().set(false);
				viewState.getPlayIcon().set(viewState.getClearVisible().get() ? R.drawable.vc_ic_player_refresh_24dp : R.drawable.vc_ic_player_play_48dp);
				break;
			// Playing clears the search text, shows playing and switches the icon to pause.
			case RadioPlayer.State.PLAYING:
				viewState.clearSearch();
				viewState.getPlaying().set(true);
				viewState.getLoading().set(false);
				viewState.getPlayIcon().set(R.drawable.vc_ic_player_pause_48dp);
				break;
			// Connecting marks loading but keeps whatever play icon was set before.
			case RadioPlayer.State.CONNECTING:
				viewState.clearSearch();
				viewState.getPlaying().set(false);
				viewState.getLoading().set(true);
				break;
		}
	}

	@Override
	public final void showTrackInfo(@NonNull RadioPlayer.PlaybackInfo info) {
		PlayerViewState viewState = this.b_3;
		@Nullable final String title = info.getTitle();
		@Nullable final String artist = info.getArtist();
		// A null or empty title falls back to the app name; a null artist becomes an empty
		// subtitle.
		viewState.getTitle().set(title != null && !title.isEmpty() ? title : viewState.getResources().getText(R.string.app_name));
		viewState.getSubtitle().set(artist != null ? artist : "");
	}

	@Override
	public final void showError(@NonNull quametix.studios.android.arkhitekton.d.c error) {
		final PlayerViewState viewState = this.b_3;
		final Resources resources = viewState.getResources();
		// Only these two codes show a message; any other code leaves the search text unchanged.
		switch (error.a()) {
			case "RadioPlayer.ERROR.NoConnection":
				viewState.getSearchText().set(resources.getText(R.string.radio_player_error_no_connection));
				break;
			case "RadioPlayer.ERROR.Unknown":
				viewState.getSearchText().set(resources.getText(R.string.radio_player_error_general));
				break;
		}
	}

	@Override
	public final void setVolume(int value) {
		this.b_3.getProgress().set(value);
	}
}
