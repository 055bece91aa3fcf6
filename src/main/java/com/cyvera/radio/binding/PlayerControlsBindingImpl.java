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
 * Binds a PlayerViewState plus the progress and duration values to the player controls. Each input
 * owns one bit of dirtyFlags: 0x1 to 0x40 for the seven observables read from the view model, 0x80
 * progress, 0x100 duration, 0x200 the view model itself and 0x400 the initial full bind.
 */
public final class PlayerControlsBindingImpl extends FragmentRadioPlayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1;

    @androidx.annotation.NonNull
    private final TextViewWidget titleView;
    @androidx.annotation.NonNull
    private final LinearLayout statusGroup;
    @androidx.annotation.NonNull
    private final TextView elapsedView;
    @androidx.annotation.NonNull
    private final TextView durationView;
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
        this.titleView = (TextViewWidget) objects[1];
        this.titleView.setTag(null);
        this.statusGroup = (LinearLayout) objects[2];
        this.statusGroup.setTag(null);
        this.elapsedView = (TextView) objects[3];
        this.elapsedView.setTag(null);
        this.durationView = (TextView) objects[4];
        this.durationView.setTag(null);
        this.loadingView = (CircularProgressBar) objects[6];
        this.loadingView.setTag(null);
        this.nextButton.setTag(null);
        this.controlsView.setTag(null);
        this.stopButton.setTag(null);
        this.seekBar.setTag(null);
        this.shuffleButton.setTag(null);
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
     * Progress only feeds canStop. Bit 0x80 is in masks 0x790 and 0x690 but not 0x710, so the stop
     * button is updated and the shuffle button is left as it was.
     */
    @Override
    public final void setProgress(final int progress) {
        this.progress = progress;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Duration sets 0x100. That bit reaches canSkip (0x710) and the seek bar maximum (0x500), but
     * not canStop.
     */
    @Override
    public final void setDuration(final int duration) {
        this.duration = duration;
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
                return setTitleDirty(index);
            }
            case 2 : {
                return setElapsedDirty(index);
            }
            case 3 : {
                return setDurationDirty(index);
            }
            case 4 : {
                return setProgressDirty(index);
            }
            case 5 : {
                return setPlayingDirty(index);
            }
            case 6 : {
                return setBufferingDirty(index);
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

    private boolean setTitleDirty(final int dirtyFlag) {
        if (dirtyFlag == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean setElapsedDirty(final int dirtyFlag) {
        if (dirtyFlag == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean setDurationDirty(final int dirtyFlag) {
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

    private boolean setPlayingDirty(final int dirtyFlag) {
        if (dirtyFlag == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean setBufferingDirty(final int dirtyFlag) {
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
        int progress = this.progress;
        int duration = this.duration;
        com.cyvera.radio.player.view.PlayerViewState viewModel = this.viewModel;
        int iconRes = 0;
        boolean hasActions = false;
        int playerLoadingVisibility = 0;
        int playerStatusVisibility = 0;
        int playerTitleVisibility = 0;
        boolean canSkip = false;
        boolean canStop = false;
        // Local observable values for current data binding update:
        ObservableInt icon = null;
        androidx.databinding.ObservableBoolean playing = null;
        ObservableField searchText = null;
        ObservableField title = null;
        ObservableField subtitle = null;
        androidx.databinding.ObservableBoolean clearVisible = null;
        ObservableInt position = null;
        CharSequence elapsed = null;
        float stopAlpha = 0f;
        int volumeProgress = 0;
        CharSequence searchTextValue = null;
        float skipAlpha = 0f;
        CharSequence subtitleValue = null;

        // 0x7FF covers bits 0x1 through 0x400, so with nothing pending the whole read phase is
        // skipped.
        if ((dirtyFlags & 0x7FFL) != 0) {
            if ((dirtyFlags & 0x601L) != 0) {
                // With a null view model every observable stays null and each value keeps its
                // default above: icon 0, playing and clear-visible false, position 0.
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
                    elapsed = (CharSequence) title.get();
                }
            }
            if ((dirtyFlags & 0x790L) != 0) {
                position = viewModel != null ? viewModel.getProgress() : null;
                updateRegistration(4, position);
                if (position != null) {
                    volumeProgress = position.get();
                }
                if ((dirtyFlags & 0x710L) != 0) {
                    // Worked: position 30 with duration 180 gives canSkip true and alpha 1, while
                    // position 180 gives false and alpha 0.25. With no position, volumeProgress is
                    // 0, so canSkip holds only for a positive duration.
                    canSkip = volumeProgress < duration;
                    if ((dirtyFlags & 0x710L) != 0) {
                        // Processes related dirty flags.
                        dirtyFlags |= canSkip ? 0x10000L : 0x8000L;
                    }
                    skipAlpha = canSkip ? 1f : 0.25f;
                }
                if ((dirtyFlags & 0x690L) != 0) {
                    // Worked: position 45 with progress 30 gives canStop true; equal values give
                    // false and alpha 0.25.
                    canStop = volumeProgress > progress;
                    if ((dirtyFlags & 0x690L) != 0) {
                        // Processes related dirty flags.
                        dirtyFlags |= canStop ? 0x4000L : 0x2000L;
                    }
                    stopAlpha = canStop ? 1f : 0.25f;
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                playing = viewModel != null ? viewModel.getLoading() : null;
                updateRegistration(5, playing);
                boolean playingValue = false;
                if (playing != null) {
                    playingValue = playing.get();
                }
                if ((dirtyFlags & 0x620L) != 0) {
                    // Processes related dirty flags.
                    dirtyFlags |= playingValue ? 0x40000L : 0x20000L;
                    dirtyFlags |= playingValue ? 0x100000L : 0x80000L;
                }
                // While loading, the loading view is shown and nextButton is made invisible. GONE
                // takes the loading view out of layout when not loading, while INVISIBLE keeps
                // nextButton's space.
                playerLoadingVisibility = playingValue ? View.VISIBLE : View.GONE;
                hasActions = !playingValue;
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
                playerTitleVisibility = clearVisibleValue ? View.VISIBLE : View.INVISIBLE;
                playerStatusVisibility = clearVisibleValue ? View.INVISIBLE : View.VISIBLE;
            }
        }

        if ((dirtyFlags & 0x602L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, searchTextValue);
        }
        // INVISIBLE rather than GONE keeps the space of both the title and the status group, so
        // swapping them does not shift the layout.
        if ((dirtyFlags & 0x640L) != 0) {
            // View bind.
            this.titleView.setVisibility(playerTitleVisibility);
            this.statusGroup.setVisibility(playerStatusVisibility);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.elapsedView, elapsed);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationView, subtitleValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // View bind.
            this.loadingView.setVisibility(playerLoadingVisibility);
            this.nextButton.setVisibility(hasActions ? View.VISIBLE : View.INVISIBLE);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.nextButton.setImageResource(iconRes);
        }
        // Volume progress is pushed only when the position observable, the view model or the
        // initial bind changes. A progress or duration change alone does not resend it.
        if ((dirtyFlags & 0x610L) != 0) {
            this.controlsView.setVolumeProgress(volumeProgress);
        }
        if ((dirtyFlags & 0x690L) != 0) {
            // View.setAlpha exists from API 11; below that only the enabled state reflects
            // canStop.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                this.stopButton.setAlpha(stopAlpha);
            }
            this.stopButton.setEnabled(canStop);
        }
        // 0x500 is duration plus the initial bind, so a new view model leaves the seek bar maximum
        // unchanged.
        if ((dirtyFlags & 0x500L) != 0) {
            this.seekBar.setMax(duration);
        }
        if ((dirtyFlags & 0x710L) != 0) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                this.shuffleButton.setAlpha(skipAlpha);
            }
            this.shuffleButton.setEnabled(canSkip);
        }
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        if (variableId == 7) {
            setProgress((Integer) variable);
        } else if (variableId == 9) {
            setDuration((Integer) variable);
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
