package quametix.studios.android.database;

// Stand-in for the maker's quametix library (not served): SQLite database definition.

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import quametix.studios.android.database.annotation.Column;
import quametix.studios.android.database.annotation.DatabaseEntities;
import quametix.studios.android.database.e.e;

public abstract class b_2 {

	/*
	 * Members =======================================================================================================
	 */

	protected Locale b;

	protected int f;

	final Map<Class<?>, d_2> tables = new LinkedHashMap<>();

	private final String fileName;

	Context context;

	String authority;

	private SQLiteOpenHelper helper;

	/*
	 * Constructors ==================================================================================================
	 */

	protected b_2(@NonNull String fileName) {
		this.fileName = fileName;
		try {
			for (Class<?> type : getClass().getAnnotation(DatabaseEntities.class).value()) {
				final d_2 table = (d_2) type.getDeclaredConstructor().newInstance();
				table.database = this;
				tables.put(type, table);
			}
		} catch (ReflectiveOperationException ex) {
			throw new IllegalStateException(ex);
		}
	}

	/*
	 * Methods =======================================================================================================
	 */

	final void a(@NonNull Context context, @NonNull String authority) {
		this.context = context;
		this.authority = authority;
		this.helper = new SQLiteOpenHelper(context, fileName, null, 1) {

			@Override
			public void onCreate(SQLiteDatabase db) {
				for (d_2 table : tables.values()) {
					final StringBuilder columns = new StringBuilder();
					for (Field field : e.columns(table.model)) {
						final String name = field.getAnnotation(Column.class).value();
						final Column.Primary primary = field.getAnnotation(Column.Primary.class);
						columns.append(columns.length() == 0 ? "" : ", ").append(name).append(field.getType() == String.class ? " TEXT" : " INTEGER");
						if (primary != null || "_id".equals(name)) {
							columns.append(primary != null && primary.autoincrement() ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
						}
					}
					db.execSQL("CREATE TABLE " + table.name + " (" + columns + ")");
				}
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	@NonNull
	public SQLiteDatabase e() {
		return helper.getWritableDatabase();
	}

	@NonNull
	public <T extends d_2> T a(@NonNull Class<T> table) {
		return table.cast(tables.get(table));
	}
}
