package com.cyvera.radio.data.playlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.PhoneStateListener;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import quametix.studios.android.arkhitekton.d.g;
import quametix.studios.android.logging.Logger;

/**
 * A {@link LiveData} implementation that monitors phone call state.
 */
@SuppressLint("StaticFieldLeak")
public final class TelephonyStateLiveData extends LiveData<TelephonyStateLiveData.CallState> {

	/**
	 * Interface =====================================================================================================
	 */

	/**
	 * Simple representation of the state related to phone call.
	 *
	 * @see #getPhoneCall()
	 * @see #isIdle()
	 */
	public interface CallState {

		/**
		 * Checks whether the state is idle, that is no {@link #getPhoneCall() PhoneCall}
		 * is available or not.
		 *
		 * @return {@code True} if state is idle and no PhoneCall is available, {@code false}
		 * otherwise.
		 */
		boolean isIdle();

		/**
		 * Returns a PhoneCall that represents a state of the current phone call.
		 *
		 * @return See {@link PhoneCall}.
		 */
		@NonNull
		PhoneCall getPhoneCall();
	}

	/**
	 * Constants =====================================================================================================
	 */

	/**
	 * Logger.
	 */
	public static final Logger LOGGER = new quametix.studios.android.logging.a_2();

	/**
	 * Static members ================================================================================================
	 */

	/**
	 * Lock for {@link #instance}.
	 */
	private static final Object LOCK = new Object();

	/**
	 * Static instance of {@link TelephonyStateLiveData}.
	 */
	private static volatile TelephonyStateLiveData instance;

	/**
	 * Members =======================================================================================================
	 */

	/**
	 * Context used to register/unregister listener for monitoring of phone state.
	 */
	private final Context context;

	/**
	 * Monitor for phone state.
	 */
	private final PhoneStateMonitor phoneStateMonitor;

	/**
	 * Constructors ==================================================================================================
	 */

	/**
	 * Creates a new instance of TelephonyStateLiveData with the given {@code context}.
	 *
	 * @param context Context necessary for registration/unregistration of phone state callback.
	 * @see #getInstance(Context)
	 */
	private TelephonyStateLiveData(@NonNull Context context) {
		super();
		this.context = context;
		// callback is a field initializer, and Java runs those before this constructor body even
		// though the field is declared further down, so the monitor never gets a null listener.
		this.phoneStateMonitor = new PhoneStateMonitor(this.callback);
	}

	/**
	 * Listener used to update LiveData based on the current state of a phone call.
	 */
	private final PhoneCallListener callback = new PhoneCallListener() {
		@Override
		public final void onCallStarted(@NonNull PhoneCall phoneCall) {
			TelephonyStateLiveData.this.onCallStarted(phoneCall);
		}

		@Override
		public final void onCallEnded(@NonNull PhoneCall phoneCall) {
			TelephonyStateLiveData.this.onCallEnded(phoneCall);
		}
	};

	/**
	 * Static methods ================================================================================================
	 */

	/**
	 * Returns singleton instance of {@link TelephonyStateLiveData} for the given {@code context}.
	 *
	 * @param context Context from which is used context of the application for initialization.
	 * @return Singleton instance of TelephonyStateLiveData.
	 */
	@NonNull
	public static TelephonyStateLiveData getInstance(@NonNull Context context) {
		// This read takes no lock; because instance is volatile, a thread that sees it non-null
		// also sees it fully constructed.
		if (instance != null) {
			return instance;
		}
		synchronized (LOCK) {
			// Only the application context is kept, so this static instance never holds on to an
			// Activity or Service context.
			if (instance == null) {
				instance = new TelephonyStateLiveData(context.getApplicationContext());
			}
		}
		return instance;
	}

	/**
	 * Methods =======================================================================================================
	 */

	/**
	 * Starts listening for call state changes if not listening yet.
	 */
	@Override
	public final void onActive() {
		super.onActive();
		final PhoneStateMonitor monitor = this.phoneStateMonitor;
		// The listening flag keeps the same monitor from being registered twice when the LiveData
		// becomes active again while already listening.
		if (!monitor.listening.get()) {
			PhoneStateMonitor.getTelephonyManager(this.context).listen(monitor, PhoneStateListener.LISTEN_CALL_STATE);
			monitor.listening.set(true);
		}
	}

	/**
	 * Called by the {@link #callback} when specific phone call has been started.
	 */
	final void onCallStarted(@NonNull PhoneCall phoneCall) {
		// Log message is built but not emitted.
		new StringBuilder("Processing call(").append(phoneCall).append(") START ...");
		// A started call always yields a non-idle state carrying the call, and no idle state
		// follows it.
		final CallStateImpl.CallStateBuilder builder = new CallStateImpl.CallStateBuilder();
		builder.phoneCall = phoneCall;
		setValue(builder.build());
	}

	/**
	 * Called by the {@link #callback} when specific phone call has been ended.
	 */
	final void onCallEnded(@NonNull PhoneCall phoneCall) {
		// Log message is built but not emitted.
		new StringBuilder("Processing call(").append(phoneCall).append(") END ...");
		final CallStateImpl.CallStateBuilder builder = new CallStateImpl.CallStateBuilder();
		builder.phoneCall = phoneCall;
		setValue(builder.build());
		// After the ended call's state, a second state with idle set and no call is built, so idle
		// always comes last after a call ends.
		final CallStateImpl.CallStateBuilder idleBuilder = new CallStateImpl.CallStateBuilder();
		idleBuilder.idle = true;
		setValue(idleBuilder.build());
	}

	/**
	 * Stops listening for call state changes if currently listening.
	 */
	@Override
	public final void onInactive() {
		super.onInactive();
		final PhoneStateMonitor monitor = this.phoneStateMonitor;
		if (monitor.listening.get()) {
			// LISTEN_NONE stops all events for this monitor; the flag is cleared so the next
			// onActive registers it again.
			PhoneStateMonitor.getTelephonyManager(this.context).listen(monitor, PhoneStateListener.LISTEN_NONE);
			monitor.listening.set(false);
		}
	}

	/**
	 * Inner classes =================================================================================================
	 */

	static final class CallStateImpl implements CallState {

		private boolean idle;

		private final PhoneCall phoneCall;

		CallStateImpl(CallStateBuilder builder) {
			this.idle = builder.idle;
			this.phoneCall = builder.phoneCall;
		}

		@Override
		public final boolean isIdle() {
			return this.idle;
		}

		@Override
		@NonNull
		public final PhoneCall getPhoneCall() {
			g.b(this.idle, "PhoneCall is available only for not idle state!");
			return this.phoneCall;
		}

		@Override
		public final String toString() {
			// phoneCall is null in idle states such as the one built in onCallEnded, hence the
			// NONE text.
			return "TelephonyState{" +
					"idle: " + this.idle +
					", phoneCall: " + (this.phoneCall != null ? this.phoneCall : "NONE") +
					'}';
		}

		static final class CallStateBuilder {

			/**
			 * With these defaults, build needs either a phoneCall or idle set to true; onCallEnded
			 * sets only idle and leaves phoneCall null.
			 */
			boolean idle = false;
			PhoneCall phoneCall = null;

			@NonNull
			final CallState build() {
				if (!this.idle) {
					g.a(this.phoneCall, "No PhoneCall specified!");
				}
				return new CallStateImpl(this);
			}
		}
	}
}
