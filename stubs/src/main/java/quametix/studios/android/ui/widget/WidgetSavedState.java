package quametix.studios.android.ui.widget;

// Stand-in for the maker's quametix library (not served): the base of a widget's saved state.

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;

public abstract class WidgetSavedState extends View.BaseSavedState {

	protected WidgetSavedState(@NonNull Parcelable superState) {
		super(superState);
	}

	protected WidgetSavedState(@NonNull Parcel source) {
		super(source);
	}
}
