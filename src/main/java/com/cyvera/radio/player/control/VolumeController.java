package com.cyvera.radio.player.control;

import androidx.annotation.NonNull;

/**
 * Interface for a controller of the output volume.
 */
public interface VolumeController {

	/**
	 * Interface for listener to observe changes in volume.
	 */
	interface VolumeListener {

		/**
		 * Invoked whenever volume changes.
		 */
		void onVolumeChanged(@NonNull VolumeController controller, int currentVolume);
	}

	/**
	 * Starts observing changes of the system volume.
	 */
	void startObserving();

	/**
	 * Adds a new listener to observe current volume changes.
	 *
	 * @param listener The desired listener which will be not added if already contained.
	 * @see #removeVolumeListener(VolumeListener)
	 */
	void addVolumeListener(@NonNull VolumeListener listener);

	/**
	 * Removes a listener from observing current volume changes.
	 *
	 * @param listener The desired listener which will be not removed if not already contained.
	 * @see #addVolumeListener(VolumeListener)
	 */
	void removeVolumeListener(@NonNull VolumeListener listener);

	/**
	 * Stops observing changes of the system volume.
	 */
	void stopObserving();

	/**
	 * Returns the minimum volume of the output.
	 */
	int getMinVolume();

	/**
	 * Returns the maximum volume of the output.
	 */
	int getMaxVolume();

	/**
	 * Increases the volume by one step if possible.
	 *
	 * @return {@code true} if the volume has been increased.
	 */
	boolean canIncreaseVolume();

	/**
	 * Decreases the volume by one step if possible.
	 *
	 * @return {@code true} if the volume has been decreased.
	 */
	boolean canDecreaseVolume();

	/**
	 * Returns the current volume of the output.
	 */
	int getCurrentVolume();
}
