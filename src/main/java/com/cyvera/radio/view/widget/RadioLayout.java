/*
 * A frame layout that keeps a player frame docked near its bottom edge and animates the radio
 * logo, the player frame and a feedback actions panel between three modes. The constructor reads
 * three pixel sizes from styled attributes, onFinishInflate looks up the three child views, and
 * onSizeChanged derives the frame's resting Y from the height and places the frame for the current
 * mode. setMode starts animations only when moving between mode 0 and mode 1 or 2. The mode 1 and
 * 2 animations move views relative to where they stand, so they rely on onSizeChanged having set
 * the base Y and on the views starting from the mode 0 position.
 */
package com.cyvera.radio.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.cyvera.radio.ResourceIds;
import com.cyvera.radio.player.view.widget.RadioPlayerControlsView;
import com.cyvera.vlna.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import quametix.studios.android.ui.widget.FrameLayoutWidget;

public final class RadioLayout extends FrameLayoutWidget {

    /**
     * Modes accepted by {@link #setMode(int)}: 0, 1 or 2.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LayoutMode {

    }

    /**
     * Runs when the hide slide ends and makes the panel invisible once it has moved above the
     * layout.
     */
    private final Animator.AnimatorListener hideAnimatorListener = new AnimatorListenerAdapter() {

        @Override
        public final void onAnimationEnd(Animator animation) {
            RadioLayout.this.feedbackActionsView.setVisibility(View.INVISIBLE);
        }
    };

    private View feedbackActionsView;
    private View radioLogoView;
    private View playerFrameView;

    /**
     * Resting Y of the player frame in mode 0, set only in onSizeChanged and read by the
     * animations; it stays 0 until the first layout pass.
     */
    private float playerFrameBaseY;
    /**
     * Last translation applied through setPlayerFrameTranslationY; the animations move the view
     * without updating it.
     */
    private float playerFrameTranslationY;

    @LayoutMode
    private int mode = 0;
    /**
     * Each of these sizes is 0 when the styled attribute is absent.
     */
    private int peekHeight;
    private int collapsedOffset;
    private int expandedOffset;

    private Interpolator interpolator = new FastOutSlowInInterpolator();

    public RadioLayout(@NonNull Context context) {
        this(context, null);
    }

    public RadioLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.RadioLayout, defStyle, 0);
        for (int i = 0; i < a.getIndexCount(); i++) {
            final int attr = a.getIndex(i);
            // Styleable index 0 is the expanded offset, 1 the collapsed offset and 2 the peek
            // height; other indices are ignored.
            if (attr == 0) {
                this.expandedOffset = a.getDimensionPixelSize(attr, 0);
            } else if (attr == 1) {
                this.collapsedOffset = a.getDimensionPixelSize(attr, 0);
            } else if (attr == 2) {
                this.peekHeight = a.getDimensionPixelSize(attr, 0);
            }
        }
        a.recycle();
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        this.feedbackActionsView = findViewById(R.id.feedback_actions);
        this.radioLogoView = findViewById(R.id.radio_logo);
        this.playerFrameView = findViewById(R.id.player_frame);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // For example, a height of 1920 and a peekHeight of 200 give a base of 1720 px. In modes 1
        // and 2 the frame is put where that mode's animation puts it.
        this.playerFrameBaseY = height - this.peekHeight;
        // Mode 1 places the frame at expandedOffset, mode 2 places it so only the minimized
        // controls show, and mode 0 uses the base Y.
        setPlayerFrameTranslationY(this.mode == 1 ? this.expandedOffset
                : this.mode == 2 && this.playerFrameView != null ? this.playerFrameBaseY + this.peekHeight - getPlayerViewMinimizedHeight()
                : this.playerFrameBaseY);
    }

    /**
     * Skips the view update when the value is unchanged from the last one set here.
     */
    private void setPlayerFrameTranslationY(float y) {
        if (this.playerFrameTranslationY != y) {
            this.playerFrameTranslationY = y;
            if (this.playerFrameView != null) {
                this.playerFrameView.setTranslationY(y);
            }
        }
    }

    /**
     * Switches the layout mode, animating the logo, the player frame and the feedback
     * actions for the supported transitions only.
     *
     * @param mode The new mode.
     */
    public final void setMode(@LayoutMode int mode) {
        final int oldMode = this.mode;
        // Setting the same mode again does nothing and restarts no animation.
        if (oldMode == mode) return;
        this.mode = mode;
        // Only changes from 0 to 1, 0 to 2 and back to 0 animate; a direct change between 1 and 2
        // only stores the new mode.
        switch (mode) {
            case 0: {
                switch (oldMode) {
                    case 1:
                        animateLogo(mode);
                        animatePlayerFrame(mode);
                        break;
                    case 2:
                        animateLogo(mode);
                        animatePlayerFrame(mode);
                        hideFeedbackActions();
                        break;
                }
                break;
            }
            case 1: {
                if (oldMode == 0) {
                    animateLogo(mode);
                    animatePlayerFrame(mode);
                }
                break;
            }
            case 2: {
                if (oldMode == 0) {
                    animateLogo(mode);
                    animatePlayerFrame(mode);
                    showFeedbackActions();
                }
                break;
            }
        }
    }

    @LayoutMode
    public final int getMode() {
        return this.mode;
    }

    private void animateLogo(int mode) {
        if (this.radioLogoView == null) return;
        switch (mode) {
            case 0: {
                this.radioLogoView.animate().translationY(0f).setDuration(150).setInterpolator(this.interpolator).start();
                break;
            }
            case 1: {
                // Half the frame's travel, so the logo moves up at half the frame's rate; with
                // base 1720 and expandedOffset 300 the logo moves by -710.
                final float translationY = -(this.playerFrameBaseY - this.expandedOffset) / 2f;
                this.radioLogoView.animate().translationYBy(translationY).setDuration(300).setInterpolator(this.interpolator).start();
                break;
            }
            case 2: {
                // Relative move, so the logo ends at collapsedOffset only if it started at 0.
                this.radioLogoView.animate().translationYBy(this.collapsedOffset).setDuration(300).setInterpolator(this.interpolator).start();
                break;
            }
        }
    }

    private void animatePlayerFrame(int mode) {
        if (this.playerFrameView == null) return;
        switch (mode) {
            case 0: {
                this.playerFrameView.animate().translationY(this.playerFrameBaseY).setDuration(150).setInterpolator(this.interpolator).start();
                break;
            }
            case 1: {
                // Moves from the base to expandedOffset; with base 1720 and expandedOffset 300 the
                // move is -1420, ending at 300.
                final float translationY = -(this.playerFrameBaseY - this.expandedOffset);
                this.playerFrameView.animate().translationYBy(translationY).setDuration(300).setInterpolator(this.interpolator).start();
                break;
            }
            case 2: {
                // With peekHeight 200 and a minimized height of 120 the frame moves down 80,
                // ending at 1800 for a base of 1720, which matches onSizeChanged for mode 2.
                final float translationY = this.peekHeight - getPlayerViewMinimizedHeight();
                this.playerFrameView.animate().translationYBy(translationY).setDuration(300).setInterpolator(this.interpolator).start();
                break;
            }
        }
    }

    /**
     * Callers must ensure playerFrameView is non-null; returns 0 when the frame has no controls
     * view, which pushes the frame the full peek height down.
     */
    private int getPlayerViewMinimizedHeight() {
        final RadioPlayerControlsView playerView = this.playerFrameView.findViewById(R.id.player_controls);
        return playerView != null ? playerView.getMinimizedHeight() : 0;
    }

    private void showFeedbackActions() {
        if (this.feedbackActionsView == null) return;
        // Shifts the panel up by its top plus its height, so its bottom edge sits at the layout's
        // top before it slides in.
        this.feedbackActionsView.setTranslationY(-(this.feedbackActionsView.getHeight() + this.feedbackActionsView.getTop()));
        this.feedbackActionsView.setVisibility(View.VISIBLE);
        // Clearing the listener matters because the view's animator keeps the hide listener, which
        // would otherwise make the panel invisible when this slide ends.
        this.feedbackActionsView.animate().translationY(0f).setInterpolator(this.interpolator).setDuration(300).setListener(null).start();
    }

    private void hideFeedbackActions() {
        if (this.feedbackActionsView == null) return;
        // Starts from the resting position so the slide covers the full distance even if a show
        // slide was interrupted.
        this.feedbackActionsView.setTranslationY(0f);
        this.feedbackActionsView.animate().translationY(-(this.feedbackActionsView.getHeight() + this.feedbackActionsView.getTop())).setInterpolator(this.interpolator).setDuration(150).setListener(this.hideAnimatorListener).start();
    }
}
