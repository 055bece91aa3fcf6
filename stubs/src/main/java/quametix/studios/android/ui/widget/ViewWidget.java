package quametix.studios.android.ui.widget;

// Stand-in for the maker's quametix library (not served): the widget listener contracts.

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewWidget {

	interface OnScrollChangeListener {

		void onScrollChanged(@NonNull View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
	}
}
