/*
 * Declares the observable title and subtitle that PlayerViewStateImpl copies its own values into.
 */
package com.cyvera.radio.player.view;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

public interface SharedPlayerState {

	@NonNull
	ObservableField<CharSequence> getTitle();

	@NonNull
	ObservableField<CharSequence> getSubtitle();
}
