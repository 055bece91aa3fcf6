package quametix.studios.android.arkhitekton.view.presentation;

// Stand-in for the maker's quametix library (not served): presenter of a view state.

import androidx.annotation.NonNull;

public abstract class BasePresenter<V, S> implements b<V> {

	/** The presented state. */
	protected final S b_3;

	protected BasePresenter(@NonNull d<S> states) {
		this.b_3 = states.state;
	}

	/** The states presented by a presenter. */
	public static final class d<S> {

		final S state;

		private d(S state) {
			this.state = state;
		}

		/** The only state presented. */
		@NonNull
		public static <S> d<S> a(@NonNull S state) {
			return new d<>(state);
		}
	}
}
