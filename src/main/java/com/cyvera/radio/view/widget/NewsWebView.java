package com.cyvera.radio.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvera.radio.util.AssetReader;

import quametix.studios.android.ui.widget.ViewWidget;
import quametix.studios.android.ui.widget.WebViewWidget;

/**
 * A WebView for news content. It forwards scroll changes to a single listener and shares a
 * stylesheet string loaded from assets.
 */
public final class NewsWebView extends WebViewWidget {

    /**
     * Loads the stylesheets from assets once and caches their concatenation.
     */
    public static final class CssLoader {

        /**
         * Static, so the value is shared by every instance in the process and stays filled after
         * the first load.
         */
        public static String css;

        CssLoader(Context context) {
            // An empty or null value counts as not loaded, so the assets are read again whenever
            // the previous result was empty.
            if (TextUtils.isEmpty(css)) {
                final String styles = AssetReader.readAsset(context.getAssets(), "html/styles.css");
                final String colors = AssetReader.readAsset(context.getAssets(), "html/colors.css");
                // colors.css is appended only when it is non-empty.
                css = styles + (TextUtils.isEmpty(colors) ? "" : colors);
            }
        }
    }

    private CssLoader cssLoader;
    private ViewWidget.OnScrollChangeListener scrollChangeListener;

    /**
     * Same as {@link #NewsWebView(Context, AttributeSet)} but with {@code null}
     * attributes.
     *
     * @param context The context with which view should be created.
     */
    public NewsWebView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Same as {@link #NewsWebView(Context, AttributeSet, int)} with
     * {@code android.R.attr.webViewStyle} as the default style.
     *
     * @param context The context with which view should be created.
     * @param attrs   The set of the initial attributes of which some are unspecified or {@code null}.
     */
    public NewsWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    /**
     * Creates a new NewsWebView with JavaScript, file access and DOM storage enabled.
     *
     * @param context  The context with which view should be created.
     * @param attrs    The set of the initial attributes of which some are unspecified or {@code null}.
     * @param defStyle The default style to apply to this view.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public NewsWebView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyle) {
        super(context, attrs, defStyle);
        // Constructing the loader is what fills CssLoader.css. The instance holds no state of its
        // own.
        this.cssLoader = new CssLoader(context);
        setWebViewClient(null);
        setWebChromeClient(new WebChromeClient());
        // The settings are left untouched in the layout editor preview.
        if (!isInEditMode()) {
            final WebSettings settings = getSettings();
            if (settings != null) {
                settings.setJavaScriptEnabled(true);
                settings.setAllowFileAccess(true);
                settings.setDomStorageEnabled(true);
            }
        }
    }

    /**
     * Only one listener is kept. Setting another replaces it, and null removes it.
     */
    public final void setOnScrollChangeListener(@Nullable ViewWidget.OnScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }

    @Override
    protected final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Called after super, so the listener sees the updated position. t and oldt are the
        // vertical scroll offsets in pixels.
        if (this.scrollChangeListener != null) {
            this.scrollChangeListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
