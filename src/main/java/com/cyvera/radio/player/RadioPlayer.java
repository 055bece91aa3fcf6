package com.cyvera.radio.player;

import android.net.Uri;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

/**
 * RadioPlayer definition.
 *
 */
public interface RadioPlayer {

	/*
	 * Interfaces ==================================================================================
	 */

	/**
	 * Listener interface that may be used to receive callbacks about player's current state changes.
	 */
	interface PlayerStateListener {

		/**
		 * Invoked when state of the given {@code player} changes to one of the {@link State
		 * State} values.
		 *
		 * @param player The player of which state has been changed.
		 * @param state  Current state of the specified <var>player</var>.
		 */
		void onPlayerStateChanged(@NonNull RadioPlayer player, @State int state);
	}

	/**
	 * Listener interface that may be used to receive callbacks about the specific error for the
	 * corresponding player.
	 */
	interface PlayerErrorListener {

		/**
		 * Invoked when an <b>error occurs</b> during playback handled by the given {@code player}.
		 *
		 * @param player The player which has occurred an error.
		 * @param error  An error object describing occurred error.
		 */
		void onPlayerError(@NonNull RadioPlayer player, @NonNull quametix.studios.android.arkhitekton.d.c error);
	}

	/**
	 * Listener interface that may be used to receive callbacks whenever there is new information
	 * about the currently playing stream (such as information for currently played track, radio
	 * station data, station headers, icy-metadata, etc.).
	 */
	interface PlaybackInfoListener {

		/**
		 * Invoked whenever the given {@code player} receives a <b>new played information</b>.
		 *
		 * @param player            The player which has received the new information.
		 * @param playbackInfo      Current playback info received by the given <var>player</var>.
		 * @see RadioPlayer#getPlaybackInfo()
		 */
		void onPlaybackInfoReceived(@NonNull RadioPlayer player, @NonNull PlaybackInfo playbackInfo);
	}

	/**
	 * Interface that may be used to provide information about the currently played media/stream.
	 */
	interface PlaybackInfo {

		/**
		 * Name of the currently playing track.
		 *
		 * @return {@link String} representing current track or {@code null} if not available.
		 * @see #getArtist()
		 */
		@Nullable
		String getTitle();

		/**
		 * Name of the currently playing artist (interpreter).
		 *
		 * @return {@link String} representing current artist or {@code null} if not available.
		 * @see #getTitle()
		 */
		@Nullable
		String getArtist();

		/**
		 * Interface that may be used to parse metadata into concrte {@link PlaybackInfo} object.
		 */
		interface MetadataParser {

			/**
			 * Parse the given <var>metadata</var> to specific {@link PlaybackInfo}.
			 *
			 * @param metadata Metadata as {@link HashMap} of key - value pairs.
			 * @return Parsed metadata creating matching {@link PlaybackInfo}.
			 */
			@NonNull
			PlaybackInfo parseMetadata(@NonNull final HashMap<String, String> metadata);
		}

		/**
		 * Special instance of {@link PlaybackInfo} holding no actual information.
		 */
		@NonNull
		PlaybackInfo EMPTY = new PlaybackInfo() {

			// The empty info narrows both getters to non-null. It returns empty strings and never
			// null, so callers can show it without null checks.
			@NonNull
			@Override
			public String getTitle() {
				return "";
			}

			@NonNull
			@Override
			public String getArtist() {
				return "";
			}
		};
	}

	/*
	 * These values are used to set player's state when its state changes.
	 */

	/**
	 * Available states that may occur during player's lifecycle.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@IntDef({
			// With SOURCE retention only lint checks these values. At runtime a state is a plain
			// int from 0 to 5. A new constant has to be listed here as well as declared below, or
			// annotated callers will flag it.
			State.INIT,
			State.CONNECTING,
			State.BUFFERING,
			State.PLAYING,
			State.PAUSED,
			State.STOPPED
	})
	@interface State {

		/**
		 * Indicates that player's state is unknown/initializing.
		 */
		int INIT = 0;

		/**
		 * Indicates that player is currently <b>connecting</b> to the url defined via {@link
		 * #setDataSource(android.net.Uri)}. Typically there will be exchanged some metadata/information
		 * between the server side and player. When the whole connection process is complete and streamed
		 * audio buffering starts, the {@link #BUFFERING} state will be set.
		 */
		int CONNECTING = 1;

		/**
		 * Indicates that player has connected to the url defined via {@link #setDataSource(Uri)} and
		 * received the first block of audio data, so the <b>audio buffering</b> is at the moment in
		 * progress and when playback starts, the {@link #PLAYING} state will be set.
		 */
		int BUFFERING = 2;

		/**
		 * Indicates that player is currently playing buffered data and already received another
		 * audio data blocks so the stream playback is at this moment in progress.
		 */
		int PLAYING = 3;

		/**
		 * Indicates that player has been paused as a result of a {@link #pause()} call. When the {@link
		 * #start()} method will be called, the state will be set to {@link #PLAYING} and buffered data
		 * will be played.
		 */
		int PAUSED = 4;

		/**
		 * Indicates that player's {@link #stop()} has been called and connection to the server has
		 * been properly closed, so the stream can not be played anymore.
		 */
		int STOPPED = 5;
	}

	/*
	 * Properties ==================================================================================
	 */

	/**
	 * Empty instance of {@link RadioPlayer} that may be used in cases we want to use player as empty
	 * value instead {@code null}.
	 */
	@NonNull
	RadioPlayer EMPTY_PLAYER = new RadioPlayer() {

		// Every listener method of the empty player ignores its argument and keeps nothing. A
		// listener added here never receives a callback, and removing one that was never added has
		// no effect.
		@Override
		public void addPlayerStateListener(@NonNull PlayerStateListener stateListener) {}

		@Override
		public void removePlayerStateListener(@NonNull PlayerStateListener stateListener) {}

		@Override
		public void addPlayerErrorListener(@NonNull PlayerErrorListener errorListener) {}

		@Override
		public void removePlayerErrorListener(@NonNull PlayerErrorListener errorListener) {}

		@Override
		public void addPlaybackInfoListener(@NonNull PlaybackInfoListener playbackInfoListener) {}

		@Override
		public void removePlaybackInfoListener(@NonNull PlaybackInfoListener playbackInfoListener) {}

		// The empty player never changes state. It reports INIT whatever was called before,
		// whether start, pause, stop or setDataSource.
		@Override
		public int getState() {
			return State.INIT;
		}

		// Any URI, including null, is accepted and discarded.
		@Override
		public void setDataSource(@Nullable Uri uri) {}

		// Always false, which agrees with getState never returning PLAYING.
		@Override
		public boolean isPlaying() {
			return false;
		}

		// start, pause and stop do nothing and never throw, so the empty player can stand in for a
		// real one in any state.
		@Override
		public void start() {}

		// Returns the shared empty info rather than null, matching the non-null contract of
		// getPlaybackInfo.
		@NonNull
		@Override
		public PlaybackInfo getPlaybackInfo() {
			return PlaybackInfo.EMPTY;
		}

		@Override
		public void pause() {}

		@Override
		public void stop() {}

		// Keeps no released flag, so it may be called any number of times and every other method
		// keeps working afterwards. ExoRadioPlayer, by contrast, throws IllegalStateException once
		// released.
		@Override
		public void release() {}
	};

	/*
	 * Methods =====================================================================================
	 */

	/**
	 * Adds the given {@code stateListener} to this player so it may be used to receive callbacks
	 * about this player's state changes.
	 *
	 * @param stateListener The callback that will run when state of this player changes.
	 * @see #removePlayerStateListener(PlayerStateListener)
	 * @see #addPlayerErrorListener(PlayerErrorListener)
	 */
	void addPlayerStateListener(@NonNull PlayerStateListener stateListener);

	/**
	 * Removes the given {@code stateListener}. After this call the listener will not receive
	 * callbacks about this player's state changes.
	 *
	 * @param stateListener The callback that should be removed.
	 * @see #addPlayerStateListener(PlayerStateListener)
	 */
	void removePlayerStateListener(@NonNull PlayerStateListener stateListener);

	/**
	 * Adds the given {@code errorListener} to this player so it may be used to receive callbacks about
	 * <b>errors</b> that occur during playback of this player.
	 * <p>
	 * Note, that for basic playback flow events use attached {@link PlayerStateListener}s.
	 *
	 * @param errorListener The callback that will run when an error occurs during player's playback.
	 * @see #removePlayerErrorListener(PlayerErrorListener)
	 * @see #addPlayerStateListener(PlayerStateListener)
	 */
	void addPlayerErrorListener(@NonNull PlayerErrorListener errorListener);

	/**
	 * Removes the given {@code errorListener}. After this call the listener will not receive
	 * callbacks about player's errors.
	 *
	 * @param errorListener The callback that should be removed.
	 * @see #addPlayerErrorListener(PlayerErrorListener)
	 */
	void removePlayerErrorListener(@NonNull PlayerErrorListener errorListener);

	/**
	 * Adds the given {@code playbackInfoListener} to this player so it may be used to receive
	 * callbacks about changed information for currently played stream.
	 *
	 * @param playbackInfoListener The callback that will run when info about played stream changes.
	 * @see #removePlaybackInfoListener(PlaybackInfoListener)
	 */
	void addPlaybackInfoListener(@NonNull PlaybackInfoListener playbackInfoListener);

	/**
	 * Removes the given {@code playbackInfoListener}. After this call the listener will not receive
	 * callbacks about information for currently played stream.
	 *
	 * @param playbackInfoListener The listener that should be removed.
	 * @see #addPlaybackInfoListener(PlaybackInfoListener)
	 */
	void removePlaybackInfoListener(@NonNull PlaybackInfoListener playbackInfoListener);

	/**
	 * Returns the current state of this player.
	 *
	 * @return One of {@link State} values.
	 */
	@State
	int getState();

	/**
	 * Sets an URI pointing to a source stream that will be played when {@link #start()} will be
	 * called.
	 * <p>
	 * <b>Note</b>, that you <b>should</b> always call {@link #stop()} method before setting new
	 * source.
	 *
	 * @param uri An URI pointing to the stream source.
	 * @see #getState()
	 */
	void setDataSource(@Nullable Uri uri);

	/**
	 * Returns a boolean flag indicating whether the playback of this player is currently in progress.
	 *
	 * @return {@code True} if player is currently in state {@link State#PLAYING}, {@code false} if
	 * not.
	 * @see #getState()
	 */
	boolean isPlaying();

	/**
	 * Starts playing from the data source specified via {@link #setDataSource(Uri)}.
	 * <p>
	 * This method is expected <b>not to block</b> until the playback really starts but it should
	 * just give an info for the corresponding engine for playing that it is allowed to start and
	 * playing should be performed as soon as possible. If the {@link State#PLAYING} state has
	 * already been reached, calling this method will not have any effect.
	 *
	 * @see #isPlaying()
	 * @see #pause()
	 * @see #stop()
	 */
	void start();

	/**
	 * Returns a PlaybackInfo containing a current information about playback of this player.
	 * <p>
	 * Unlike other listeners for playback info changes, this method may be called in any player's
	 * state.
	 *
	 * @return Current playback info of this player or {@link RadioPlayer.PlaybackInfo#EMPTY
	 * PlaybackInfo.EMPTY} if there is no such info available.
	 * @see #isPlaying()
	 * @see PlaybackInfoListener
	 */
	@NonNull
	PlaybackInfo getPlaybackInfo();

	/**
	 * Pauses this player if {@link #isPlaying() playback} is currently in progress. When playing will
	 * be later started, the playback will resume.
	 *
	 * @see #isPlaying()
	 * @see #start()
	 * @see #stop()
	 */
	void pause();

	/**
	 * Stops the playback and releases all resources used to stream source.
	 *
	 * @see #isPlaying()
	 * @see #start()
	 * @see #pause()
	 */
	void stop();

	/**
	 * Stops playback of this player (if it is currently playing) and releases all resources used by
	 * this player. Also remove all {@link PlayerStateListener}s and {@link PlaybackInfoListener}s
	 * that were previously added to this player.
	 * <p>
	 * It is important to call this method when this player will not be used any more.
	 *
	 * @see #addPlayerStateListener(PlayerStateListener)
	 * @see #removePlayerStateListener(PlayerStateListener)
	 * @see #addPlaybackInfoListener(PlaybackInfoListener)
	 * @see #removePlaybackInfoListener(PlaybackInfoListener)
	 */
	void release();
}
