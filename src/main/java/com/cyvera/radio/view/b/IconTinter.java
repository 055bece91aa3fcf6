package com.cyvera.radio.view.b;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

import com.cyvera.vlna.R;

import quametix.studios.android.arkhitekton.d.g;
import quametix.studios.android.ui.util.ResourceUtils;

/**
 * A utility class that provides icons tinted for the toolbar.
 *
 */
public final class IconTinter {

    /**
     * Loads the specified {@link Drawable icon} and tints it with the toolbar icon tint.
     *
     * @param context Application's context.
     * @param iconId  An id of drawable resource for which to load an icon.
     * @return The tinted icon.
     */
    @NonNull
    public static Drawable tintedIcon(@NonNull final Context context, @DrawableRes int iconId) {
        // The icon must load successfully; loadIcon() never hands back null to this tinting step.
        final Drawable icon = loadIcon(context, iconId);
        // A color state list lets the tint follow view states such as pressed or disabled.
        DrawableCompat.setTintList(icon, ResourceUtils.getColorStateList(context.getResources(), R.color.tint_icon_toolbar, context.getTheme()));
        return icon;
    }

    /**
     * Loads the vector drawable with the specified <var>iconId</var>.
     *
     * @param context Application's context.
     * @param iconId  An id of drawable resource for which to load an icon.
     * @return Loaded icon.
     */
    @NonNull
    private static Drawable loadIcon(@NonNull final Context context, @DrawableRes int iconId) {
        // Loaded with the context's theme so theme attributes referenced by the vector resolve.
        return g.b(ResourceUtils.getVectorDrawable(context.getResources(), iconId, context.getTheme()));
    }

}
