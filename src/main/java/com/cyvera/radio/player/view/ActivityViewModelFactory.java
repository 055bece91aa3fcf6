/*
 * Supplies SharedPlayerState to Dagger: get takes a RadioActivity from its provider and passes it
 * to PlayerActivityModule, and the static helper fails with the quoted message on a null result.
 */
package com.cyvera.radio.player.view;

public final class ActivityViewModelFactory implements dagger.internal.Factory<SharedPlayerState> {

	public static SharedPlayerState provideSharedPlayerState(RadioActivity activity) {
		return dagger.internal.Preconditions.checkNotNull(PlayerActivityModule.provideSharedPlayerState(activity), "Cannot return " +
				"null from a non-@Nullable @Provides method");
	}

	private javax.inject.Provider<RadioActivity> activityProvider;

	@Override
	public final SharedPlayerState get() {
		return provideSharedPlayerState(activityProvider.get());
	}
}
