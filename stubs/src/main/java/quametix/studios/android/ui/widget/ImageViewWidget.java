package quametix.studios.android.ui.widget;

// Stand-in for the maker's quametix library (not served): the image view widget.

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class ImageViewWidget extends AppCompatImageView {

	public ImageViewWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}
}
