package quametix.studios.android.arkhitekton.a;

// Stand-in for the maker's quametix library (not served): controller contract.

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

public interface b<V> {

	/** Returns the handle that attaches this controller to a lifecycle. */
	@NonNull
	a_2 l();

	/** Attaches a controller to lifecycles: started runs its start, stopped its stop. */
	interface a_2 {

		void a(@NonNull LifecycleOwner owner);

		void b(@NonNull LifecycleOwner owner);
	}

	/** Holder of a living controller. */
	class b_2<T> extends ViewModel {

		public T a;
	}
}
