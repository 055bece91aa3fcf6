package quametix.studios.android.arkhitekton.b.a;

// Stand-in for the maker's quametix library (not served): mapper.

public interface a_2<I, O> {

	O map(I input);
}
