/*
 * Declares the activity-level injector for RadioActivity, backed by PlayerActivityModule, with a
 * factory that DaggerAppComponent implements to create one per activity instance.
 */
package com.cyvera.radio;

import com.cyvera.radio.player.view.PlayerActivityModule;
import com.cyvera.radio.player.view.RadioActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = PlayerActivityModule.class)
public interface RadioActivitySubcomponent extends AndroidInjector<RadioActivity> {

	@Subcomponent.Factory
	interface RadioActivitySubcomponentFactory extends AndroidInjector.Factory<RadioActivity> {}
}
