package com.cyvera.radio.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import quametix.studios.android.logging.Logger;

/**
 * Logging utility of the application delegating to a {@link Logger}.
 */
public final class LogUtils {

    /**
     * One logger instance is shared by every caller of log.
     */
    private static final Logger logger = new quametix.studios.android.logging.a_2();

    /**
     * Placeholder for results that are ignored.
     */
    public static void ignore() {
    }

    /**
     * Placeholder for results causing an error that are ignored.
     */
    public static void ignoreError() {
    }

    /**
     * Delivers the given data to the logger.
     *
     * @param action  Action tag.
     * @param message Action description.
     * @param error   Error that occurred during action execution.
     */
    public static void log(@NonNull final String action, @NonNull final String message, @Nullable final Throwable error) {
        // The error may be null and is passed on to the logger as it is.
        logger.a(action, message, error);
    }
}
