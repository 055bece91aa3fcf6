package com.cyvera.radio.player;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cyvera.radio.ApplicationContext;
import com.cyvera.radio.player.control.VolumeController;
import com.cyvera.radio.player.control.VolumeControllerImpl;

import dagger.Module;
import dagger.Provides;

/**
 * A specific {@link Module} providing the {@link VolumeController}.
 */
@Module
public final class PlayerModule {

	/*
	 * Methods =====================================================================================
	 */

	/**
	 * Getter for the {@link VolumeController} represented by this module.
	 *
	 * @param context A context that may be used for creation of {@link VolumeController}.
	 * @return {@link VolumeController} instance.
	 */
	@Provides
	@NonNull
	static VolumeController providePlayerControl(@NonNull @ApplicationContext Context context) {
		// This method has no scope annotation, so each injection gets a new VolumeControllerImpl
		// built from the application context.
		return new VolumeControllerImpl(context);
	}

}
