/*
 * Supplies PlayerViewState to Dagger: each get call takes the fragment and the shared state from
 * their providers, delegates to PlayerFragmentModule.providePlayerViewState and fails with the
 * quoted message on a null result.
 */
package com.cyvera.radio.player.view;

public final class PlayerViewStateFactory implements dagger.internal.Factory<PlayerViewState> {

	public static PlayerViewState providePlayerViewState(
			RadioPlayerFragment fragment,
			SharedPlayerState sharedState
	) {
		return dagger.internal.Preconditions.checkNotNull(
				PlayerFragmentModule.providePlayerViewState(fragment, sharedState),
				"Cannot return null from a non-@Nullable @Provides method"
		);
	}

	private javax.inject.Provider<RadioPlayerFragment> fragmentProvider;

	private javax.inject.Provider<SharedPlayerState> sharedStateProvider;

	@Override
	public final PlayerViewState get() {
		return providePlayerViewState(fragmentProvider.get(), sharedStateProvider.get());
	}
}
