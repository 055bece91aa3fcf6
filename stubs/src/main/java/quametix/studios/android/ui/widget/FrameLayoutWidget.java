package quametix.studios.android.ui.widget;

// Stand-in for the maker's quametix library (not served): the frame layout widget.

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.FrameLayout;

public class FrameLayoutWidget extends FrameLayout {

	public FrameLayoutWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public FrameLayoutWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
