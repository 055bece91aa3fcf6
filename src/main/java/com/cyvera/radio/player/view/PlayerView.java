package com.cyvera.radio.player.view;

import com.cyvera.radio.view.ArkView;

/**
 * View of the player.
 */
public interface PlayerView extends ArkView {
}
