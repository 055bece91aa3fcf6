/*
 * Dagger module that binds SharedPlayerState to the SharedPlayerStateImpl view model of the given
 * activity, so repeated lookups for one activity share a single instance.
 */
package com.cyvera.radio.player.view;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.cyvera.radio.view.BaseHolder;

import dagger.Module;
import dagger.Provides;

/**
 * Module providing dependencies for a {@link RadioActivity}.
 */
@Module
public abstract class PlayerActivityModule extends BaseHolder {

	@Provides
	@NonNull
	static SharedPlayerState provideSharedPlayerState(@NonNull RadioActivity activity) {
		return ViewModelProviders.of(activity, null).get(SharedPlayerStateImpl.class);
	}
}
