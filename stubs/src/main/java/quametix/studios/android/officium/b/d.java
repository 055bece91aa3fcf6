package quametix.studios.android.officium.b;

// Stand-in for the maker's quametix library (not served): callback of a service call.

public abstract class d<R> {

	public abstract void a(R result);

	public abstract void a(e error);
}
