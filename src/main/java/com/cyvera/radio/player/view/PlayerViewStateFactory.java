package com.cyvera.radio.player.view;

public final class PlayerViewStateFactory implements dagger.internal.b<PlayerViewState> {

	/**
	 * Same call path as the injected provider, with the null check on the module result.
	 */
	public static PlayerViewState providePlayerViewState(
			RadioPlayerFragment fragment,
			SharedPlayerState sharedState
	) {
		return dagger.internal.d.a(
				PlayerFragmentModule.providePlayerViewState(fragment, sharedState),
				"Cannot return null from a non-@Nullable @Provides method"
		);
	}

	private javax.inject.a_2<RadioPlayerFragment> fragmentProvider;

	private javax.inject.a_2<SharedPlayerState> sharedStateProvider;

	@Override
	public final Object a() {
		// Delegates with freshly resolved fragment and shared state on every call.
		return providePlayerViewState(fragmentProvider.a(), sharedStateProvider.a());
	}
}
