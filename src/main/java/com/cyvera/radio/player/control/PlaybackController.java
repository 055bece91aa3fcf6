package com.cyvera.radio.player.control;

import android.net.Uri;
import android.os.IBinder;

import androidx.annotation.NonNull;

import com.cyvera.radio.player.RadioPlayer;

/**
 * Interface for a playback controller used for player control.
 */
public interface PlaybackController {

	/**
	 * Empty implementation of {@link PlaybackController}.
	 * <p>
	 * This implementation does nothing.
	 */
	@NonNull PlaybackController NONE = new PlaybackController() {

		// Returns the empty player, so adding and removing listeners works before any service is
		// connected.
		@NonNull @Override public final RadioPlayer getPlayer() {
			return RadioPlayer.EMPTY_PLAYER;
		}

		// Callers may use NONE in place of a connected controller without null checks; every call
		// is a no-op.
		@Override public final void setUri(@NonNull Uri uri) {
		}

		@Override public final void startPlayback() {
		}

		// Always false, so callers treat a missing service as not playing.
		@Override public final boolean isPlaying() {
			return false;
		}

		@Override public final void pausePlayback() {
		}
	};

	/**
	 * Returns a {@link RadioPlayer} whose state is controlled.
	 *
	 * @return Requested player instance to control its playback.
	 * @see #setUri(Uri)
	 * @see #isPlaying()
	 * @see #startPlayback()
	 * @see #pausePlayback()
	 */
	@NonNull RadioPlayer getPlayer();

	/**
	 * Sets media uri for the current player.
	 *
	 * @param uri The desired media uri.
	 * @see #getPlayer()
	 */
	void setUri(@NonNull Uri uri);

	/**
	 * Starts playback using current player with currently set media uri.
	 *
	 * @see #getPlayer()
	 * @see #pausePlayback()
	 */
	void startPlayback();

	/**
	 * Checks whether this controller, thus its player is playing or not.
	 *
	 * @see #pausePlayback()
	 */
	boolean isPlaying();

	/**
	 * Pauses playback of the current player if it is currently playing.
	 *
	 * @see #startPlayback()
	 */
	void pausePlayback();

	/**
	 * Binder used for binding to {@link RadioPlayerServiceImpl}.
	 */
	interface ControllerBinder extends IBinder {

		/**
		 * Returns a playback controller associated with the player service to which this
		 * binder is binded.
		 *
		 * @return Requested controller instance.
		 */
		@NonNull PlaybackController getController();
	}
}
