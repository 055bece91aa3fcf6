package quametix.studios.android.ui.widget;

// Stand-in for the maker's quametix library (not served): the web view widget.

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WebViewWidget extends WebView {

	public WebViewWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
