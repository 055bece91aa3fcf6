/*
 * Maps integer keys to the fragment classes the player can show through FactoryFragment
 * annotations: 1 for RadioPlayerFragment and 2 for PlaylistFragment.
 */
package com.cyvera.radio.player.view;

import quametix.studios.android.fragment.annotation.FactoryFragment;

/**
 * Fragment factory declaring the player's fragments.
 */
final class PlayerFragmentTypes extends quametix.studios.android.fragment.manage.a_2 {

	@FactoryFragment(RadioPlayerFragment.class)
	static final int PLAYER = 1;

	@FactoryFragment(PlaylistFragment.class)
	static final int PLAYLIST = 2;
}
