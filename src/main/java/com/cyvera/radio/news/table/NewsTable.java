package com.cyvera.radio.news.table;

import androidx.annotation.NonNull;

import com.cyvera.radio.data.RadioDatabase;
import com.cyvera.radio.news.News;

import quametix.studios.android.database.annotation.EntityName;
import quametix.studios.android.database.annotation.Model;
import quametix.studios.android.database.d.d;

/**
 * Database table definition for news.
 */
@EntityName("news")
@Model(News.class)
public final class NewsTable extends d<News> {

	/**
	 * Returns instance of news table associated with the main application's database.
	 *
	 * @return Table instance.
	 * @see RadioDatabase#getInstance()
	 */
	@NonNull
	public static NewsTable getTable() {
		// Always looked up through RadioDatabase.getInstance(); no table is created here.
		return RadioDatabase.getInstance().a(NewsTable.class);
	}

	/**
	 * Performs the base implementation and additionally calls {@link #i()}.
	 */
	@Override
	public final int b() {
		// The base result is returned unchanged; i() runs only after super.b() returns normally.
		int result = super.b();
		i();
		return result;
	}
}
