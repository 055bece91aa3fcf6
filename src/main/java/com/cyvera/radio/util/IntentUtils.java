package com.cyvera.radio.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.cyvera.vlna.R;

import quametix.studios.android.intent.d;

/**
 * Utility class specified for functional purposes of working with intents in currently launched
 * application.
 */
public final class IntentUtils {

    /**
     * Opens the Compose SMS screen to send a SMS message to the given <var>number</var>.
     *
     * @param context The context to be used for opening the desired screen.
     * @param number  The number of the SMS message receiver.
     * @return Always {@code true}.
     */
    public static boolean sendSms(@NonNull final Activity context, @NonNull final String number) {
        // Uri.fromParts encodes the number as the scheme-specific part, so characters such as '#'
        // are escaped rather than ending the URI.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", number, null));
        startActivitySafely(context, intent);
        // True is returned even when no activity could handle the intent and only the toast was
        // shown.
        return true;
    }

    /**
     * Starts the intent library's intent for the given <var>data</var> if the data matches the
     * pattern that intent supports.
     *
     * @param context The context to be used for opening the desired screen.
     * @param data    The data to be opened.
     * @return {@code True} if the intent was started, {@code false} if the given <var>data</var>
     * does not match the pattern.
     */
    public static boolean sendEmail(@NonNull final Activity context, @NonNull final String data) {
        // The matcher is reset to the given data on every call, so no match state carries over
        // from an earlier call.
        if (quametix.studios.android.intent.b.c.reset(data).matches()) {
            final quametix.studios.android.intent.b intent = new quametix.studios.android.intent.b().b(data);
            // Same text that startActivitySafely shows when nothing can handle its intent.
            intent.b = context.getText(R.string.toast_no_activity_available);
            intent.a(d.a(context));
            return true;
        }
        return false;
    }

    /**
     * Opens the given <var>url</var> in either a WEB browser or some other application capable to open
     * the desired WEB site or resource. Before opening the given <var>url</var> is checked to be a valid
     * WEB URL - if not the desired procedure will not be invoked.
     *
     * @param context The context to be used for opening the desired WEB site/resource.
     * @param url     A valid WEB URL to be opened.
     * @return {@code True} if the given <var>url</var> is a valid WEB URL and opening was requested,
     * {@code false} otherwise.
     */
    public static boolean openWebUrl(@NonNull final Context context, @NonNull final String url) {
        // Anything that is not a web URL is rejected before an intent is built, and the method
        // returns false.
        if (!Patterns.WEB_URL.matcher(url).matches()) {
            return false;
        }
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivitySafely(context, intent);
        return true;
    }

    /**
     * Specialized version of {@link Context#startActivity(Intent) Context.startActivity(Intent)} which
     * first checks whether there is an activity capable to handle the given <var>intent</var>. If there
     * is none, the user will be notified about that fact by a Toast that will be displayed.
     *
     * @param context Context to be used for starting a new activity.
     * @param intent  The desired intent with all of the information describing the activity to be
     *                started.
     */
    public static void startActivitySafely(final Context context, final Intent intent) {
        // Checking first avoids the ActivityNotFoundException that startActivity throws when no
        // activity can handle the intent.
        if (quametix.studios.android.intent.a_2.a(context, intent)) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, R.string.toast_no_activity_available, Toast.LENGTH_LONG).show();
        }
    }
}
