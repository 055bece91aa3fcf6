package com.cyvera.radio.view;

import androidx.annotation.Nullable;

/**
 * Interface for components that accept a controller.
 *
 */
public interface ToolbarSetter {

    /**
     * Sets the desired <var>controller</var>.
     *
     * @param controller Controller to be set or {@code null} to clear currently set one.
     */
    void setController(@Nullable quametix.studios.android.b.c controller);
}
