package com.cyvera.radio.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A FrameLayout that records the system window insets it receives and still passes them on to its
 * children through the normal dispatch.
 */
public final class InsetLayout extends FrameLayout {

    /**
     * Listener that may be registered via {@link #setOnWindowInsetsChangeListener(WindowInsetsListener)}.
     */
    public interface WindowInsetsListener {}

    private WindowInsetsListener insetsListener;
    private Rect systemWindowInsets = new Rect();

    /**
     * Same as {@link #InsetLayout(Context, AttributeSet)} but with {@code null} attributes.
     *
     * @param context The context with which view should be created.
     */
    public InsetLayout(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Same as {@link #InsetLayout(Context, AttributeSet, int)} with {@code 0}
     * as the default style.
     *
     * @param context The context with which view should be created.
     * @param attrs   The set of the initial attributes of which some are unspecified or {@code null}.
     */
    public InsetLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Same as {@link FrameLayout#FrameLayout(Context, AttributeSet, int)}.
     *
     * @param context  The context with which view should be created.
     * @param attrs    The set of the initial attributes of which some are unspecified or {@code null}.
     * @param defStyle The default style to apply to this view.
     */
    public InsetLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setOnWindowInsetsChangeListener(@Nullable WindowInsetsListener listener) {
        insetsListener = listener;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Read from the insets before they are handed to super. The same Rect instance is
        // overwritten on every pass, so no object is allocated per dispatch.
        systemWindowInsets.set(
                insets.getSystemWindowInsetLeft(),
                insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(),
                insets.getSystemWindowInsetBottom()
        );
        return super.onApplyWindowInsets(insets);
    }

    @NonNull
    public final Rect getSystemWindowInsets() {
        // Returns the stored Rect itself, so callers see later updates. It holds all zeros until
        // the first inset pass.
        return systemWindowInsets;
    }
}
