package com.cyvera.radio.service.api;

import androidx.annotation.NonNull;

import java.util.Random;

/**
 * Extension of {@link quametix.studios.android.officium.b.c} which submits itself with a callback
 * posting to the {@link com.cyvera.radio.event.EventBusProvider#getBus() event bus}.
 *
 * @param <T> Type of the responses that may be processed by this call.
 *
 */
@Deprecated
public final class RetryingCall<T> extends quametix.studios.android.officium.b.c<T> {

	/**
	 * Randomizer for generating call ids.
	 */
	private static final Random random = new Random();

	/**
	 * Creates a new instance of RetryingCall for the given <var>call</var>.
	 *
	 * @param call The call which should be used by creating new call.
	 */
	public RetryingCall(@NonNull retrofit2.Call<T> call) {
		super(call);
	}

	/**
	 * Retries once if this call fails.
	 */
	public final RetryingCall<T> retryOnce() {
		super.a(1);
		return this;
	}

	/**
	 * Submits this call with an {@link EventBusCallback}.
	 */
	@NonNull
	public final String submit() {
		return a(new EventBusCallback<>());
	}

	/**
	 * Returns just the current time and random number.
	 */
	@NonNull
	@Override
	public final String c() {
		// The id joins milliseconds and a random int, as in "12345:-678"; two calls in the same
		// millisecond differ only in the random part.
		return Long.toString(System.currentTimeMillis()) + ":" + Integer.toString(random.nextInt());
	}

	@Override
	public final quametix.studios.android.officium.b.c a(int retryCount) {
		super.a(retryCount);
		return this;
	}
}
