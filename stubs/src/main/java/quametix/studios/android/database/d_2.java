package quametix.studios.android.database;

// Stand-in for the maker's quametix library (not served): database table base.

import android.content.ContentResolver;
import android.net.Uri;

import androidx.annotation.NonNull;

import quametix.studios.android.database.annotation.EntityName;
import quametix.studios.android.database.annotation.Model;

public abstract class d_2 {

	final String name = getClass().getAnnotation(EntityName.class).value();

	final Class<?> model = getClass().getAnnotation(Model.class).value();

	b_2 database;

	@NonNull
	public Uri d() {
		return Uri.parse("content://" + database.authority + "/" + name);
	}

	@NonNull
	protected final ContentResolver c() {
		return database.context.getContentResolver();
	}
}
