package quametix.studios.android.fragment.manage;

// Stand-in for the maker's quametix library (not served): shows the fragments an activity requests.

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import quametix.studios.android.fragment.f;

public final class FragmentController {

	private final FragmentActivity a;

	/**
	 * Factory of the requested fragments.
	 */
	public a_2 b;

	/**
	 * Id of the container the fragments are shown in.
	 */
	@IdRes
	public int d;

	public FragmentController(@NonNull FragmentActivity activity) {
		this.a = activity;
	}

	/**
	 * Starts a request for the fragment with the given id.
	 */
	@NonNull
	public FragmentRequest a(int fragmentId) {
		return new FragmentRequest(this, fragmentId);
	}

	void a(@NonNull FragmentRequest request) {
		Fragment fragment = a instanceof e ? ((e) a).a(request) : null;
		if (fragment == null) fragment = b.a(request.b);
		if (request.c != null) fragment.setArguments(request.c);
		final FragmentTransaction transaction = a.getSupportFragmentManager().beginTransaction();
		if (f.a) {
			if (request.e != null) fragment.setEnterTransition(request.e);
			if (request.f != null) fragment.setReturnTransition(request.f);
			if ((request.o & 0x10) != 0) fragment.setSharedElementEnterTransition(request.m);
			if ((request.o & 0x20) != 0) fragment.setSharedElementReturnTransition(request.n);
			fragment.setAllowEnterTransitionOverlap(request.p);
			fragment.setAllowReturnTransitionOverlap(request.q);
			if (request.r != null) {
				for (final Pair<View, String> element : request.r) transaction.addSharedElement(element.first, element.second);
			}
		}
		transaction.replace(d, fragment);
		if ((request.d & 2) != 0) transaction.addToBackStack(null);
		transaction.commit();
	}
}
