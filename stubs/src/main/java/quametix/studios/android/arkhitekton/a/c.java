package quametix.studios.android.arkhitekton.a;

// Stand-in for the maker's quametix library (not served): controller base bound to a lifecycle.

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public abstract class c<M, V> implements b<V>, b.a_2, LifecycleEventObserver {

	/** The view. */
	protected V g;

	private final b_2<? extends V> viewProvider;

	@SuppressWarnings("unchecked")
	protected c(@NonNull a_2 builder) {
		this.viewProvider = (b_2<? extends V>) builder.viewProvider;
	}

	/** Creates the view, once for a newly built controller. */
	public void j() {
		this.g = viewProvider.a();
	}

	/** Called when the attached lifecycle starts. */
	public void g() {
	}

	/** Called when the attached lifecycle stops. */
	public void h() {
	}

	@NonNull @Override public final b.a_2 l() {
		return this;
	}

	@Override public final void a(@NonNull LifecycleOwner owner) {
		owner.getLifecycle().addObserver(this);
	}

	@Override public final void b(@NonNull LifecycleOwner owner) {
		owner.getLifecycle().removeObserver(this);
	}

	@Override public final void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
		if (event == Lifecycle.Event.ON_START) {
			g();
		} else if (event == Lifecycle.Event.ON_STOP) {
			h();
		}
	}

	/** Provider of the view. */
	public interface b_2<V> {

		V a();
	}

	/** Builder of a controller. */
	public abstract static class a_2 extends quametix.studios.android.arkhitekton.a.a_2.a_3 {

		b_2<?> viewProvider;

		public final quametix.studios.android.arkhitekton.a.a_2.a_3 a(@NonNull quametix.studios.android.arkhitekton.c.b model) {
			return a();
		}

		public final quametix.studios.android.arkhitekton.a.a_2.a_3 a(@NonNull b_2<?> viewProvider) {
			this.viewProvider = viewProvider;
			return a();
		}
	}
}
