package com.cyvera.radio.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvera.radio.view.ToolbarContext;
import com.cyvera.vlna.R;

import quametix.studios.android.ui.widget.FrameLayoutWidget;
import quametix.studios.android.ui.widget.ViewWidget;

/**
 * A frame holding a cover image and a NewsWebView. It moves the cover with the web content's
 * scroll and drives the toolbar through the ToolbarContext.
 */
public final class NewsDetailLayout extends FrameLayoutWidget {

    private ToolbarContext toolbarContext;
    private ImageView coverImage;

    /**
     * Same as {@link #NewsDetailLayout(Context, AttributeSet)} but with {@code null}
     * attributes.
     *
     * @param context The context with which view should be created.
     */
    public NewsDetailLayout(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Same as {@link #NewsDetailLayout(Context, AttributeSet, int)} with {@code 0}
     * as the default style.
     *
     * @param context The context with which view should be created.
     * @param attrs   The set of the initial attributes of which some are unspecified or {@code null}.
     */
    public NewsDetailLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Same as {@link FrameLayoutWidget#FrameLayoutWidget(Context, AttributeSet, int)}.
     *
     * @param context  The context with which view should be created.
     * @param attrs    The set of the initial attributes of which some are unspecified or {@code null}.
     * @param defStyle The default style to apply to this view.
     */
    public NewsDetailLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * May be null. The scroll handler then moves only the cover image.
     */
    public final void setToolbarContext(@Nullable ToolbarContext context) {
        this.toolbarContext = context;
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        // Both children are optional. Without the web view no listener is installed. Without the
        // cover image the handler does nothing, including the toolbar calls.
        this.coverImage = findViewById(R.id.cover_image);
        final NewsWebView webView = findViewById(R.id.web_view);
        if (webView != null) {
            webView.setOnScrollChangeListener(new ViewWidget.OnScrollChangeListener() {

                @Override
                public final void onScrollChanged(@NonNull View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The cover image follows the web content; the toolbar hides on scroll down and returns at the top.
                    if (NewsDetailLayout.this.coverImage != null) {
                        // Uses the negative of the scroll offset, so scrolling 120 px down moves
                        // the cover 120 px up.
                        NewsDetailLayout.this.coverImage.setTranslationY(-scrollY);
                        // Any downward step hides the toolbar. Scrolling up shows it again only
                        // once scrollY reaches exactly 0.
                        if (scrollY > oldScrollY) {
                            if (NewsDetailLayout.this.toolbarContext != null) {
                                NewsDetailLayout.this.toolbarContext.animateToolbarOut(2);
                            }
                        } else if (scrollY == 0) {
                            if (NewsDetailLayout.this.toolbarContext != null) {
                                NewsDetailLayout.this.toolbarContext.animateToolbarIn(2);
                            }
                        }
                    }
                }
            });
        }
    }
}
