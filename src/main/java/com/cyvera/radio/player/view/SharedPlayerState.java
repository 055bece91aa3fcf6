package com.cyvera.radio.player.view;

import androidx.annotation.NonNull;
import androidx.databinding.k;

/**
 * Title and subtitle here are written by PlayerViewStateImpl's listener whenever its own values
 * change.
 */
public interface SharedPlayerState {

	@NonNull
	k<CharSequence> getTitle();

	@NonNull
	k<CharSequence> getSubtitle();
}
