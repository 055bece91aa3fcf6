package com.cyvera.radio.data;

import androidx.annotation.NonNull;

import quametix.studios.android.database.annotation.Authority;
import quametix.studios.android.database.b_2;
import quametix.studios.android.database.g;

/**
 * A provider that can be used to access data stored within application's primary
 * {@link RadioDatabase database}.
 */
@Authority("com.cyvera.vlna.Provider")
public final class PrimaryProvider extends g {

	/**
	 * Constructors ==================================================================================================
	 */

	public PrimaryProvider() {
		super();
	}

	/**
	 * Methods =======================================================================================================
	 */

	/**
	 * Creates the primary database accessed through this provider.
	 */
	@Override
	@NonNull
	public final b_2 a() {
		// RadioDatabase.getInstance casts PrimaryProvider.b() to RadioDatabase, so this method has
		// to keep returning that type for the cast to hold.
		return new RadioDatabase();
	}
}
