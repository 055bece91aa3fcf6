package quametix.studios.android.ui.widget;

// Stand-in for the maker's quametix library (not served): the image button widget.

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

public class ImageButtonWidget extends AppCompatImageButton {

	public ImageButtonWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public ImageButtonWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
