package quametix.studios.android.ui.widget;

// Stand-in for the maker's quametix library (not served): the text view widget.

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class TextViewWidget extends AppCompatTextView {

	public TextViewWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}
}
