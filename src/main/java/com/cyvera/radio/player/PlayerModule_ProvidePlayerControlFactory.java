package com.cyvera.radio.player;

import android.content.Context;

import com.cyvera.radio.player.control.VolumeController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvidePlayerControlFactory implements Factory<VolumeController> {
	/*
	 * Members =====================================================================================
	 */

	/**
	 * A context that may be used for creation of {@link VolumeController}.
	 */
	private Provider<Context> contextProvider;

	/*
	 * Constructors ================================================================================
	 */

	public PlayerModule_ProvidePlayerControlFactory(Provider<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	/*
	 * Methods =====================================================================================
	 */

	/**
	 * Getter for the {@link VolumeController} represented by the {@link PlayerModule}.
	 *
	 * @param context A context that may be used for creation of {@link VolumeController}.
	 * @return {@link VolumeController} instance.
	 */
	public static VolumeController provideControl(Context context) {
		// If the module returns null, checkNotNull throws NullPointerException with this message,
		// enforcing the non-null contract at runtime.
		return Preconditions.checkNotNull(PlayerModule.providePlayerControl(context),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public VolumeController get() {
		// The context is taken from the provider on every get(), and a new controller is created
		// each time.
		return provideControl(contextProvider.get());
	}

}
