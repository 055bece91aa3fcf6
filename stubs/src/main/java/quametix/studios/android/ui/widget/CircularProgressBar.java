package quametix.studios.android.ui.widget;

// Stand-in for the maker's quametix library (not served): the circular (indeterminate spinner) progress bar.

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ProgressBar;

public class CircularProgressBar extends ProgressBar {

	public CircularProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}
}
