/*
 * A plain ViewModel holding the shared title and subtitle, which both start as empty strings.
 * PlayerActivityModule looks it up against an activity, so lookups for the same activity return
 * the same instance.
 */
package com.cyvera.radio.player.view;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

/**
 * Player's shared state implementation.
 */
public final class SharedPlayerStateImpl extends ViewModel implements SharedPlayerState {

	private final ObservableField<CharSequence> title = new ObservableField<>("");
	private final ObservableField<CharSequence> subtitle = new ObservableField<>("");

	@Override
	@NonNull
	public final ObservableField<CharSequence> getTitle() {
		return title;
	}

	@Override
	@NonNull
	public final ObservableField<CharSequence> getSubtitle() {
		return subtitle;
	}
}
