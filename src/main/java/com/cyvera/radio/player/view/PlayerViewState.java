package com.cyvera.radio.player.view;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

/**
 * View state maintaining the UI of the player.
 */
public interface PlayerViewState extends quametix.studios.android.arkhitekton.view.b {

	/**
	 * Returns the current resources instance.
	 */
	@NonNull
	Resources getResources();

	/**
	 * Returns an observable boolean indicating whether the player is currently playing or not.
	 */
	@NonNull
	ObservableBoolean getPlaying();

	/**
	 * Returns an observable boolean indicating whether the player is currently loading or not.
	 */
	@NonNull
	ObservableBoolean getLoading();

	/**
	 * In PlayerViewStateImpl, every change is copied into the shared state's title.
	 */
	@NonNull
	ObservableField<CharSequence> getTitle();

	@NonNull
	ObservableField<CharSequence> getSubtitle();

	@NonNull
	ObservableInt getPlayIcon();

	@NonNull
	ObservableInt getProgress();

	/**
	 * In PlayerViewStateImpl, true exactly when the search text is non-null and non-empty.
	 */
	@NonNull
	ObservableBoolean getClearVisible();

	@NonNull
	ObservableField<CharSequence> getSearchText();

	/**
	 * In PlayerViewStateImpl, sets the search text to "", which also hides the clear button.
	 */
	void clearSearch();
}
