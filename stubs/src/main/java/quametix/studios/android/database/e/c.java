package quametix.studios.android.database.e;

// Stand-in for the maker's quametix library (not served): cursor giving the model of its current row.

import android.database.Cursor;
import android.database.CursorWrapper;

import androidx.annotation.NonNull;

public class c<M extends e<M>> extends CursorWrapper {

	private final M model;

	protected c(@NonNull Cursor source, @NonNull M model) {
		super(source);
		this.model = model;
	}

	@NonNull
	public M c() {
		model.a(this);
		return model;
	}
}
