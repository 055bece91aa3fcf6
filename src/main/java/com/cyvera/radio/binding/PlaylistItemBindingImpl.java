/*
 * Shows one playlist row: a PlaylistSong's title and artist in two text views, plus an icon whose
 * visibility follows the selected flag. setPlaylistItem() and setSelected() each store their
 * value, set their own dirty bit and request a rebind. executeBindings() takes and clears the bits
 * under the lock and touches only the views those bits reach. The four views are mapped from the
 * layout once, in the constructor, which also sets the initial-bind bit.
 */
package com.cyvera.radio.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import quametix.studios.android.ui.widget.ImageViewWidget;

public final class PlaylistItemBindingImpl extends PlaylistItemBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Bits: 0x1 item, 0x2 selected, 0x4 initial full bind. The constructor replaces -1 with 0x4.
     */
    private long dirtyFlags = -1;

    @androidx.annotation.NonNull
    private final LinearLayout container;
    @androidx.annotation.NonNull
    private final TextView titleView;
    @androidx.annotation.NonNull
    private final TextView artistView;
    @androidx.annotation.NonNull
    private final ImageViewWidget itemIconView;

    public PlaylistItemBindingImpl(
            @androidx.annotation.Nullable final androidx.databinding.DataBindingComponent bindingComponent,
            @androidx.annotation.NonNull final View view
    ) {
        // Four views are mapped: 0 container, 1 title, 2 artist, 3 icon, matching the casts in the
        // private constructor.
        this(
                bindingComponent,
                view,
                mapBindings(
                        bindingComponent,
                        view,
                        4,
                        includes,
                        viewsWithIds
                )
        );
    }

    private PlaylistItemBindingImpl(
            final androidx.databinding.DataBindingComponent bindingComponent,
            final View view,
            final Object[] objects
    ) {
        super(bindingComponent, view);
        this.container = (LinearLayout) objects[0];
        this.container.setTag(null);
        this.titleView = (TextView) objects[1];
        this.titleView.setTag(null);
        this.artistView = (TextView) objects[2];
        this.artistView.setTag(null);
        this.itemIconView = (ImageViewWidget) objects[3];
        this.itemIconView.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // 0x4 is in both masks 0x6 and 0x5, so the first bind sets the texts and the icon
            // visibility.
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
     * 0x1 reaches only mask 0x5, so a new item rewrites the title and artist. Property id 1 is the
     * one setVariable() routes here.
     */
    @Override
    public final void setPlaylistItem(@androidx.annotation.Nullable final com.cyvera.radio.data.mapping.PlaylistSong playlistItem) {
        this.playlistItem = playlistItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Worked: setSelected(true) sets 0x2. 0x2 & 0x6 is nonzero and 0x2 & 0x5 is 0, so only the
     * icon turns visible and the texts stay.
     */
    @Override
    public final void setSelected(final boolean selected) {
        this.selected = selected;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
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
        String title = null;
        // Both inputs are copied after the bits are cleared, so a setter that runs during this
        // pass is picked up by the next one.
        com.cyvera.radio.data.mapping.PlaylistSong playlistItem = this.playlistItem;
        String artist = null;
        boolean selected = this.selected;
        int itemIconVisibility = 0;

        // Selection and item are handled apart. Toggling selected (0x2) only changes icon
        // visibility, while a new item (0x1) only rewrites the texts.
        if ((dirtyFlags & 0x6L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                // Processes related dirty flags.
                dirtyFlags |= selected ? 0x10L : 0x8L;
            }
            // The icon is shown only for the selected item.
            itemIconVisibility = selected ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null item, title and artist stay null and null is passed to both text views.
            if (playlistItem != null) {
                title = playlistItem.title;
                artist = playlistItem.artist;
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // View bind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artistView, artist);
        }
        // INVISIBLE keeps the icon's space, so selecting a row does not shift its texts.
        if ((dirtyFlags & 0x6L) != 0) {
            // View bind.
            this.itemIconView.setVisibility(itemIconVisibility);
        }
    }

    /**
     * Neither input is observable, so field changes never mark this binding dirty.
     */
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int index) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, @androidx.annotation.Nullable final Object variable) {
        // For id 3 the value is unboxed, so it must be a non-null Boolean. Unknown ids return
        // false and store nothing.
        if (variableId == 1) {
            setPlaylistItem((com.cyvera.radio.data.mapping.PlaylistSong) variable);
        } else if (variableId == 3) {
            setSelected((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits with 0x4, which passes both masks, so no pending update is
            // skipped.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
