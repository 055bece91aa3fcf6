/*
 * Posts each result or error of a call to the event bus, and afterwards closes the error's c field
 * when its c() check holds.
 */
package com.cyvera.radio.service.api;

import androidx.annotation.NonNull;

import com.cyvera.radio.event.EventBusProvider;

/**
 * Callback posting results and errors of calls to the event bus.
 */
@Deprecated
final class EventBusCallback<R> extends quametix.studios.android.officium.b.d<R> {

	@Override
	public final void a(@NonNull R result) {
		EventBusProvider.getBus().c(result);
	}

	@Override
	public final void a(@NonNull quametix.studios.android.officium.b.e error) {
		EventBusProvider.getBus().c(error);
		if (error.c()) {
			// If c() is true but c is null, this throws an UnsupportedOperationException after the
			// error has already been posted.
			if (error.c == null) {
				throw new UnsupportedOperationException("Not an error but a failure!");
			}
			error.c.close();
		}
	}
}
