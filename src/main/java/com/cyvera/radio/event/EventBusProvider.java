package com.cyvera.radio.event;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import quametix.studios.android.officium.a.b;

/**
 * A simple provider which provides access to application's Event Bus.
 */
@Deprecated
public final class EventBusProvider {

	/**
	 * Defines an annotation for determining set of values which identify context which is used
	 * for providing access to Event Bus.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface BusContext {}

	/**
	 * Array with cached instances of active Bus instances.
	 */
	private static final SparseArray<quametix.studios.android.officium.a.a_2> buses = new SparseArray<>(2);

	/**
	 * Returns the global Bus instance, creating it when requested for the first time.
	 *
	 * @return The global Bus instance.
	 */
	@NonNull
	public static quametix.studios.android.officium.a.a_2 getBus() {
		// Locking on the shared array lets the lazy creation run at most once, so concurrent
		// callers get the same bus.
		synchronized (buses) {
			// Key 0 is the only slot used here.
			quametix.studios.android.officium.a.a_2 eventBus = buses.get(0);
			if (eventBus == null) {
				eventBus = new b();
				buses.put(0, eventBus);
			}
			return eventBus;
		}
	}
}
