package com.cyvera.radio.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public final class DateUtils {

    /*__________DateUtils_Patterns____________________________________________________________*/

    public static final class Pattern {

        /**
         * Annotation interface which encapsulates all supported predefined patterns for formatting
         * and parsing dates.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Value {
        }
    }

    /*__________DateUtils_Implementation______________________________________________________*/

    /**
     * Implementation class providing some utility methods for formatting and parsing UNIX TIME &
     * dates.
     */
    public static final class Implementation {

        /**
         * Cache which maps patterns to its belonging SimpleDateFormats. So when date needs to be
         * formatted and formatter for selected pattern is already created, the one is reused instead
         * of creating the new one.
         */
        private static final HashMap<String, SimpleDateFormat> formatCache = new HashMap<>(2);

        /**
         * Formats the given <var>time</var> (UNIX epoch time) into textual date representation
         * using the default locale.
         *
         * @param time    The date to be formatted in UNIX epoch time.
         * @param pattern The pattern to be used for formatting the date.
         * @return Formatted date.
         */
        @NonNull
        public static String formatTime(final long time, @Pattern.Value @NonNull final String pattern) {
            // The formatter comes from the shared cache, so each pattern is built only once and
            // keeps the default locale of its first use; it is used under its own lock.
            final SimpleDateFormat format = getFormat(pattern);
            synchronized (format) {
                return format.format(time);
            }
        }

        /**
         * Attempts to parse the given <var>data</var> into UNIX epoch time and returns the resulting
         * date representation if parsing succeeds.
         *
         * @param data    The date in textual form to be parsed.
         * @param pattern The pattern to be used for parsing the date.
         * @return Parsed date in the UNIX epoch time. {@code 0} if the given <var>data</var> is
         * {@code null} or empty. {@code -1} if parsing failed.
         */
        public static long parseTime(@Nullable final String data, @Pattern.Value @NonNull final String pattern) {
            // Null and empty input give 0, which keeps them apart from the -1 that is returned
            // when parsing fails.
            if (TextUtils.isEmpty(data)) {
                return 0;
            }
            try {
                final SimpleDateFormat format = getFormat(pattern);
                final Date date;
                synchronized (format) {
                    date = format.parse(data);
                }
                // getTime() gives milliseconds since the epoch, not seconds, matching what
                // formatTime expects.
                return date.getTime();
            } catch (ParseException e) {
                new StringBuilder("Failed to parse data(").append(data).append(") using pattern(").append(pattern).append(")!");
                LogUtils.ignoreError();
                // The -1 tells callers that this data could not be parsed with the given pattern.
                return -1;
            }
        }

        /**
         * Returns the cached date format for the given <var>pattern</var>, creating it with the
         * default locale if it is not cached yet.
         *
         * @param pattern Date pattern specifying formatting mask.
         * @return Date format configured for formatting and parsing dates based on the specified
         * <var>pattern</var>.
         */
        private static SimpleDateFormat getFormat(@Pattern.Value @NonNull final String pattern) {
            // Locking on the map stops two concurrent calls from creating separate formatters for
            // one pattern or corrupting the HashMap.
            synchronized (formatCache) {
                SimpleDateFormat format = formatCache.get(pattern);
                if (format == null) {
                    // The locale is fixed when a pattern is first requested; later changes of the
                    // default locale do not reach the cached formatter.
                    format = new SimpleDateFormat(pattern, Locale.getDefault());
                    formatCache.put(pattern, format);
                }
                return format;
            }
        }
    }
}
