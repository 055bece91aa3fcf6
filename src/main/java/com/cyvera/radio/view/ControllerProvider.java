package com.cyvera.radio.view;

import androidx.annotation.NonNull;

/**
 * Interface for Fragment and Activity components to be able to get reference to their controller.
 *
 */
public interface ControllerProvider {

    /**
     * Returns the controller associated with the implementing view or creates a new one if not
     * created yet.
     *
     * @return The desired controller.
     */
    @NonNull
    quametix.studios.android.b.c getController();
}
