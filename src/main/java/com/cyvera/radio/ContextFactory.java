/*
 * Provides the application held by an ApplicationModule as a Context and throws
 * NullPointerException when it is null. get delegates to the static method, which
 * DaggerAppComponent also calls directly.
 */
package com.cyvera.radio;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
	private ApplicationModule module;

	public ContextFactory(ApplicationModule module) {
		this.module = module;
	}

	@Override
	public final Context get() {
		return provideContext(module);
	}

	public static Context provideContext(ApplicationModule module) {
		return Preconditions.checkNotNull(module.application, "Cannot return null from a non-@Nullable @Provides method");
	}
}
