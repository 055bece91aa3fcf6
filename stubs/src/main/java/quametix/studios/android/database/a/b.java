package quametix.studios.android.database.a;

// Stand-in for the maker's quametix library (not served): listener registry of a cursor adapter.

import java.util.ArrayList;
import java.util.List;

public class b {

	public final Object a;

	public final List<i<?>> d = new ArrayList<>();

	final List<j<?>> e = new ArrayList<>();

	// Kinds of registered listeners: 4 item.
	public int g;

	// Dispatched events: 0x20 item click.
	public int h;

	b(Object source) {
		this.a = source;
	}

	final void a(i<?> listener) {
		d.add(listener);
		g |= 4;
		h |= 0x20;
	}

	final void b(i<?> listener) {
		if (d.remove(listener) && d.isEmpty()) {
			g &= ~4;
			h &= ~0x20;
		}
	}

	final void a(j<?> listener) {
		e.add(listener);
	}

	final void b(j<?> listener) {
		e.remove(listener);
	}

	final void c() {
		for (j<?> listener : e) {
			listener.W();
		}
	}
}
