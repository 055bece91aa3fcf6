package quametix.studios.android.ui.util;

// Stand-in for the maker's quametix library (not served): resource loading helpers.

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

public final class ResourceUtils {

	@Nullable
	public static ColorStateList getColorStateList(@NonNull Resources resources, @ColorRes int resId, @Nullable Resources.Theme theme) {
		return ResourcesCompat.getColorStateList(resources, resId, theme);
	}

	@Nullable
	public static Drawable getVectorDrawable(@NonNull Resources resources, @DrawableRes int resId, @Nullable Resources.Theme theme) {
		return VectorDrawableCompat.create(resources, resId, theme);
	}
}
