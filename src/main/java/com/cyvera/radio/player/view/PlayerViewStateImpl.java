package com.cyvera.radio.player.view;

import android.app.Application;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.databinding.i;
import androidx.databinding.j;
import androidx.databinding.k;
import androidx.databinding.l;
import androidx.lifecycle.a_2;
import androidx.lifecycle.s;
import androidx.lifecycle.t;

import com.cyvera.vlna.R;

/**
 * Implementation of {@link PlayerViewState}.
 */
final class PlayerViewStateImpl extends a_2 implements PlayerViewState {

	/**
	 * Factory creating {@link PlayerViewStateImpl} instances.
	 */
	static final class ViewModelFactory implements t.b {

		private final Application application;
		private final SharedPlayerState sharedState;

		ViewModelFactory(@NonNull Application application, @NonNull SharedPlayerState sharedState) {
			this.application = application;
			this.sharedState = sharedState;
		}

		@NonNull
		@Override
		public final <T extends s> T a(@NonNull Class<T> modelClass) {
			// modelClass is not consulted; every request yields a PlayerViewStateImpl built with
			// this factory's application and shared state.
			return (T) new PlayerViewStateImpl(application, sharedState);
		}
	}

	/**
	 * Playing and loading both start false.
	 */
	private final j playing = new j(false);

	private final j loading = new j(false);

	private final k<CharSequence> title = new k<>("");

	private final k<CharSequence> subtitle = new k<>("");

	/**
	 * Starts with the play drawable.
	 */
	private final l playIcon = new l(R.drawable.vc_ic_player_play_48dp);

	private final l progress = new l();

	private final k<CharSequence> searchText = new k<>("");

	private final j clearVisible = new j(false);

	private final SharedPlayerState sharedState;

	/**
	 * Mirrors title and subtitle into the shared state and updates the clear button visibility
	 * from the search text.
	 */
	private final i.a_2 propertyListener = new i.a_2() {
		@Override
		public final void a(@NonNull i observable, int propertyId) {
			// Compared by identity; each field is its own instance, so one listener can serve all
			// three.
			if (observable == title) {
				sharedState.getTitle().a(title.a);
			} else if (observable == subtitle) {
				sharedState.getSubtitle().a(subtitle.a);
			} else if (observable == searchText) {
				CharSequence text = searchText.a;
				// A null or empty search text hides the clear button.
				clearVisible.a(text != null && text.length() > 0);
			}
		}
	};

	/**
	 * Creates a new instance of PlayerViewState for the specified
	 * application.
	 */
	PlayerViewStateImpl(@NonNull Application application, @NonNull SharedPlayerState sharedState) {
		super(application);
		this.sharedState = sharedState;
		// Registered before the title is set below, so the app name also reaches the shared state.
		title.a(propertyListener);
		subtitle.a(propertyListener);
		searchText.a(propertyListener);
		// Initial title is the app name, which the listener also copies into the shared title.
		title.a(application.getText(R.string.app_name));
	}

	@NonNull
	@Override
	public final Resources getResources() {
		return c_.getResources();
	}

	@NonNull
	@Override
	public final j getPlaying() {
		return playing;
	}

	@NonNull
	@Override
	public final j getLoading() {
		return loading;
	}

	@NonNull
	@Override
	public final k<CharSequence> getTitle() {
		return title;
	}

	@NonNull
	@Override
	public final k<CharSequence> getSubtitle() {
		return subtitle;
	}

	@NonNull
	@Override
	public final l getPlayIcon() {
		return playIcon;
	}

	@NonNull
	@Override
	public final l getProgress() {
		return progress;
	}

	@NonNull
	@Override
	public final j getClearVisible() {
		return clearVisible;
	}

	@NonNull
	@Override
	public final k<CharSequence> getSearchText() {
		return searchText;
	}

	@Override
	public final void clearSearch() {
		// Set to "" rather than null; either way the listener sets the clear button's visibility
		// to false.
		searchText.a("");
	}

	@Override
	public final void l_() {
		super.l_();
		// Drops the listeners added in the constructor; after this, title and subtitle changes no
		// longer reach the shared state.
		title.b(propertyListener);
		subtitle.b(propertyListener);
		searchText.b(propertyListener);
	}
}
