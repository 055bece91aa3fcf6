package com.cyvera.radio.event;

/**
 * Event that reports network connectivity change.
 */
public final class NetworkConnectionEvent {

	/**
	 * Flag indicating whether device is currently connected to the network or not.
	 */
	public final boolean connected;

	/**
	 * Creates a new instance of NetworkConnectionEvent.
	 *
	 * @param connected Flag indicating whether device is currently connected to the network or not.
	 */
	public NetworkConnectionEvent(boolean connected) {
		// The flag is final, so every subscriber sees the value the event was posted with.
		this.connected = connected;
	}
}
