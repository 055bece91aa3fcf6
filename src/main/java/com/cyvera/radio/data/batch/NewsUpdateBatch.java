package com.cyvera.radio.data.batch;

import android.content.ContentProviderOperation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvera.radio.data.RadioDatabase;
import com.cyvera.radio.news.News;
import com.cyvera.radio.news.table.NewsTable;

import java.util.ArrayList;
import java.util.List;

import quametix.studios.android.arkhitekton.d.g;

/**
 * One from several batch operations that can be performed by the application. This specific batch
 * updates the {@link NewsTable news table} with the specified news items.
 */
@Deprecated
public final class NewsUpdateBatch extends BatchOperation<Integer, NewsTable> {

	/**
	 * News items to be stored to the {@link NewsTable}.
	 */
	public List<News> newsItems;

	/**
	 * Creates a new instance of {@link NewsUpdateBatch} operation.
	 */
	public NewsUpdateBatch() {
		super(NewsTable.class);
	}

	@Override
	public final void a(@NonNull RadioDatabase db, @NonNull NewsTable table, @Nullable Integer result) {
		super.a(db, table, result);
		table.j();
	}

	@Nullable
	@Override
	public final Integer a(@NonNull NewsTable table) {
		// newsItems is checked with this message before any table call, so the list must be
		// assigned before the batch runs.
		g.a(newsItems, "No news to update specified!");
		final ArrayList<ContentProviderOperation> ops = new ArrayList<>(this.newsItems.size());
		// Order is table.b(), then operations built from newsItems, then table.a(ops).
		table.b();
		ops.addAll(table.a(newsItems));
		table.a(ops);

		// Always 0, whatever the number of items stored.
		return 0;
	}
}
