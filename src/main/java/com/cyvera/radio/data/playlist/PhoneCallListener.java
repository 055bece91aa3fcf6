package com.cyvera.radio.data.playlist;

import androidx.annotation.NonNull;

/**
 * Interface definition for a listener that may listen to events related to life-cycle of
 * phone calls on specific device.
 *
 * @see PhoneCall
 * @see PhoneStateMonitor
 */
public interface PhoneCallListener {

	/**
	 * Called when a new phone call has been initiated.
	 *
	 * @param phoneCall The desired phone call.
	 */
	void onCallStarted(@NonNull PhoneCall phoneCall);

	/**
	 * Called when an existing phone call has been ended.
	 *
	 * @param phoneCall The desired phone call.
	 */
	void onCallEnded(@NonNull PhoneCall phoneCall);
}
