package com.cyvera.radio.view.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvera.radio.view.ToolbarContext;

import quametix.studios.android.ui.widget.WidgetSavedState;

/**
 * A frame around the RecyclerView with id android.R.id.list. It hides the toolbar while the list
 * scrolls down and shows it again at the top. The offset and the toolbar state survive
 * instance-state saving.
 */
public final class NewsListLayout extends FrameLayout {

    /**
     * Carries the accumulated scroll offset and the toolbar visibility across a save and restore.
     */
    public static final class SavedState extends WidgetSavedState {

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {

            @Override
            public final SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public final SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private int scrollOffset;
        private boolean toolbarVisible;

        /**
         * Used when saving. The fields start at 0 and false, and the outer class fills them in.
         */
        protected SavedState(@NonNull Parcelable source) {
            super(source);
        }

        /**
         * Reads the fields in the order writeToParcel writes them: scrollOffset first, then the
         * visibility flag as an int.
         */
        protected SavedState(@NonNull Parcel source) {
            super(source);
            this.scrollOffset = source.readInt();
            this.toolbarVisible = source.readInt() == 1;
        }

        @Override
        public final void writeToParcel(Parcel destination, int flags) {
            super.writeToParcel(destination, flags);
            // The boolean is written as 1 or 0. Any change to this order must be mirrored in the
            // Parcel constructor.
            destination.writeInt(this.scrollOffset);
            destination.writeInt(this.toolbarVisible ? 1 : 0);
        }
    }

    private ToolbarContext toolbarContext;
    /**
     * The sum of every dy reported since creation or restore, where 0 is taken as the top of the
     * list.
     */
    private int scrollOffset;

    /**
     * Same as {@link #NewsListLayout(Context, AttributeSet)} but with {@code null}
     * attributes.
     *
     * @param context The context with which view should be created.
     */
    public NewsListLayout(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Same as {@link #NewsListLayout(Context, AttributeSet, int)} with {@code 0}
     * as the default style.
     *
     * @param context The context with which view should be created.
     * @param attrs   The set of the initial attributes of which some are unspecified or {@code null}.
     */
    public NewsListLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Same as {@link FrameLayout#FrameLayout(Context, AttributeSet, int)}.
     *
     * @param context  The context with which view should be created.
     * @param attrs    The set of the initial attributes of which some are unspecified or {@code null}.
     * @param defStyle The default style to apply to this view.
     */
    public NewsListLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setToolbarContext(@Nullable ToolbarContext context) {
        this.toolbarContext = context;
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        final RecyclerView listView = findViewById(android.R.id.list);
        if (listView != null) {
            listView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Tracks the accumulated vertical offset to bring the toolbar back at the top.
                    NewsListLayout.this.scrollOffset += dy;
                    // For example, dy values of 40 then -40 bring the offset back to 0 and show
                    // the toolbar. An upward scroll that stops short of 0 leaves the toolbar
                    // hidden.
                    if (dy > 0) {
                        hideToolbar();
                    } else if (NewsListLayout.this.scrollOffset == 0) {
                        showToolbar();
                    }
                }
            });
        }
    }

    private void hideToolbar() {
        if (this.toolbarContext != null) {
            this.toolbarContext.animateToolbarOut(2);
        }
    }

    private void showToolbar() {
        if (this.toolbarContext != null) {
            this.toolbarContext.animateToolbarIn(2);
        }
    }

    @Override
    protected final Parcelable onSaveInstanceState() {
        final SavedState savedState = new SavedState(super.onSaveInstanceState());
        savedState.scrollOffset = this.scrollOffset;
        // Recorded as hidden when no ToolbarContext is set.
        savedState.toolbarVisible = this.toolbarContext != null && this.toolbarContext.isToolbarVisible();
        return savedState;
    }

    @Override
    protected final void onRestoreInstanceState(Parcelable state) {
        // States not created by this class go straight to super.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        final SavedState savedState = (SavedState) state;
        // The super state is restored first, then the offset, and then the toolbar is animated to
        // the saved visibility. If no ToolbarContext is set yet, the toolbar step does nothing.
        super.onRestoreInstanceState(savedState.getSuperState());
        this.scrollOffset = savedState.scrollOffset;
        if (savedState.toolbarVisible) {
            showToolbar();
        } else {
            hideToolbar();
        }
    }
}
