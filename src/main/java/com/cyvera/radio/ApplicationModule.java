package com.cyvera.radio;

import android.app.Application;

import androidx.annotation.NonNull;

import dagger.Module;

/**
 * Component module that is responsible for providing objects global for the whole application.
 */
@Module
public final class ApplicationModule {

	/**
	 * Application on the context of which this module instance was specified.
	 */
	final Application application;

	/**
	 * Create new ApplicationModule instance.
	 *
	 * @param application Application on the context of which this module instance should be specified.
	 */
	ApplicationModule(@NonNull Application application) {
		// Stored as given; ContextFactory hands this object out as the Context and throws if it is
		// null.
		this.application = application;
	}
}
