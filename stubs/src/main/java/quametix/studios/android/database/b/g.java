package quametix.studios.android.database.b;

// Stand-in for the maker's quametix library (not served): loader sort order.

import androidx.annotation.NonNull;

public class g {

	private final String direction;

	String order;

	public g(@NonNull String direction) {
		this.direction = direction;
	}

	@NonNull
	public g a(@NonNull String column) {
		order = (order == null ? "" : order + ", ") + column + " " + direction;
		return this;
	}
}
