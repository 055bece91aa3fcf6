package com.cyvera.radio.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.cyvera.radio.player.metadata.MetadataDataSourceFactory;
import com.cyvera.radio.player.metadata.MetadataListener;
import com.cyvera.radio.util.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import quametix.studios.android.arkhitekton.d.g;

/**
 * {@link RadioPlayer} implementation based on {@link ExoPlayer}.
 *
 */
public final class ExoRadioPlayer implements RadioPlayer {
	/*
     * Maps library specific errors, that may occur during ExoPlayer's playback, to the library
     * common error filled with information that matches error-code resources defined for this
     * concrete implementation.
     */
	private static final quametix.studios.android.arkhitekton.b.a.a_2<ExoPlaybackException, quametix.studios.android.arkhitekton.d.c> ERROR_MAPPER =
			error -> {
				// Only a source-type failure whose cause is an IOException with a message starting
				// "Unable to resolve host" yields the NoConnection code. The prefix match is
				// case-sensitive. Every other failure, including a null message, falls through to
				// Unknown.
				if (error.type == ExoPlaybackException.TYPE_SOURCE) {
					final Throwable cause = error.getCause();
					if (cause instanceof IOException) {
						final String message = cause.getMessage();
						if (message != null && message.startsWith("Unable to resolve host")) {
							return quametix.studios.android.arkhitekton.d.e.a("RadioPlayer.ERROR.NoConnection");
						}
					}
				}
				return quametix.studios.android.arkhitekton.d.e.a("RadioPlayer.ERROR.Unknown");
			};

	/*
	 * Members =====================================================================================
	 */

	private Context context;
	private ExoPlayer exoPlayer;
	/**
	 * {@link com.google.android.exoplayer2.Player.EventListener} being attached to the {@link #exoPlayer}
	 * in order to receive callbacks about Exo player's state changes and playback errors.
	 */
	private final Player.EventListener playerEventListener = new Player.EventListener() {

		/*
         * Listener impl. ------------------------------------------------------------------------------
         */

		@SuppressWarnings("all")
		@SuppressLint("SwitchIntDef")
		@Override
		public void onPlayerStateChanged(final boolean playWhenReady, final int playbackState) {
			// The engine's buffering maps to CONNECTING, not BUFFERING. BUFFERING is reached only
			// from the READY branch below. Any other playbackState value leaves the state
			// unchanged.
			switch (playbackState) {
				case Player.STATE_IDLE:
					// [1] Player is IDLE - initializing
					LogUtils.ignore();
					setState(RadioPlayer.State.INIT);
					// Idle and ended both reset the info, so getPlaybackInfo does not report the
					// previous stream's track.
					setPlaybackInfo(PlaybackInfo.EMPTY);
					break;
				case Player.STATE_BUFFERING:
					LogUtils.ignore();
					setState(RadioPlayer.State.CONNECTING);
					break;
				case Player.STATE_READY:
					// [3] Player is READY - well either playing or paused (depends on "playWhenReady" flag)
					new StringBuilder().append("Playback is READY. Playing(").append(playWhenReady).append(") when ready.");
					LogUtils.ignore();
					if (playWhenReady) {
						setState(RadioPlayer.State.PLAYING);
					} else {
						// Readiness without playWhenReady counts as PAUSED only when the previous
						// state was PLAYING. Otherwise it is reported as BUFFERING, for example
						// after setDataSource opened a source before start().
						if (state != RadioPlayer.State.PLAYING)
							setState(RadioPlayer.State.BUFFERING);
						else
							setState(RadioPlayer.State.PAUSED);
					}
					break;
				case Player.STATE_ENDED:
					// [4] Player is ENDED - playback has been stopped (= reset position etc. but can be replayed)
					LogUtils.ignore();
					setState(RadioPlayer.State.STOPPED);
					setPlaybackInfo(PlaybackInfo.EMPTY);
					break;
			}
		}

		@Override
		public void onLoadingChanged(final boolean isLoading) {
			new StringBuilder().append("Playback loading ").append(isLoading ? "started" : "finished").append(".");
			LogUtils.ignore();
		}

		@Override
		public void onPlayerError(@NonNull final ExoPlaybackException error) {
			LogUtils.ignoreError();
			// The error is mapped once and the same object goes to every listener. Errors never
			// change the state here.
			final quametix.studios.android.arkhitekton.d.c playerError = ERROR_MAPPER.map(error);
			if (!errorListeners.isEmpty()) {
				for (PlayerErrorListener listener : errorListeners) {
					listener.onPlayerError(ExoRadioPlayer.this, playerError);
				}
			}
		}
	};

	/**
	 * {@link MetadataListener} being passed to the data source factory in order to receive
	 * callbacks about received metadata (ICY etc.).
	 */
	private final MetadataListener metadataListener = this::onMetadataReceived;

	/**
	 * Assigned only here and in setState, so every change goes through its listener notification.
	 */
	@RadioPlayer.State
	int state = RadioPlayer.State.INIT;

	/**
	 * Collection of registered player state listeners.
	 */
	private final List<PlayerStateListener> stateListeners;
	/**
	 * Collection of registered player error listeners.
	 */
	final List<PlayerErrorListener> errorListeners;
	/**
	 * Collection of registered playback info listeners.
	 */
	private final List<PlaybackInfoListener> playbackInfoListeners;

	private Uri dataSourceUri;
	private PlaybackInfo playbackInfo = PlaybackInfo.EMPTY;

	/**
	 * Once true, every method that calls checkNotReleased throws. Getters and isPlaying keep
	 * answering.
	 */
	private final AtomicBoolean released = new AtomicBoolean(false);

	/*
	 * Constructors ================================================================================
	 */

	/**
	 * Creates a new instance of ExoRadioPlayer.
	 *
	 * @param context Context used to create engine for playing.
	 */
	public ExoRadioPlayer(@NonNull Context context) {
		super();
		this.stateListeners = new ArrayList<>(1);
		this.errorListeners = new ArrayList<>(1);
		this.playbackInfoListeners = new ArrayList<>(1);
		this.context = context;
	}

	/*
	 * Listener implementations --------------------------------------------------------------------
	 */

	private void onMetadataReceived(final HashMap metadata) {
		// Each metadata callback replaces the current info and notifies listeners, even when the
		// parsed values equal the previous ones.
		setPlaybackInfo(PlaybackInfoImpl.PARSER.parseMetadata(metadata));
	}

	/*
	 * Listener registration methods ---------------------------------------------------------------
	 */

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addPlayerStateListener(@NonNull PlayerStateListener stateListener) {
		checkNotReleased();
		// Duplicates are ignored, so a listener is notified once per event. Removing an
		// unregistered listener is a no-op.
		if (!stateListeners.contains(stateListener)) {
			stateListeners.add(stateListener);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void removePlayerStateListener(@NonNull PlayerStateListener stateListener) {
		checkNotReleased();
		stateListeners.remove(stateListener);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addPlayerErrorListener(@NonNull PlayerErrorListener errorListener) {
		checkNotReleased();
		if (!errorListeners.contains(errorListener)) {
			errorListeners.add(errorListener);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void removePlayerErrorListener(@NonNull PlayerErrorListener errorListener) {
		checkNotReleased();
		errorListeners.remove(errorListener);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addPlaybackInfoListener(@NonNull PlaybackInfoListener playbackInfoListener) {
		checkNotReleased();
		if (!playbackInfoListeners.contains(playbackInfoListener)) {
			playbackInfoListeners.add(playbackInfoListener);
		}
	}

	/**
	 * The field is stored before listeners run, so getPlaybackInfo inside a callback already
	 * returns the new value. The lists are iterated directly, so a callback must not add or remove
	 * listeners.
	 */
	final void setPlaybackInfo(PlaybackInfo playbackInfo) {
		this.playbackInfo = playbackInfo;
		if (!playbackInfoListeners.isEmpty()) {
			for (PlaybackInfoListener listener : playbackInfoListeners) {
				listener.onPlaybackInfoReceived(this, playbackInfo);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void removePlaybackInfoListener(@NonNull PlaybackInfoListener playbackInfoListener) {
		checkNotReleased();
		playbackInfoListeners.remove(playbackInfoListener);
	}

	/*
	 * Playback related methods --------------------------------------------------------------------
	 */

	/**
	 * Invoked by listeners that are attached to the {@link #exoPlayer} every time a state of {@link
	 * #exoPlayer} changes. Updates the player's {@link #state} to the specified one and notifies all
	 * registered player's state listeners about this change.
	 *
	 * @param newState The state to set to the player.
	 */
	final void setState(@State int newState) {
		// Listeners run only on an actual change; setting the current state again is silent. The
		// state is assigned first, so getState inside a callback returns the new value.
		if (state != newState) {
			state = newState;
			if (!stateListeners.isEmpty()) {
				for (PlayerStateListener listener : stateListeners) {
					listener.onPlayerStateChanged(this, newState);
				}
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@State
	@Override
	public int getState() {
		return state;
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressLint("SwitchIntDef")
	@SuppressWarnings("all")
	@Override
	public void setDataSource(@Nullable Uri uri) {
		checkNotReleased();

		// Don't act on the same URI once again!
		if (dataSourceUri != null && dataSourceUri.equals(uri)) {
			return;
		}

		// Create new player immediately if it doesn't exist.
		if (exoPlayer == null) {

            /*
             * ExoPlayer
             */
			exoPlayer = new SimpleExoPlayer.Builder(context,
					new DefaultRenderersFactory(context))
					.setTrackSelector(new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(context))
					.setLoadControl(new DefaultLoadControl())
					.build();
			exoPlayer.addListener(playerEventListener);
		}

		/*
		 * Decide what to do according currently reached player's state.
		 */
		switch (state) {
			case State.INIT:
			case State.CONNECTING:
			case State.BUFFERING:
			case State.PAUSED:
			case State.STOPPED:
				// Set pending data source Uri to be played when start() method will be called.
				dataSourceUri = uri;
				if (uri != null) {
					openSource();
				}
				break;
			case State.PLAYING:
				// Player is currently playing => Stop first, set new data source and start it again.
				stop();
				dataSourceUri = uri;
				if (uri != null) {
					openSource();
					start();
				}
				break;
		}
	}

	/**
	 * Opens connection to an external server under the {@link #dataSourceUri} using {@link #exoPlayer}.
	 * <p>
	 * When this method is called, buffering of streamed audio data is started and connection info
	 * between the server side and the player is exchanged.
	 */
	private void openSource() {
		/*
		 * Player's data source
		 */
		exoPlayer.prepare(new ProgressiveMediaSource.Factory(new MetadataDataSourceFactory(metadataListener))
				.setExtractorsFactory(new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory())
				.createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(dataSourceUri))
		);
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressLint("SwitchIntDef")
	@Override
	public void start() {
		checkNotReleased();
		// Ignored while PLAYING. prepareSource opens the source only from INIT or STOPPED, so from
		// PAUSED the existing source resumes.
		if (state != State.PLAYING) {
			prepareSource();
			exoPlayer.setPlayWhenReady(true);
		}
	}

	/**
	 * Used to prepare (= open network connection to) the {@link #dataSourceUri} before the actual
	 * playback is started. Only has an effect while the player is in {@link State#INIT} or
	 * {@link State#STOPPED} state.
	 */
	private void prepareSource() {
		if (state == RadioPlayer.State.INIT || state == RadioPlayer.State.STOPPED) {
			checkDataSource();
			openSource();
		}
	}

	/**
	 * Checks that the data source Uri has been set.
	 *
	 * @see #setDataSource(Uri)
	 */
	private void checkDataSource() {
		g.a(dataSourceUri, "Cannot start playback without data source Uri!");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isPlaying() {
		return state == RadioPlayer.State.PLAYING;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	@NonNull
	public PlaybackInfo getPlaybackInfo() {
		return playbackInfo;
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressLint("SwitchIntDef")
	@SuppressWarnings("all")
	@Override
	public void pause() {
		checkNotReleased();
		// Only CONNECTING, BUFFERING and PLAYING react; pausing in any other state does nothing.
		switch (state) {
			case State.CONNECTING:
			case State.BUFFERING:
			case State.PLAYING:
				exoPlayer.setPlayWhenReady(false);
				break;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressLint("SwitchIntDef")
	@Override
	public void stop() {
		checkNotReleased();
		// In INIT and STOPPED this is a no-op.
		switch (state) {
			case State.CONNECTING:
			case State.BUFFERING:
			case State.PLAYING:
			case State.PAUSED:
				exoPlayer.stop();
				break;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void release() {
		context = null;
		// Cancel release if has been already performed (exactly once) before.
		if (released.get()) {
			return;
		}
		// Release all listeners.
		this.stateListeners.clear();
		this.errorListeners.clear();
		this.playbackInfoListeners.clear();

		// Release all resources of the player if there are any.
		if (this.exoPlayer != null) {
			this.exoPlayer.stop();
			this.exoPlayer.removeListener(playerEventListener);
			this.exoPlayer.release();
			// Dropping the reference means a later setDataSource would create a new engine;
			// checkNotReleased rejects such calls first.
			this.exoPlayer = null;
		}
		this.playbackInfo = PlaybackInfo.EMPTY;
		setState(State.STOPPED);

		// We're done, mark this player as released.
		released.set(true);
	}

	/**
	 * Checks if this player has been already {@link #released}. If so, {@link IllegalStateException}
	 * will be thrown with information that this player is in illegal state.
	 */
	private void checkNotReleased() {
		if (released.get()) {
			throw new IllegalStateException("Already released!");
		}
	}

	/*
	 * Inner classes ===============================================================================
	 */

	/**
	 * Implementation of {@link RadioPlayer.PlaybackInfo} interface that is
	 * built via {@link Builder}.
	 */
	static final class PlaybackInfoImpl implements PlaybackInfo {
		/**
		 * Parser used to parse raw stream metadata to {@link PlaybackInfoImpl} object.
		 */
		static final MetadataParser PARSER = new MetadataParserImpl();

		/**
		 * Builder used to create instances of PlaybackInfoImpl.
		 */
		static final class Builder {
			String title;
			String artist;

			Builder() {
				super();
			}
		}

		private final String title;
		private final String artist;

		PlaybackInfoImpl(Builder builder) {
			super();
			this.title = builder.title;
			this.artist = builder.artist;
		}

		@NonNull
		@Override
		public String getTitle() {
			return title;
		}

		@NonNull
		@Override
		public String getArtist() {
			return artist;
		}

		/**
		 * Implementation of {@link MetadataParser} that parses raw stream metadata to concrete object
		 * representing information about current stream.
		 * <p>
		 * Currently parses only basic properties - title and artist.
		 */
		static final class MetadataParserImpl implements MetadataParser {

			/**
			 * {@inheritDoc}
			 */
			@NonNull
			@Override
			public PlaybackInfo parseMetadata(@NonNull final HashMap<String, String> metadata) {
				"PlaybackInfo -> parsing metadata: ".concat(String.valueOf(metadata));
				LogUtils.ignore();
				final Builder builder = new Builder();
				// "A - B" gives title "A" and artist "B". "A - B - C" or a title without " - "
				// becomes the whole title with a null artist. Without a StreamTitle key both stay
				// null.
				final String streamTitle = metadata.get("StreamTitle");
				if (streamTitle != null) {
					final String[] split = streamTitle.split(" - ");
					// Parse this further.
					if (split.length == 2) {
						builder.title = split[0];
						builder.artist = split[1];
					} else {
						builder.title = streamTitle;
					}
				}
				return new PlaybackInfoImpl(builder);
			}
		}
	}
}
