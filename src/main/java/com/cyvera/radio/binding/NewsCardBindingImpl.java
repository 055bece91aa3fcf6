/*
 * Fills a news card from a News item and an image loader. Each setter stores its value, sets its
 * own dirty bit and requests a rebind. executeBindings() later takes and clears the bits under the
 * lock and updates only the views those bits reach. The date, title and summary depend on the item
 * alone, while the cover depends on both inputs. The constructor maps five views from the layout
 * and sets the initial-bind bit, so the first pass fills all of them.
 */
package com.cyvera.radio.binding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.cyvera.radio.util.DateUtils;
import com.cyvera.vlna.R;

/**
 * Bits in dirtyFlags: 0x1 news item, 0x2 image loader, 0x4 the initial full bind set in the
 * constructor.
 */
public final class NewsCardBindingImpl extends NewsCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Every access after construction holds the lock on this. The constructor body replaces -1
     * with 0x4 before it requests the first rebind.
     */
    private long dirtyFlags = -1;

    @androidx.annotation.NonNull
    private final CardView cardView;
    @androidx.annotation.NonNull
    private final TextView dateView;
    @androidx.annotation.NonNull
    private final TextView titleView;
    @androidx.annotation.NonNull
    private final TextView summaryView;

    public NewsCardBindingImpl(
            @androidx.annotation.Nullable final androidx.databinding.DataBindingComponent bindingComponent,
            @androidx.annotation.NonNull final View view
    ) {
        // mapBindings collects five views, indexed as the private constructor reads them: 0 card,
        // 1 cover, 2 date, 3 title, 4 summary.
        this(
                bindingComponent,
                view,
                mapBindings(
                        bindingComponent,
                        view,
                        5,
                        includes,
                        viewsWithIds
                )
        );
    }

    private NewsCardBindingImpl(
            final androidx.databinding.DataBindingComponent bindingComponent,
            final View view,
            final Object[] objects
    ) {
        super(
                bindingComponent,
                view,
                (ImageView) objects[1]
        );
        // The cover view arrives through the superclass field, so its tag is cleared here along
        // with the other four views.
        this.coverView.setTag(null);
        this.cardView = (CardView) objects[0];
        this.cardView.setTag(null);
        this.dateView = (TextView) objects[2];
        this.dateView.setTag(null);
        this.titleView = (TextView) objects[3];
        this.titleView.setTag(null);
        this.summaryView = (TextView) objects[4];
        this.summaryView.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // 0x4 is in both masks in executeBindings(), so the first bind fills every view.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Property id 2 is the same id setVariable() routes here. Bit 0x1 is in both masks, so a new
     * item rewrites the texts and the cover.
     */
    @Override
    public final void setNewsItem(@androidx.annotation.Nullable final com.cyvera.radio.news.News newsItem) {
        this.newsItem = newsItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Only 0x2 is set, which is in mask 0x7 but not 0x5. A new loader reloads the cover and leaves
     * the date, title and summary as they were.
     */
    @Override
    public final void setImageLoader(@androidx.annotation.Nullable final quametix.studios.android.b.c imageLoader) {
        this.imageLoader = imageLoader;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Local dirty flags for the current data binding update:
        long dirtyFlags;
        synchronized (this) {
            // Stores current flags.
            dirtyFlags = this.dirtyFlags;
            // Resets them for the next update.
            this.dirtyFlags = 0L;
        }
        // Local values for current data binding update:
        String coverUri = null;
        String summary = null;
        String updatedText = null;
        String title = null;
        // Both inputs are copied after the bits are cleared, so a setter that runs during this
        // pass is picked up by the next one.
        com.cyvera.radio.news.News newsItem = this.newsItem;
        quametix.studios.android.b.c imageLoader = this.imageLoader;

        if ((dirtyFlags & 0x7L) != 0) {
            // Worked: with only 0x2 set, 0x2 & 0x5 is 0, so updatedText, title and summary stay
            // null here and are never applied below.
            if ((dirtyFlags & 0x5L) != 0) {
                Long updated = null;
                if (newsItem != null) {
                    summary = newsItem.summary;
                    updated = newsItem.updated;
                    title = newsItem.title;
                }
                // A missing update time is formatted as 0.
                updatedText = DateUtils.Implementation.formatTime(updated == null ? 0L : updated.longValue(), "dd.MM.yyyy");
            }
            // Read for any dirty bit, because the cover bind below uses coverUri whenever any bit
            // is set.
            coverUri = newsItem != null ? newsItem.coverUri : null;
        }

        // The cover is rebound on any change, since it depends on both the item's URI and the
        // image loader; with a null item the URI passed is null. Context.getDrawable exists from
        // API 21, and older releases use the Resources overload.
        if ((dirtyFlags & 0x7L) != 0) {
            // View bind.
            com.cyvera.radio.view.a.ImageBindings.setImage(
                    coverView,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? coverView.getContext().getDrawable(R.drawable.img_placeholder_news) : coverView.getResources().getDrawable(R.drawable.img_placeholder_news),
                    imageLoader,
                    coverUri
            );
        }
        // The mask matches the block that filled these values, so nulls reach the text views only
        // when the item itself is null.
        if ((dirtyFlags & 0x5L) != 0) {
            // View bind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, updatedText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryView, summary);
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int index) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, @androidx.annotation.Nullable final Object variable) {
        // Ids 2 and 5 match the property ids the setters notify. Any other id returns false and
        // stores nothing.
        if (variableId == 2) {
            setNewsItem((com.cyvera.radio.news.News) variable);
        } else if (variableId == 5) {
            setImageLoader((quametix.studios.android.b.c) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwriting the bits instead of or-ing them drops the pending ones. Nothing is lost,
            // because 0x4 alone passes every test in executeBindings().
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
