package quametix.studios.android.database;

// Stand-in for the maker's quametix library (not served): ContentProvider over the tables of a database.

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import quametix.studios.android.database.annotation.Authority;
import quametix.studios.android.database.annotation.PrimaryDatabase;

public abstract class g extends ContentProvider {

	private static b_2 primary;

	private b_2 database;

	@NonNull
	public abstract b_2 a();

	public static b_2 b() {
		return primary;
	}

	@Override
	public boolean onCreate() {
		database = a();
		database.a(getContext(), getClass().getAnnotation(Authority.class).value());
		if (database.getClass().isAnnotationPresent(PrimaryDatabase.class)) {
			primary = database;
		}
		return true;
	}

	private String table(Uri uri) {
		for (d_2 table : database.tables.values()) {
			if (table.name.equals(uri.getLastPathSegment())) {
				return table.name;
			}
		}
		throw new IllegalArgumentException("Unknown uri " + uri);
	}

	private void changed(Uri uri) {
		// Changes made inside a transaction are announced by whoever ends it.
		if (!database.e().inTransaction()) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
	}

	@Override
	public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
		final Cursor cursor = database.e().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Nullable
	@Override
	public String getType(@NonNull Uri uri) {
		return null;
	}

	@Override
	public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
		final long id = database.e().insert(table(uri), null, values);
		changed(uri);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
		final int count = database.e().delete(table(uri), selection, selectionArgs);
		changed(uri);
		return count;
	}

	@Override
	public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
		final int count = database.e().update(table(uri), values, selection, selectionArgs);
		changed(uri);
		return count;
	}

	@NonNull
	@Override
	public ContentProviderResult[] applyBatch(@NonNull ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
		final SQLiteDatabase db = database.e();
		final ContentProviderResult[] results;
		db.beginTransaction();
		try {
			results = super.applyBatch(operations);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		final Set<Uri> uris = new HashSet<>();
		for (ContentProviderOperation operation : operations) {
			uris.add(operation.getUri());
		}
		for (Uri uri : uris) {
			changed(uri);
		}
		return results;
	}
}
