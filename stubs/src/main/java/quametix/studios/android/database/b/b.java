package quametix.studios.android.database.b;

// Stand-in for the maker's quametix library (not served): CursorLoader builder.

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

public class b {

	public f a;

	public g b;

	public String[] c;

	private final Uri uri;

	public b(@NonNull Uri uri) {
		this.uri = uri;
	}

	@NonNull
	public Loader<Cursor> a(@NonNull Context context) {
		return new CursorLoader(context, uri, null, a != null ? a.selection : null, c, b != null ? b.order : null);
	}
}
