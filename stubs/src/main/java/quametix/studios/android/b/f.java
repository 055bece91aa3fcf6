package quametix.studios.android.b;

// Stand-in for the maker's quametix library (not served): an image request (uri, placeholder, target view).

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class f {

	String uri;
	Drawable placeholder;
	ImageView target;

	@NonNull
	public f a(@Nullable String uri) {
		this.uri = uri;
		return this;
	}

	@NonNull
	public f a(@Nullable Drawable placeholder) {
		this.placeholder = placeholder;
		return this;
	}

	/**
	 * Display option the app asks for; this loader shows every image as decoded, so it changes nothing.
	 */
	@NonNull
	public f a() {
		return this;
	}

	/**
	 * Display option the app asks for; this loader shows every image as decoded, so it changes nothing.
	 */
	@NonNull
	public f b() {
		return this;
	}

	@NonNull
	public f a(@NonNull ImageView target) {
		this.target = target;
		return this;
	}
}
