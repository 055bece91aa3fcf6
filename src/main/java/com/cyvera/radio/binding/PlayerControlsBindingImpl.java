package com.cyvera.radio.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.cyvera.radio.player.view.widget.RadioPlayerControlsView;
import com.cyvera.vlna.R;

import quametix.studios.android.ui.widget.CircularProgressBar;
import quametix.studios.android.ui.widget.ImageButtonWidget;
import quametix.studios.android.ui.widget.SeekBarWidget;
import quametix.studios.android.ui.widget.TextViewWidget;

/**
 * Binds a PlayerViewState plus the minimum and maximum volume to the player controls. Each input
 * owns one bit of dirtyFlags: 0x1 to 0x40 for the seven observables read from the view model, 0x80
 * the minimum volume, 0x100 the maximum volume, 0x200 the view model itself and 0x400 the initial
 * full bind.
 */
public final class PlayerControlsBindingImpl extends FragmentRadioPlayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1;

    @androidx.annotation.NonNull
    private final TextViewWidget searchTextView;
    @androidx.annotation.NonNull
    private final LinearLayout statusGroup;
    @androidx.annotation.NonNull
    private final TextView titleView;
    @androidx.annotation.NonNull
    private final TextView subtitleView;
    @androidx.annotation.NonNull
    private final CircularProgressBar loadingView;

    static {
        // Keys are view ids and values are slots in the objects array that the private constructor
        // casts from. Slots 10, 11 and 12 must stay in step with the casts of objects[10],
        // objects[11] and objects[12].
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.player_state_frame, 10);
        viewsWithIds.put(R.id.history, 11);
        viewsWithIds.put(R.id.share, 12);
    }

    public PlayerControlsBindingImpl(
            @androidx.annotation.Nullable final androidx.databinding.DataBindingComponent bindingComponent,
            @androidx.annotation.NonNull final View view
    ) {
        // 13 is the objects array length, one past the highest slot used (12).
        this(
                bindingComponent,
                view,
                mapBindings(
                        bindingComponent,
                        view,
                        13,
                        includes,
                        viewsWithIds
                )
        );
    }

    private PlayerControlsBindingImpl(
            final androidx.databinding.DataBindingComponent bindingComponent,
            final View view,
            final Object[] objects
    ) {
        super(
                bindingComponent,
                view,
                (ImageButtonWidget) objects[11],
                (ImageButtonWidget) objects[5],
                (RadioPlayerControlsView) objects[0],
                (FrameLayout) objects[10],
                (ImageButtonWidget) objects[12],
                (ImageButtonWidget) objects[7],
                (SeekBarWidget) objects[8],
                (ImageButtonWidget) objects[9]
        );
        this.searchTextView = (TextViewWidget) objects[1];
        this.searchTextView.setTag(null);
        this.statusGroup = (LinearLayout) objects[2];
        this.statusGroup.setTag(null);
        this.titleView = (TextView) objects[3];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) objects[4];
        this.subtitleView.setTag(null);
        this.loadingView = (CircularProgressBar) objects[6];
        this.loadingView.setTag(null);
        this.playButton.setTag(null);
        this.controlsView.setTag(null);
        this.volumeLowerButton.setTag(null);
        this.seekBar.setTag(null);
        this.volumeRaiseButton.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // 0x400 is in every mask executeBindings() tests, so the first pass binds every view.
            this.dirtyFlags = 0x400L;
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
     * The minimum volume only feeds canLowerVolume. Bit 0x80 is in masks 0x790 and 0x690 but not
     * 0x710, so the volume-lower button is updated and the volume-raise button is left as it was.
     */
    @Override
    public final void setMinVolume(final int minVolume) {
        this.minVolume = minVolume;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * The maximum volume sets 0x100. That bit reaches canRaiseVolume (0x710) and the seek bar
     * maximum (0x500), but not canLowerVolume.
     */
    @Override
    public final void setMaxVolume(final int maxVolume) {
        this.maxVolume = maxVolume;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Bit 0x200 is in every view-model mask. Replacing the view model, including with null,
     * re-reads all seven observables.
     */
    @Override
    public final void setViewModel(@androidx.annotation.Nullable final com.cyvera.radio.player.view.PlayerViewState viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int index) {
        switch (localFieldId) {
            case 0 : {
                return setIconDirty(index);
            }
            case 1 : {
                return setSearchTextDirty(index);
            }
            case 2 : {
                return setSubtitleDirty(index);
            }
            case 3 : {
                return setTitleDirty(index);
            }
            case 4 : {
                return setProgressDirty(index);
            }
            case 5 : {
                return setLoadingDirty(index);
            }
            case 6 : {
                return setClearVisibleDirty(index);
            }
        }
        return false;
    }

    private boolean setIconDirty(final int dirtyFlag) {
        if (dirtyFlag == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean setSearchTextDirty(final int dirtyFlag) {
        if (dirtyFlag == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean setSubtitleDirty(final int dirtyFlag) {
        if (dirtyFlag == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean setTitleDirty(final int dirtyFlag) {
        if (dirtyFlag == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean setProgressDirty(final int dirtyFlag) {
        if (dirtyFlag == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean setLoadingDirty(final int dirtyFlag) {
        if (dirtyFlag == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean setClearVisibleDirty(final int dirtyFlag) {
        if (dirtyFlag == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Local dirty flags for the current data binding update:
        long dirtyFlags;
        // Copying and clearing under the lock keeps a setter that runs during this bind from being
        // lost; its bit stays set for the next executeBindings().
        synchronized (this) {
            // Stores current flags.
            dirtyFlags = this.dirtyFlags;
            // Resets them for the next update.
            this.dirtyFlags = 0L;
        }
        // Local binding values for the current data binding update:
        int minVolume = this.minVolume;
        int maxVolume = this.maxVolume;
        com.cyvera.radio.player.view.PlayerViewState viewModel = this.viewModel;
        int iconRes = 0;
        boolean playButtonVisible = false;
        int playerLoadingVisibility = 0;
        int playerStatusVisibility = 0;
        int searchTextVisibility = 0;
        boolean canRaiseVolume = false;
        boolean canLowerVolume = false;
        // Local observable values for current data binding update:
        ObservableInt icon = null;
        androidx.databinding.ObservableBoolean loading = null;
        ObservableField searchText = null;
        ObservableField title = null;
        ObservableField subtitle = null;
        androidx.databinding.ObservableBoolean clearVisible = null;
        ObservableInt progress = null;
        CharSequence titleValue = null;
        float volumeLowerAlpha = 0f;
        int volumeProgress = 0;
        CharSequence searchTextValue = null;
        float volumeRaiseAlpha = 0f;
        CharSequence subtitleValue = null;

        // 0x7FF covers bits 0x1 through 0x400, so with nothing pending the whole read phase is
        // skipped.
        if ((dirtyFlags & 0x7FFL) != 0) {
            if ((dirtyFlags & 0x601L) != 0) {
                // With a null view model every observable stays null and each value keeps its
                // default above: icon 0, loading and clear-visible false, progress 0.
                icon = viewModel != null ? viewModel.getPlayIcon() : null;
                updateRegistration(0, icon);
                if (icon != null) {
                    iconRes = icon.get();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                searchText = viewModel != null ? viewModel.getSearchText() : null;
                updateRegistration(1, searchText);
                if (searchText != null) {
                    searchTextValue = (CharSequence) searchText.get();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                subtitle = viewModel != null ? viewModel.getSubtitle() : null;
                updateRegistration(2, subtitle);
                if (subtitle != null) {
                    subtitleValue = (CharSequence) subtitle.get();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                title = viewModel != null ? viewModel.getTitle() : null;
                updateRegistration(3, title);
                if (title != null) {
                    titleValue = (CharSequence) title.get();
                }
            }
            if ((dirtyFlags & 0x790L) != 0) {
                progress = viewModel != null ? viewModel.getProgress() : null;
                updateRegistration(4, progress);
                if (progress != null) {
                    volumeProgress = progress.get();
                }
                if ((dirtyFlags & 0x710L) != 0) {
                    // Worked: progress 30 with maxVolume 180 gives canRaiseVolume true and alpha 1,
                    // while progress 180 gives false and alpha 0.25. With no progress,
                    // volumeProgress is 0, so canRaiseVolume holds only for a positive maxVolume.
                    canRaiseVolume = volumeProgress < maxVolume;
                    if ((dirtyFlags & 0x710L) != 0) {
                        // Processes related dirty flags.
                        dirtyFlags |= canRaiseVolume ? 0x10000L : 0x8000L;
                    }
                    volumeRaiseAlpha = canRaiseVolume ? 1f : 0.25f;
                }
                if ((dirtyFlags & 0x690L) != 0) {
                    // Worked: progress 45 with minVolume 30 gives canLowerVolume true; equal values
                    // give false and alpha 0.25.
                    canLowerVolume = volumeProgress > minVolume;
                    if ((dirtyFlags & 0x690L) != 0) {
                        // Processes related dirty flags.
                        dirtyFlags |= canLowerVolume ? 0x4000L : 0x2000L;
                    }
                    volumeLowerAlpha = canLowerVolume ? 1f : 0.25f;
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                loading = viewModel != null ? viewModel.getLoading() : null;
                updateRegistration(5, loading);
                boolean loadingValue = false;
                if (loading != null) {
                    loadingValue = loading.get();
                }
                if ((dirtyFlags & 0x620L) != 0) {
                    // Processes related dirty flags.
                    dirtyFlags |= loadingValue ? 0x40000L : 0x20000L;
                    dirtyFlags |= loadingValue ? 0x100000L : 0x80000L;
                }
                // While loading, the loading view is shown and playButton is made invisible. GONE
                // takes the loading view out of layout when not loading, while INVISIBLE keeps
                // playButton's space.
                playerLoadingVisibility = loadingValue ? View.VISIBLE : View.GONE;
                playButtonVisible = !loadingValue;
            }
            if ((dirtyFlags & 0x640L) != 0) {
                clearVisible = viewModel != null ? viewModel.getClearVisible() : null;
                updateRegistration(6, clearVisible);
                boolean clearVisibleValue = false;
                if (clearVisible != null) {
                    clearVisibleValue = clearVisible.get();
                }
                if ((dirtyFlags & 0x640L) != 0) {
                    // Processes related dirty flags.
                    dirtyFlags |= clearVisibleValue ? 0x1000L : 0x800L;
                    dirtyFlags |= clearVisibleValue ? 0x400000L : 0x200000L;
                }
                // The title and the status group are shown alternately.
                searchTextVisibility = clearVisibleValue ? View.VISIBLE : View.INVISIBLE;
                playerStatusVisibility = clearVisibleValue ? View.INVISIBLE : View.VISIBLE;
            }
        }

        if ((dirtyFlags & 0x602L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchTextView, searchTextValue);
        }
        // INVISIBLE rather than GONE keeps the space of both the title and the status group, so
        // swapping them does not shift the layout.
        if ((dirtyFlags & 0x640L) != 0) {
            // View bind.
            this.searchTextView.setVisibility(searchTextVisibility);
            this.statusGroup.setVisibility(playerStatusVisibility);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitleValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // View bind.
            this.loadingView.setVisibility(playerLoadingVisibility);
            this.playButton.setVisibility(playButtonVisible ? View.VISIBLE : View.INVISIBLE);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.playButton.setImageResource(iconRes);
        }
        // Volume progress is pushed only when the progress observable, the view model or the
        // initial bind changes. A minimum or maximum volume change alone does not resend it.
        if ((dirtyFlags & 0x610L) != 0) {
            this.controlsView.setVolumeProgress(volumeProgress);
        }
        if ((dirtyFlags & 0x690L) != 0) {
            // View.setAlpha exists from API 11; below that only the enabled state reflects
            // canLowerVolume.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                this.volumeLowerButton.setAlpha(volumeLowerAlpha);
            }
            this.volumeLowerButton.setEnabled(canLowerVolume);
        }
        // 0x500 is maxVolume plus the initial bind, so a new view model leaves the seek bar maximum
        // unchanged.
        if ((dirtyFlags & 0x500L) != 0) {
            this.seekBar.setMax(maxVolume);
        }
        if ((dirtyFlags & 0x710L) != 0) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                this.volumeRaiseButton.setAlpha(volumeRaiseAlpha);
            }
            this.volumeRaiseButton.setEnabled(canRaiseVolume);
        }
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        if (variableId == 7) {
            setMinVolume((Integer) variable);
        } else if (variableId == 9) {
            setMaxVolume((Integer) variable);
        } else if (variableId == 6) {
            setViewModel((com.cyvera.radio.player.view.PlayerViewState) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x400L;
        }
        requestRebind();
    }
}
