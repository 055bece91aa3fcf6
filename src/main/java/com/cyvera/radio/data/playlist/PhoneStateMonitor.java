package com.cyvera.radio.data.playlist;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;

import quametix.studios.android.logging.Logger;

/**
 * A {@link PhoneStateListener} implementation that may be used to monitor state related to
 * phone calls.
 *
 * @see TelephonyStateLiveData
 */
final class PhoneStateMonitor extends PhoneStateListener {

	/*
	 * Constants =====================================================================================================
	 */

	/**
	 * Logger.
	 */
	private static final Logger LOGGER = new quametix.studios.android.logging.a_2();

	/**
	 * Members =======================================================================================================
	 */

	/**
	 * PhoneCallListener to notify about changes in existing phone call states.
	 */
	@Nullable
	private final PhoneCallListener listener;

	/**
	 * Whether the monitor is listening or not.
	 */
	final AtomicBoolean listening = new AtomicBoolean(false);

	/**
	 * Last received phone state.
	 */
	private int lastState = TelephonyManager.CALL_STATE_IDLE;

	/**
	 * Current call's start time.
	 */
	private long callStartTime = -1;

	/**
	 * Currently managed phone number.
	 */
	private String number;

	/**
	 * Whether existing call is incoming or outgoing.
	 */
	private boolean incoming;

	/**
	 * Constructors ==================================================================================================
	 */

	/**
	 * Creates a new instance of PhoneStateMonitor with the given {@code listener}.
	 *
	 * @param listener PhoneCallListener to notify about changes in existing phone call states.
	 */
	PhoneStateMonitor(@Nullable PhoneCallListener listener) {
		super();
		this.listener = listener;
	}

	/**
	 * Methods =======================================================================================================
	 */

	/**
	 * Returns the telephony manager service obtained from the given context.
	 */
	static TelephonyManager getTelephonyManager(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	@Override
	public final void onCallStateChanged(int state, @Nullable String phoneNumber) {
		// Repeated states are dropped. Since lastState starts as IDLE, an IDLE report is ignored
		// until some other state has been seen.
		if (this.lastState == state) {
			return;
		}
		// Log message is built but not emitted.
		new StringBuilder("onCallStateChanged(")
				.append(state == TelephonyManager.CALL_STATE_IDLE ? "IDLE"
						: state == TelephonyManager.CALL_STATE_RINGING ? "RINGING"
						: state == TelephonyManager.CALL_STATE_OFFHOOK ? "OFFHOOK" : "UNKNOWN")
				.append(")");
		switch (state) {
			case TelephonyManager.CALL_STATE_IDLE: {
				// Only RINGING or OFFHOOK before IDLE produce an end event; a missed call carries
				// no start or end time, so both stay -1.
				switch (this.lastState) {
					case TelephonyManager.CALL_STATE_RINGING: {
						// Notify about missed call.
						final PhoneCall.PhoneCallBuilder builder = new PhoneCall.PhoneCallBuilder();
						builder.incoming = true;
						builder.setNumber(this.number);
						builder.missed = true;
						notifyCallEnded(builder.build());
						break;
					}
					case TelephonyManager.CALL_STATE_OFFHOOK: {
						// Notify about call end.
						final PhoneCall.PhoneCallBuilder builder = new PhoneCall.PhoneCallBuilder();
						builder.incoming = this.incoming;
						builder.setNumber(this.number);
						builder.startTime = this.callStartTime;
						// Duration is endTime minus startTime in wall-clock milliseconds, e.g.
						// start 1000 and end 61000 give 60000 ms, one minute.
						builder.endTime = System.currentTimeMillis();
						notifyCallEnded(builder.build());
						break;
					}
				}
				// Reset cached parameters related to phone call.
				this.incoming = false;
				this.number = null;
				this.callStartTime = -1;
				break;
			}
			case TelephonyManager.CALL_STATE_RINGING: {
				// Obtain number from ringing/incoming call.
				this.incoming = true;
				// phoneNumber may be null here; setNumber turns it into an empty string in the
				// event.
				this.number = phoneNumber;
				// Notify about incoming call.
				final PhoneCall.PhoneCallBuilder builder = new PhoneCall.PhoneCallBuilder();
				builder.incoming = true;
				notifyCallStarted(builder.setNumber(this.number).build());
				break;
			}
			case TelephonyManager.CALL_STATE_OFFHOOK: {
				// OFFHOOK straight from IDLE is taken as an outgoing call; no number is known, and
				// incoming is still false from the last IDLE reset, so the later end event reports
				// it as outgoing.
				if (this.lastState == TelephonyManager.CALL_STATE_IDLE) {
					// Outgoing call has been just initiated.
					this.callStartTime = System.currentTimeMillis();
					final PhoneCall.PhoneCallBuilder builder = new PhoneCall.PhoneCallBuilder();
					builder.incoming = false;
					builder.active = true;
					builder.startTime = this.callStartTime;
					notifyCallStarted(builder.build());
				} else if (this.lastState == TelephonyManager.CALL_STATE_RINGING) {
					// Call has been just accepted.
					this.callStartTime = System.currentTimeMillis();
					final PhoneCall.PhoneCallBuilder builder = new PhoneCall.PhoneCallBuilder();
					builder.incoming = true;
					builder.setNumber(this.number);
					builder.active = true;
					builder.startTime = this.callStartTime;
					notifyCallStarted(builder.build());
				}
				break;
			}
			default: {
				break;
			}
		}
		// lastState is updated after the switch, so the branches above compare against the
		// previous state; unknown state values are stored too.
		this.lastState = state;
	}

	/*
	 * Non-public methods ============================================================================================
	 */

	/**
	 * Notifies {@link #listener} about newly initiated phone call.
	 *
	 * @param phoneCall Call that has been initiated.
	 */
	private void notifyCallStarted(PhoneCall phoneCall) {
		final PhoneCallListener listener = this.listener;
		// With a null listener, events are dropped without notice.
		if (listener != null) {
			listener.onCallStarted(phoneCall);
		}
	}

	/**
	 * Notifies {@link #listener} about ended phone call.
	 *
	 * @param phoneCall Call that has been ended.
	 */
	private void notifyCallEnded(PhoneCall phoneCall) {
		final PhoneCallListener listener = this.listener;
		if (listener != null) {
			listener.onCallEnded(phoneCall);
		}
	}
}
