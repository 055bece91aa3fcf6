package quametix.studios.android.officium.a;

// Stand-in for the maker's quametix library (not served): event bus.

public interface a_2 {

	/** Registers the subscriber. */
	void a(Object subscriber);

	/** Unregisters the subscriber. */
	void b(Object subscriber);

	/** Posts the event to the subscribers, on the main thread. */
	void c(Object event);
}
