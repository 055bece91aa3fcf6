package com.cyvera.radio.view;

/**
 * Interface describing the functionality for controlling availability and visibility of the
 * application Toolbar.
 */
public interface ToolbarContext {

    /**
     * Annotation for toolbar animation types.
     */
    @interface ToolbarAnimation {
    }

    /**
     * Animates the toolbar in based on the given <var>animation</var> type.
     *
     * @param animation The desired animation type.
     */
    void animateToolbarIn(@ToolbarAnimation int animation);

    /**
     * Returns whether the application toolbar is currently visible; BaseFragment forwards this to
     * its attached BaseActivity.
     */
    boolean isToolbarVisible();

    /**
     * Animates the toolbar out based on the given <var>animation</var> type.
     *
     * @param animation The desired animation type.
     */
    void animateToolbarOut(@ToolbarAnimation int animation);
}
