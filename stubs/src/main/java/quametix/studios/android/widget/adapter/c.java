package quametix.studios.android.widget.adapter;

// Stand-in for the maker's quametix library (not served): a widget adapter that takes listeners.

import androidx.annotation.NonNull;

public interface c {

	boolean isEmpty();

	void a(@NonNull h listener);

	void b(@NonNull h listener);

	void a(@NonNull g listener);

	void b(@NonNull g listener);
}
