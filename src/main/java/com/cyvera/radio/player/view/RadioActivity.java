package com.cyvera.radio.player.view;

/**
 * Application's main {@link RadioBaseActivity}.
 */
public final class RadioActivity extends RadioBaseActivity {}
