package quametix.studios.android.database.e;

// Stand-in for the maker's quametix library (not served): list of models.

import java.util.List;

public interface d<M> extends List<M> {
}
