package com.cyvera.radio.player.control;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.cyvera.radio.player.RadioPlayer;
import com.cyvera.radio.player.view.ui.PlayerView;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implementation of {@link PlayerContract} delegating to {@link PlaybackController} for player access.
 */
public final class PlayerPresenterImpl
		extends quametix.studios.android.arkhitekton.a.c<quametix.studios.android.arkhitekton.c.b, PlayerView>
		implements PlayerContract {

	/**
	 * Members =====================================================================================
	 */

	/**
	 * Context of the owning activity.
	 */
	private final Context context;

	/**
	 * Listeners registered on the player of the connected controller.
	 */
	final RadioPlayer.PlayerStateListener playerStateListener = this::onPlayerStateChanged;
	final RadioPlayer.PlayerErrorListener playerErrorListener = this::onPlayerError;
	final RadioPlayer.PlaybackInfoListener playerInfoListener = this::onPlaybackInfoChanged;

	/**
	 * Controller of the system volume and listener of its changes.
	 */
	private final VolumeController volumeController;
	private final VolumeController.VolumeListener volumeListener = this::onVolumeChanged;

	/**
	 * Controller of the connected service, or an empty one when not connected.
	 */
	@NonNull PlaybackController controller = PlaybackController.NONE;

	/**
	 * Flag set whenever this instance is bound to the service.
	 */
	private final AtomicBoolean bound = new AtomicBoolean();

	/**
	 * Flag set when play request has been requested while not bound, so initial playback for just
	 * created service instance can be correctly performed.
	 */
	private final AtomicBoolean playRequested = new AtomicBoolean();

	/**
	 * Flag set whenever this instance is connected to a service.
	 */
	final AtomicBoolean connected = new AtomicBoolean();

	/**
	 * Connection being used to connect to service for player control.
	 */
	private final ServiceConnection serviceConnection = new ServiceConnection() {

		@Override public final void onServiceConnected(@NonNull ComponentName name, @NonNull IBinder binder) {
			// The binder always comes from RadioPlayerServiceImpl, so this cast holds.
			final PlaybackController controller = ((PlaybackController.ControllerBinder) binder).getController();
			// Ignores a repeated connection callback while already connected.
			if (connected.compareAndSet(false, true)) {
				PlayerPresenterImpl.this.controller = controller;

				final RadioPlayer player = controller.getPlayer();
				// A service that is already playing pushes its state to the view; otherwise the
				// presenter's uri is handed to it.
				if (controller.isPlaying()) {
					g.onPlayerStateChanged(player.getState());
					g.showTrackInfo(player.getPlaybackInfo());
				} else if (PlayerPresenterImpl.this.uri != null) {
					controller.setUri(uri);
				}

				// Listeners are attached after the initial sync so the view receives later changes
				// only through them.
				player.addPlayerStateListener(playerStateListener);
				player.addPlayerErrorListener(playerErrorListener);
				player.addPlaybackInfoListener(playerInfoListener);
			}
		}

		@Override public final void onServiceDisconnected(@NonNull ComponentName name) {
			disconnectService();
		}
	};

	/**
	 * Media uri used for playback.
	 */
	Uri uri;

	public PlayerPresenterImpl(@NonNull Builder builder) {
		super(builder);
		// The application context is kept so binding and starting the service do not hold the
		// activity.
		this.context = builder.context.getApplicationContext();
		this.volumeController = builder.volumeController;
	}

	private void onPlayerStateChanged(RadioPlayer player, int state) {
		g.onPlayerStateChanged(state);
	}

	private void onPlayerError(RadioPlayer player, quametix.studios.android.arkhitekton.d.c playbackError) {
		g.showError(playbackError);
	}

	private void onPlaybackInfoChanged(RadioPlayer player, RadioPlayer.PlaybackInfo info) {
		g.showTrackInfo(info);
	}

	private void onVolumeChanged(VolumeController source, int currentVolume) {
		g.setVolume(currentVolume);
	}

	/**
	 * Starts observing volume and binds to the player service.
	 */
	@Override public final void g() {
		super.g();

		// The view is shown the current volume first, since listeners report only later changes.
		this.g.setVolume(this.volumeController.getCurrentVolume());
		this.volumeController.addVolumeListener(this.volumeListener);
		this.volumeController.startObserving();

		// Prevents binding twice when this is called again without h() in between.
		if (this.bound.compareAndSet(false, true)) {
			this.context.bindService(new Intent(this.context, RadioPlayerServiceImpl.class), this.serviceConnection, Context.BIND_AUTO_CREATE);
		}
	}

	/**
	 * Stops observing volume and unbinds from the player service.
	 */
	@Override public final void h() {
		super.h();

		this.volumeController.removeVolumeListener(this.volumeListener);
		this.volumeController.stopObserving();

		if (this.bound.compareAndSet(true, false)) {
			// unbindService does not deliver onServiceDisconnected, so the listeners are removed
			// here directly.
			this.context.unbindService(this.serviceConnection);
			disconnectService();
		}
	}

	/**
	 * Removes player listeners and resets the controller if connected.
	 */
	final void disconnectService() {
		if (this.connected.compareAndSet(true, false)) {
			final RadioPlayer radioPlayer = this.controller.getPlayer();
			radioPlayer.removePlayerStateListener(this.playerStateListener);
			radioPlayer.removePlayerErrorListener(this.playerErrorListener);
			radioPlayer.removePlaybackInfoListener(this.playerInfoListener);
			// Reset so that the first play after reconnecting starts the service again with its
			// uri.
			this.playRequested.set(false);
			this.controller = PlaybackController.NONE;
		}
	}

	@Override public final void setUri(@Nullable Uri uri) {
		this.uri = uri;
		// While not connected, the uri is only stored and is handed over in onServiceConnected.
		if (this.connected.get() && this.uri != null) {
			this.controller.setUri(this.uri);
		}
	}

	/**
	 * Starts the player service for the first request, otherwise delegates to the controller.
	 */
	@Override public final void play() {
		// Without a uri there is nothing to play.
		if (this.uri == null) {
			return;
		}
		// The first request starts the service with ACTION_PLAY and the uri; later requests go
		// through the connected controller.
		if (this.playRequested.compareAndSet(false, true)) {
			final Intent startPlayIntent = new Intent(this.context, RadioPlayerServiceImpl.class);
			startPlayIntent.setAction(RadioPlayerServiceImpl.ACTION_PLAY);
			startPlayIntent.setData(this.uri);
			ContextCompat.startForegroundService(this.context, startPlayIntent);
			return;
		}
		this.controller.startPlayback();
	}

	@Override public final void pause() {
		// Does nothing while not connected, because the controller is then NONE.
		this.controller.pausePlayback();
	}

	@Override public final int getMinVolume() {
		return this.volumeController.getMinVolume();
	}

	@Override public final int getMaxVolume() {
		return this.volumeController.getMaxVolume();
	}

	@Override public final boolean canIncreaseVolume() {
		return this.volumeController.canIncreaseVolume();
	}

	@Override public final boolean canDecreaseVolume() {
		return this.volumeController.canDecreaseVolume();
	}

	/**
	 * Builder ---------------------------------------------------------------------------------------
	 */

	/**
	 * Builder used to construct instances of {@link PlayerPresenterImpl}.
	 */
	public static final class Builder extends quametix.studios.android.arkhitekton.a.c.a_2 {

		/**
		 * Members -----------------------------------------------------------------------------------
		 */

		/**
		 * Context used to bind to the player service.
		 */
		public Context context;

		/**
		 * Controller of the system volume.
		 */
		public VolumeController volumeController;

		/**
		 * Overrides ---------------------------------------------------------------------------------
		 */

		@NonNull @Override public final quametix.studios.android.arkhitekton.a.a_2.a_3 a() {
			return this;
		}
	}
}
