/*
 * Supplies PlayerContract to Dagger. Each get call takes the fragment, the shared state and the
 * volume controller from three providers and hands them to
 * PlayerFragmentModule.providePlayerController. The static helper fails with the quoted message if
 * the module returns null, so callers always receive a non-null controller.
 */
package com.cyvera.radio.player.view;

import com.cyvera.radio.player.control.PlayerContract;
import com.cyvera.radio.player.control.VolumeController;

public final class PlayerControllerFactory implements dagger.internal.Factory<PlayerContract> {

	public static PlayerContract providePlayerController(
			RadioPlayerFragment fragment,
			SharedPlayerState sharedState,
			VolumeController volumeController
	) {
		return dagger.internal.Preconditions.checkNotNull(
				PlayerFragmentModule.providePlayerController(fragment, sharedState,
						volumeController), "Cannot return null from a non-@Nullable @Provides " +
				"method");
	}

	private javax.inject.Provider<RadioPlayerFragment> fragmentProvider;

	private javax.inject.Provider<SharedPlayerState> sharedStateProvider;

	private javax.inject.Provider<VolumeController> volumeControllerProvider;

	@Override
	public final PlayerContract get() {
		return providePlayerController(
				fragmentProvider.get(),
				sharedStateProvider.get(),
				volumeControllerProvider.get()
		);
	}
}
