package com.cyvera.radio.view.a;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.cyvera.vlna.R;

import quametix.studios.android.b.c;
import quametix.studios.android.b.f;

/**
 * A utility class that provides data binding adapters for images.
 *
 */

@SuppressWarnings({"unused", "UnusedReturnValue"})
public final class ImageBindings {

    /**
     * Called to set the specified <var>imageUri</var> to the given <var>imageView</var>.
     * <p>
     * If the given <var>imageLoader</var> is not {@code null} and the <var>imageUri</var> is not
     * empty, the image specified by the given <var>imageUri</var> will be loaded via the image
     * loader, otherwise the <var>placeholder</var> is set to the <var>imageView</var>.
     *
     * @param imageView      The ImageView to set the image to.
     * @param placeholder    The placeholder to set to the given <var>imageView</var>.
     * @param imageLoader    The image loader used for loading the image specified by the
     *                       <var>imageUri</var>.
     * @param imageUri       The uri of an image to be loaded into the given <var>imageView</var>.
     */
    @BindingAdapter({
            "placeholder",
            "imageLoader",
            "imageUri"
    })
    public static void setImage(
            @NonNull final ImageView imageView,
            @Nullable final Drawable placeholder,
            @Nullable final c imageLoader,
            @Nullable final String imageUri) {
        // Check if loading of the image in the given uri is really needed.
        if (needsReload(imageView, imageUri)) {
            // Records the requested uri, including null or empty, so binding the same value again
            // skips the reload.
            imageView.setTag(R.id.tag_image_source, imageUri);
            // Load an image.
            if (imageLoader != null && !TextUtils.isEmpty(imageUri)) {
                // Loads only with both a loader and a non-empty uri. Otherwise the placeholder is
                // shown, and a null placeholder clears the image.
                imageLoader.a(new f()
                        .a(imageUri)
                        .b()
                        .a(placeholder)
                        .a()
                        .a(imageView));
            } else {
                imageView.setImageDrawable(placeholder);
            }
        }
    }

    private static boolean needsReload(@NonNull final ImageView imageView, @Nullable final String imageUri) {
        final Object imageSource = imageView.getTag(R.id.tag_image_source);
        // This tag is only ever set in setImage(), always to a String or null, so the cast holds.
        final boolean imageUriEqual = TextUtils.equals((String) imageSource, imageUri);
        // Reloads when the view has no drawable even if the uri is unchanged, e.g. on the first
        // bind.
        return imageView.getDrawable() == null || !imageUriEqual;
    }
}
