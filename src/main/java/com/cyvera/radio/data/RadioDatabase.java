package com.cyvera.radio.data;

import androidx.annotation.NonNull;

import com.cyvera.radio.Locales;
import com.cyvera.radio.news.table.NewsTable;
import com.cyvera.radio.player.playlist.PlaylistRepository;

import java.util.Locale;

import quametix.studios.android.database.annotation.DatabaseEntities;
import quametix.studios.android.database.annotation.PrimaryDatabase;
import quametix.studios.android.database.b_2;

/**
 * Application's primary SQLite database stored in {@code radio.db}.
 */
@DatabaseEntities({
		PlaylistRepository.class,
		NewsTable.class
})
@PrimaryDatabase
public final class RadioDatabase extends b_2 {

	/*
	 * Constructors ==================================================================================================
	 */

	/**
	 * Creates a new instance of RadioDatabase backed by the {@code radio.db} file.
	 */
	RadioDatabase() {
		// The database file name is fixed here, and every RadioDatabase built through this
		// constructor uses the same radio.db file.
		super("radio.db");
		// Remember the application locale and apply it to the database only when the flag is set.
		final Locale locale = b = Locales.SlovakLocale.slovak;
		// The flag is bit 0x10 (value 16) of f; with it clear, only b receives the Slovak locale.
		if ((f & 0x10) != 0) {
			super.e().setLocale(locale);
		}
	}

	/*
	 * Methods =======================================================================================================
	 */

	/**
	 * Returns singleton instance of {@link RadioDatabase} instantiated by {@link PrimaryProvider}.
	 *
	 * @return Singleton RadioDatabase with all registered entities.
	 */
	@NonNull
	public static RadioDatabase getInstance() {
		// A ClassCastException is thrown here if the provider ever hands back a database of
		// another type.
		return (RadioDatabase) PrimaryProvider.b();
	}
}
