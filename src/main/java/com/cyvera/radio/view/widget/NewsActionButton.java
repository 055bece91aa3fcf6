package com.cyvera.radio.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvera.radio.ResourceIds;
import com.cyvera.vlna.R;

import quametix.studios.android.ui.widget.ImageButtonWidget;

/**
 * An image button that draws two filled shapes over its content: a quarter-circle wedge, and a
 * circle centred at a point offset from the top-right corner.
 */
public final class NewsActionButton extends ImageButtonWidget {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF arcBounds = new RectF();

    private int arcColor;
    private int circleColor;
    private float arcRadius;
    private float circleRadius;
    private int centerOffsetX;
    private int centerOffsetY;
    private int viewWidth;
    private int viewHeight;

    /**
     * Same as {@link #NewsActionButton(Context, AttributeSet)} but with {@code null} attributes.
     *
     * @param context The context with which view should be created.
     */
    public NewsActionButton(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Same as {@link #NewsActionButton(Context, AttributeSet, int)} with
     * {@code R.attr.newsActionButtonStyle} as the default style.
     *
     * @param context The context with which view should be created.
     * @param attrs   The set of the initial attributes of which some are unspecified or {@code null}.
     */
    public NewsActionButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.newsActionButtonStyle);
    }

    /**
     * Creates a new NewsActionButton, reading its arc and circle attributes from the given set.
     *
     * @param context  The context with which view should be created.
     * @param attrs    The set of the initial attributes of which some are unspecified or {@code null}.
     * @param defStyle The default style to apply to this view.
     */
    public NewsActionButton(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyle) {
        super(context, attrs, defStyle);
        // getIndex returns positions within ResourceIds.Styleable.NewsActionButton, so the numeric
        // branches below must follow that array's order. Attributes missing from the set are
        // skipped and keep their field default of zero.
        final TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.NewsActionButton, defStyle, 0);
        for (int i = 0; i < a.getIndexCount(); i++) {
            final int attr = a.getIndex(i);
            if (attr == 0) {
                this.arcColor = a.getColor(attr, this.arcColor);
            } else if (attr == 2) {
                this.circleColor = a.getColor(attr, this.circleColor);
            } else if (attr == 1) {
                // Radii are read as whole pixels and widened to float. The cast of the current
                // value serves only as the fallback.
                this.arcRadius = a.getDimensionPixelSize(attr, (int) this.arcRadius);
            } else if (attr == 5) {
                this.circleRadius = a.getDimensionPixelSize(attr, (int) this.circleRadius);
            } else if (attr == 3) {
                this.centerOffsetX = a.getDimensionPixelSize(attr, this.centerOffsetX);
            } else if (attr == 4) {
                this.centerOffsetY = a.getDimensionPixelSize(attr, this.centerOffsetY);
            }
        }
        // The array is recycled before the theme lookups. The theme values below replace anything
        // read above.
        a.recycle();
        final Resources.Theme theme = context.getTheme();
        final TypedValue typedValue = new TypedValue();
        // When colorAccent resolves, it overrides a circleColor set in XML or in a style.
        if (theme.resolveAttribute(R.attr.colorAccent, typedValue, true)) {
            this.circleColor = typedValue.data;
        }
        // The tint is applied only when the theme defines actionButtonTint.
        if (theme.resolveAttribute(R.attr.actionButtonTint, typedValue, true)) {
            setImageTintList(ColorStateList.valueOf(typedValue.data));
        }
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Cached for dispatchDraw. Both stay zero until the first size change, which puts the
        // centre at x = -centerOffsetX.
        this.viewWidth = width;
        this.viewHeight = height;
    }

    /**
     * Draws a quarter arc and a filled circle around the offset center over the button content.
     */
    @Override
    protected final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The centre is measured from the right edge. On a 96 px wide view with both offsets at
        // 24, the centre is (72, 24).
        final float cX = this.viewWidth - this.centerOffsetX;
        final float cY = this.centerOffsetY;
        this.paint.setColor(this.arcColor);
        this.arcBounds.set(cX - this.arcRadius, cY - this.arcRadius, cX + this.arcRadius, cY + this.arcRadius);
        // The sweep starts at 90 degrees (straight down in canvas coordinates) and runs clockwise
        // to 180, giving the lower-left quarter. useCenter closes it into a wedge.
        canvas.drawArc(this.arcBounds, 90f, 90f, true, this.paint);
        // Drawn after the arc, so the circle covers the wedge where they overlap.
        this.paint.setColor(this.circleColor);
        canvas.drawCircle(cX, cY, this.circleRadius, this.paint);
    }
}
