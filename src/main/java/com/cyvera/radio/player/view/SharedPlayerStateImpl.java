package com.cyvera.radio.player.view;

import androidx.annotation.NonNull;
import androidx.databinding.k;
import androidx.lifecycle.s;

/**
 * Player's shared state implementation.
 */
public final class SharedPlayerStateImpl extends s implements SharedPlayerState {

	/**
	 * Both start empty until a view state writes into them.
	 */
	private final k<CharSequence> title = new k<>("");
	private final k<CharSequence> subtitle = new k<>("");

	@Override
	@NonNull
	public final k<CharSequence> getTitle() {
		return title;
	}

	@Override
	@NonNull
	public final k<CharSequence> getSubtitle() {
		return subtitle;
	}
}
