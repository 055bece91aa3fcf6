package quametix.studios.android.officium.a;

// Stand-in for the maker's quametix library (not served): event bus handed on to Otto.

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public final class b implements a_2 {

	private final Bus bus = new Bus(ThreadEnforcer.ANY);
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override public final void a(Object subscriber) {
		bus.register(subscriber);
	}

	@Override public final void b(Object subscriber) {
		bus.unregister(subscriber);
	}

	@Override public final void c(final Object event) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			bus.post(event);
		} else {
			mainHandler.post(() -> bus.post(event));
		}
	}
}
