package quametix.studios.android.database.e;

// Stand-in for the maker's quametix library (not served): list of models.

import java.util.ArrayList;

public class b<M> extends ArrayList<M> implements d<M> {

	public b(int initialCapacity) {
		super(initialCapacity);
	}
}
