/*
 * Declares the binding for R.layout.item_list_playlist. It holds a PlaylistSong and a selected
 * flag as bindable fields, each with an abstract setter, and bind() maps an inflated view through
 * the default component.
 */
package com.cyvera.radio.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyvera.vlna.R;

public abstract class PlaylistItemBinding extends ViewDataBinding {

    protected PlaylistItemBinding(
            final Object bindingComponent,
            final View view
    ) {
        // The 0 declares no observable fields, so only the two setters mark the binding dirty.
        super(bindingComponent, view, 0);
    }

    public abstract void setPlaylistItem(@androidx.annotation.Nullable com.cyvera.radio.data.mapping.PlaylistSong playlistItem);
    @Bindable
    protected com.cyvera.radio.data.mapping.PlaylistSong playlistItem;

    public abstract void setSelected(boolean selected);
    @Bindable
    protected boolean selected;

    public static PlaylistItemBinding bind(@androidx.annotation.NonNull final View view) {
        return (PlaylistItemBinding) bind(
                androidx.databinding.DataBindingUtil.getDefaultComponent(),
                view,
                R.layout.item_list_playlist
        );
    }
}
