package quametix.studios.android.ui.widget;

// Stand-in for the maker's quametix library (not served): the seek bar widget.

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

public class SeekBarWidget extends AppCompatSeekBar {

	public SeekBarWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}
}
