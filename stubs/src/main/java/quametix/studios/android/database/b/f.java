package quametix.studios.android.database.b;

// Stand-in for the maker's quametix library (not served): loader selection and its arguments.

import androidx.annotation.NonNull;

public class f {

	final String selection;

	public f(@NonNull String selection) {
		this.selection = selection;
	}

	@NonNull
	public static String[] a(@NonNull Object... args) {
		final String[] strings = new String[args.length];
		for (int i = 0; i < args.length; i++) {
			strings[i] = String.valueOf(args[i]);
		}
		return strings;
	}
}
