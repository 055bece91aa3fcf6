// Stand-in for the maker's quametix library (not served): list of models.
package quametix.studios.android.database.e;

import java.util.List;

public interface d<M> extends List<M> {
}
