/*
 * Holds the player screen's observable UI values in an AndroidViewModel and keeps two of them in
 * step with the shared player state. The constructor registers one callback on title, subtitle and
 * searchText. Changes to title and subtitle are then copied into the shared state, and changes to
 * searchText recompute clearVisible. The constructor next sets the title to the app name, so the
 * shared title already holds that name when construction ends. onCleared unregisters the callback
 * from all three fields.
 */
package com.cyvera.radio.player.view;

import android.app.Application;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.cyvera.vlna.R;

/**
 * Implementation of {@link PlayerViewState}.
 */
final class PlayerViewStateImpl extends AndroidViewModel implements PlayerViewState {

	/**
	 * Factory creating {@link PlayerViewStateImpl} instances.
	 */
	static final class ViewModelFactory implements ViewModelProvider.Factory {

		private final Application application;
		private final SharedPlayerState sharedState;

		ViewModelFactory(@NonNull Application application, @NonNull SharedPlayerState sharedState) {
			this.application = application;
			this.sharedState = sharedState;
		}

		@NonNull
		@Override
		public final <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
			// modelClass is ignored and a PlayerViewStateImpl is always built, so this factory
			// should only be used to request that class, as providePlayerViewState does.
			return (T) new PlayerViewStateImpl(application, sharedState);
		}
	}

	private final ObservableBoolean playing = new ObservableBoolean(false);

	private final ObservableBoolean loading = new ObservableBoolean(false);

	private final ObservableField<CharSequence> title = new ObservableField<>("");

	private final ObservableField<CharSequence> subtitle = new ObservableField<>("");

	/**
	 * Shows the play drawable until something else sets the icon.
	 */
	private final ObservableInt playIcon = new ObservableInt(R.drawable.vc_ic_player_play_48dp);

	/**
	 * Progress starts at 0.
	 */
	private final ObservableInt progress = new ObservableInt();

	private final ObservableField<CharSequence> searchText = new ObservableField<>("");

	private final ObservableBoolean clearVisible = new ObservableBoolean(false);

	private final SharedPlayerState sharedState;

	/**
	 * Mirrors title and subtitle into the shared state and updates the clear button visibility
	 * from the search text.
	 */
	private final Observable.OnPropertyChangedCallback propertyListener = new Observable.OnPropertyChangedCallback() {
		@Override
		public final void onPropertyChanged(@NonNull Observable observable, int propertyId) {
			// Matching is by identity, so only these three registered fields are handled; any
			// other observable is ignored.
			if (observable == title) {
				sharedState.getTitle().set(title.get());
			} else if (observable == subtitle) {
				sharedState.getSubtitle().set(subtitle.get());
			} else if (observable == searchText) {
				CharSequence text = searchText.get();
				// Example: "rock" makes the clear button visible, while "" or null hides it.
				clearVisible.set(text != null && text.length() > 0);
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
		// Registration has to happen before title.set below; otherwise the initial title would
		// never reach the shared state.
		title.addOnPropertyChangedCallback(propertyListener);
		subtitle.addOnPropertyChangedCallback(propertyListener);
		searchText.addOnPropertyChangedCallback(propertyListener);
		title.set(application.getText(R.string.app_name));
	}

	@NonNull
	@Override
	public final Resources getResources() {
		return getApplication().getResources();
	}

	@NonNull
	@Override
	public final ObservableBoolean getPlaying() {
		return playing;
	}

	@NonNull
	@Override
	public final ObservableBoolean getLoading() {
		return loading;
	}

	@NonNull
	@Override
	public final ObservableField<CharSequence> getTitle() {
		return title;
	}

	@NonNull
	@Override
	public final ObservableField<CharSequence> getSubtitle() {
		return subtitle;
	}

	@NonNull
	@Override
	public final ObservableInt getPlayIcon() {
		return playIcon;
	}

	@NonNull
	@Override
	public final ObservableInt getProgress() {
		return progress;
	}

	@NonNull
	@Override
	public final ObservableBoolean getClearVisible() {
		return clearVisible;
	}

	@NonNull
	@Override
	public final ObservableField<CharSequence> getSearchText() {
		return searchText;
	}

	@Override
	public final void clearSearch() {
		// When the text was non-empty, this change fires the callback and clearVisible becomes
		// false; if it was already "", nothing is notified.
		searchText.set("");
	}

	@Override
	public final void onCleared() {
		super.onCleared();
		// Once the callback is removed, changes to these fields are no longer copied into the
		// shared state.
		title.removeOnPropertyChangedCallback(propertyListener);
		subtitle.removeOnPropertyChangedCallback(propertyListener);
		searchText.removeOnPropertyChangedCallback(propertyListener);
	}
}
