package com.cyvera.radio.news.view;

import android.app.Activity;

import androidx.annotation.NonNull;

import quametix.studios.android.transition.f;
import quametix.studios.android.ui.UiConfig;

/**
 * Content transitions for news screen.
 */
public abstract class NewsTransitions extends quametix.studios.android.transition.c {

	/**
	 * Specific case of {@link NewsTransitions}, used when the UI is not materialized.
	 */
	static final class CompatNewsTransitions extends NewsTransitions {

		@Override
		public final void a(@NonNull Activity activity) {
			super.a(activity);
			// The compat case adds f.e's step after the base call, in both a and b.
			f.e.a(activity);
		}

		@Override
		public final void b(@NonNull Activity activity) {
			super.b(activity);
			f.e.b(activity);
		}
	}

	/**
	 * Specific case of {@link NewsTransitions}, used when the UI is materialized.
	 */
	static final class MaterialNewsTransitions extends NewsTransitions {
	}

	/**
	 * Creates a new instance of {@link NewsTransitions} suitable for the current UI configuration.
	 * If the UI is not materialized, then {@link CompatNewsTransitions} instance is returned.
	 *
	 * @return New NewsTransitions instance.
	 */
	@NonNull
	public static NewsTransitions create() {
		// Read at each call; the material case adds nothing to the base.
		if (UiConfig.MATERIALIZED) {
			return new MaterialNewsTransitions();
		} else {
			return new CompatNewsTransitions();
		}
	}

	private NewsTransitions() {
		// Private, so only the two nested classes can extend this, and both are bound to
		// NewsActivity.
		super(NewsActivity.class);
	}
}
