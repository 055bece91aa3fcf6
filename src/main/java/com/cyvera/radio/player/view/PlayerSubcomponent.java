package com.cyvera.radio.player.view;

import dagger.Subcomponent;

/**
 * Subcomponent used to provide dependencies needed for {@link RadioPlayerFragment} instances.
 */
@Subcomponent(modules = PlayerFragmentModule.class)
public interface PlayerSubcomponent extends dagger.android.AndroidInjector<RadioPlayerFragment> {

	/**
	 * Declares no members of its own; all factory methods come from the extended interface.
	 */
	@Subcomponent.Factory
	interface PlayerSubcomponentFactory extends dagger.android.AndroidInjector.Factory<RadioPlayerFragment> {
	}
}
