package quametix.studios.android.ui.widget;

// Stand-in for the maker's quametix library (not served): a view that can be pulled to refresh.

import androidx.annotation.NonNull;

public interface Refreshable {

	interface OnRefreshListener {

		void onRefresh(@NonNull Refreshable refreshable);
	}

	void setRefreshing(boolean refreshing);
}
