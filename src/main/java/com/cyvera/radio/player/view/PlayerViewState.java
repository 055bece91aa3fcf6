package com.cyvera.radio.player.view;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.databinding.j;
import androidx.databinding.k;
import androidx.databinding.l;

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
	j getPlaying();

	/**
	 * Returns an observable boolean indicating whether the player is currently loading or not.
	 */
	@NonNull
	j getLoading();

	/**
	 * In PlayerViewStateImpl, every change is copied into the shared state's title.
	 */
	@NonNull
	k<CharSequence> getTitle();

	@NonNull
	k<CharSequence> getSubtitle();

	@NonNull
	l getPlayIcon();

	@NonNull
	l getProgress();

	/**
	 * In PlayerViewStateImpl, true exactly when the search text is non-null and non-empty.
	 */
	@NonNull
	j getClearVisible();

	@NonNull
	k<CharSequence> getSearchText();

	/**
	 * In PlayerViewStateImpl, sets the search text to "", which also hides the clear button.
	 */
	void clearSearch();
}
