package quametix.studios.android.arkhitekton.view;

// Stand-in for the maker's quametix library (not served): view.

import android.view.View;

public interface a_2 {

	void onViewClick(View view);
}
