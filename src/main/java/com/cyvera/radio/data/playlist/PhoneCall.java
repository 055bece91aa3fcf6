package com.cyvera.radio.data.playlist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Simple {@link Object} wrapper for a phone call's state.
 *
 * @see PhoneCallListener
 */
public final class PhoneCall {

	/**
	 * Members =======================================================================================================
	 */

	/**
	 * Flag indicating whether an existing call is incoming or outgoing.
	 */
	private final boolean incoming;

	/**
	 * Phone number used for an existing call.
	 */
	private final String number;

	/**
	 * Flag indicating whether is a call currently active or not.
	 */
	public final boolean active;

	/**
	 * Flag indicating whether an existing call has been missed.
	 */
	private final boolean missed;

	/**
	 * Time when the call became active, {@code -1} if not set.
	 */
	private final long startTime;

	/**
	 * Time when the call ended, {@code -1} if not set.
	 */
	private final long endTime;

	/**
	 * Constructors ==================================================================================================
	 */

	/**
	 * Creates a new instance of PhoneCall with the given {@code builder}.
	 *
	 * @param builder Fully prepared builder.
	 */
	PhoneCall(PhoneCallBuilder builder) {
		// Every value is copied from the builder at build time, so changing the builder afterwards
		// does not alter a built call.
		this.incoming = builder.incoming;
		this.number = builder.number;
		this.active = builder.active;
		this.missed = builder.missed;
		this.startTime = builder.startTime;
		this.endTime = builder.endTime;
	}

	/**
	 * Methods =======================================================================================================
	 */

	@Override
	public final String toString() {
		// startTime and endTime are left out of this text.
		return "PhoneCall{" +
				"incoming: " + this.incoming +
				", number: '" + this.number + '\'' +
				", active: " + this.active +
				", missed: " + this.missed +
				'}';
	}

	/**
	 * Inner classes =================================================================================================
	 */

	/**
	 * Builder for the {@link PhoneCall} objects.
	 */
	static final class PhoneCallBuilder {

		/**
		 * Flag indicating whether an existing call is incoming or outgoing.
		 */
		boolean incoming = true;

		/**
		 * Phone number used for an existing call.
		 */
		String number = "";

		/**
		 * Flag indicating whether is a call currently active or not.
		 */
		boolean active = false;

		/**
		 * Flag indicating whether an existing call has been missed.
		 */
		boolean missed = false;

		/**
		 * Time when the call became active, {@code -1} if not set.
		 */
		long startTime = -1;

		/**
		 * Time when the call ended, {@code -1} if not set.
		 */
		long endTime = -1;

		/**
		 * Sets a phone number for the built PhoneCall.
		 *
		 * @param number Desired number.
		 * @return This builder to allow methods chaining.
		 */
		final PhoneCallBuilder setNumber(@Nullable String number) {
			// A null number becomes an empty string, so number is never null through this setter;
			// for example an outgoing call's end passes the null left by the last idle reset.
			this.number = number != null ? number : "";
			return this;
		}

		/**
		 * Builds a new PhoneCall instance with the current configuration.
		 *
		 * @return New PhoneCall instance.
		 */
		@NonNull
		final PhoneCall build() {
			// Anything not set keeps its default: incoming true, active and missed false, both
			// times -1, so callers must set incoming to false for outgoing calls.
			return new PhoneCall(this);
		}
	}
}
