/*
 * Wraps the AudioManager music stream behind VolumeController. Min and max are read once at
 * construction, and currentVolume is kept as a cache. Listeners hear about changes made by the
 * step methods and about outside changes caught by a ContentObserver. That observer exists only
 * between startObserving and stopObserving, which must be called in pairs.
 */
package com.cyvera.radio.player.control;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.cyvera.radio.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of {@link VolumeController}.
 */
public final class VolumeControllerImpl implements VolumeController {

	/**
	 * Members =====================================================================================
	 */

	/**
	 * Listeners notified about volume changes.
	 */
	private final List<VolumeListener> volumeListeners = new ArrayList<>(1);

	/**
	 * Context of the app.
	 */
	private final Context context;

	/**
	 * Flag indicating whether current controller is observing volume changes or not.
	 */
	private boolean observing;
	/**
	 * Created lazily in startObserving and dropped in stopObserving, so each start registers a
	 * fresh observer.
	 */
	private ContentObserver volumeObserver;
	/**
	 * A handler built with no argument uses the constructing thread's looper, so onChange and
	 * listener calls run on that thread.
	 */
	private Handler handler = new Handler();

	/**
	 * Audio manager and volume bounds of the music stream.
	 */
	final AudioManager audioManager;
	private final int minVolume;
	private final int maxVolume;
	/**
	 * The cache is updated by onChange, by the step methods and by getCurrentVolume.
	 */
	int currentVolume;

	public VolumeControllerImpl(@NonNull Context context) {
		this.context = context;
		this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Android P and later report the stream minimum; earlier versions use 0.
		this.minVolume = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? this.audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC) : 0;
		this.maxVolume = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		this.currentVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	@Override public final void addVolumeListener(@NonNull VolumeListener listener) {
		if (!this.volumeListeners.contains(listener)) {
			this.volumeListeners.add(listener);
		}
	}

	/**
	 * Notifies all registered listeners about the given volume.
	 */
	final void notifyVolumeChanged(int currentVolume) {
		if (!this.volumeListeners.isEmpty()) {
			for (VolumeListener listener : this.volumeListeners) {
				listener.onVolumeChanged(this, currentVolume);
			}
		}
	}

	@Override public final void removeVolumeListener(@NonNull VolumeListener listener) {
		this.volumeListeners.remove(listener);
	}

	/**
	 * Registers an observer of system settings to detect changes of the music stream volume.
	 */
	@Override public final void startObserving() {
		// Guards against registering the same observer twice.
		if (observing) return;
		if (volumeObserver == null) {
			volumeObserver = new ContentObserver(this.handler) {

				@Override public boolean deliverSelfNotifications() {
					return false;
				}

				@Override public void onChange(boolean selfChange) {
					final int currentVolume = VolumeControllerImpl.this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
					// The Settings.System URI fires for any system setting, so comparing with the
					// cache filters out unrelated changes. For example, a brightness change leaves
					// 7 equal to 7 and nobody is notified.
					if (currentVolume != VolumeControllerImpl.this.currentVolume) {
						new StringBuilder("System MUSIC volume changed to(").append(Integer.toString(currentVolume)).append(")");
						LogUtils.ignore();
						VolumeControllerImpl.this.currentVolume = currentVolume;
						notifyVolumeChanged(VolumeControllerImpl.this.currentVolume);
					}
				}
			};
		}
		// Passing true also matches descendant URIs, so per-setting change notifications reach the
		// observer.
		context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
		observing = true;
	}

	@Override public final void stopObserving() {
		if (observing) {
			this.context.getContentResolver().unregisterContentObserver(volumeObserver);
			volumeObserver = null;
			observing = false;
		}
	}

	@Override public final int getMinVolume() {
		return minVolume;
	}

	@Override public final int getMaxVolume() {
		return maxVolume;
	}

	@Override public final boolean canIncreaseVolume() {
		// With currentVolume at 14 and max at 15, the stream is set to 15, listeners are notified
		// and the method returns true. At 15 it returns false without touching the stream. If the
		// system throws SecurityException, the cache stays unchanged.
		if (this.currentVolume < this.maxVolume) {
			final int nextVolume = this.currentVolume + 1;
			try {
				this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, nextVolume, AudioManager.FLAG_PLAY_SOUND);
				this.currentVolume = nextVolume;
				notifyVolumeChanged(this.currentVolume);
				return true;
			} catch (SecurityException e) {
				return false;
			}
		}
		return false;
	}

	@Override public final boolean canDecreaseVolume() {
		if (this.currentVolume > this.minVolume) {
			final int nextVolume = this.currentVolume - 1;
			try {
				this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, nextVolume, AudioManager.FLAG_PLAY_SOUND);
				this.currentVolume = nextVolume;
				notifyVolumeChanged(this.currentVolume);
				return true;
			} catch (SecurityException e) {
				return false;
			}
		}
		return false;
	}

	@Override public final int getCurrentVolume() {
		// Refreshing the cache here means later step methods start from the real system volume.
		return this.currentVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}
}
