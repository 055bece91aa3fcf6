package com.cyvera.radio;

import com.cyvera.radio.data.DatabaseModule;
import com.cyvera.radio.service.api.ServiceModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Application component for root injection.
 */
@Component(
		modules = {
				ApplicationModule.class,
				DatabaseModule.class,
				ServiceModule.class,
				BindingModule.class
		}
)
@Singleton
public interface AppComponent {

	/**
	 * Injects the given application so application specific objects can be injected into it
	 * by this component.
	 *
	 * @param application The desired application to be injected with required objects.
	 */
	void inject(BaseApplication application);
}
