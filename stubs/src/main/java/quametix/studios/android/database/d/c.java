package quametix.studios.android.database.d;

// Stand-in for the maker's quametix library (not served): batch operation over one table of the primary database.

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import quametix.studios.android.database.b_2;
import quametix.studios.android.database.d_2;
import quametix.studios.android.database.g;

public abstract class c<R, E extends d_2, D extends b_2> {

	private final Class<E> table;

	private final Class<D> database;

	protected c(@NonNull Class<E> table, @NonNull Class<D> database) {
		this.table = table;
		this.database = database;
	}

	@Nullable
	public abstract R a(@NonNull E table);

	public void a(@NonNull D db, @NonNull E table, @Nullable R result) {
	}

	// Runs the batch synchronously in one transaction of the primary database; its hooks run after the commit.
	public final void a() {
		final D db = database.cast(g.b());
		final E entity = db.a(table);
		final SQLiteDatabase sql = db.e();
		final R result;
		sql.beginTransaction();
		try {
			result = a(entity);
			sql.setTransactionSuccessful();
		} finally {
			sql.endTransaction();
		}
		a(db, entity, result);
	}
}
