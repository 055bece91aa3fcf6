package quametix.studios.android.database.e;

// Stand-in for the maker's quametix library (not served): database entity model over its @Column fields.

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import quametix.studios.android.database.annotation.Column;

public abstract class e<M extends e<M>> implements Parcelable {

	protected e() {
	}

	protected e(@NonNull Parcel in) {
		for (Field field : columns(getClass())) {
			set(field, in.readValue(getClass().getClassLoader()));
		}
	}

	@NonNull
	public static List<Field> columns(@NonNull Class<?> model) {
		final List<Field> fields = new ArrayList<>();
		for (Field field : model.getFields()) {
			if (field.isAnnotationPresent(Column.class)) {
				fields.add(field);
			}
		}
		return fields;
	}

	public boolean a(@NonNull Cursor cursor) {
		if (cursor.isBeforeFirst() || cursor.isAfterLast()) {
			return false;
		}
		for (Field field : columns(getClass())) {
			final int index = cursor.getColumnIndex(field.getAnnotation(Column.class).value());
			if (index < 0) {
				continue;
			}
			final Class<?> type = field.getType();
			set(field, cursor.isNull(index) ? null
					: type == Long.class ? (Object) cursor.getLong(index)
					: type == Boolean.class ? (Object) (cursor.getLong(index) != 0)
					: cursor.getString(index));
		}
		return true;
	}

	@NonNull
	public ContentValues b() {
		final ContentValues values = new ContentValues();
		for (Field field : columns(getClass())) {
			final Object value = get(field);
			final String name = field.getAnnotation(Column.class).value();
			if (value instanceof Long) {
				values.put(name, (Long) value);
			} else if (value instanceof Boolean) {
				values.put(name, (Boolean) value);
			} else if (value != null) {
				values.put(name, value.toString());
			}
		}
		return values;
	}

	@Override
	public void writeToParcel(@NonNull Parcel dest, int flags) {
		for (Field field : columns(getClass())) {
			dest.writeValue(get(field));
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	private Object get(Field field) {
		try {
			return field.get(this);
		} catch (IllegalAccessException ex) {
			throw new IllegalStateException(ex);
		}
	}

	private void set(Field field, Object value) {
		try {
			field.set(this, value);
		} catch (IllegalAccessException ex) {
			throw new IllegalStateException(ex);
		}
	}
}
