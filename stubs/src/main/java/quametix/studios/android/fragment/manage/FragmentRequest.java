package quametix.studios.android.fragment.manage;

// Stand-in for the maker's quametix library (not served): a request to show a fragment.

import android.os.Bundle;
import android.transition.Transition;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import java.util.ArrayList;

public final class FragmentRequest {

	final FragmentController a;

	/**
	 * Id of the requested fragment.
	 */
	public int b;

	/**
	 * Arguments of the fragment.
	 */
	public Bundle c;

	/**
	 * Flags; 2 adds the transaction to the back stack.
	 */
	int d;

	/**
	 * Enter and return transitions of the fragment.
	 */
	Transition e, f;

	/**
	 * Shared element enter and return transitions.
	 */
	public Transition m, n;

	/**
	 * Bits 0x10, 0x20 tell that m, n are set.
	 */
	public int o;

	/**
	 * Allow enter and return transition overlap.
	 */
	public boolean p, q;

	/**
	 * Shared elements with their transition names.
	 */
	public ArrayList<Pair<View, String>> r;

	FragmentRequest(@NonNull FragmentController controller, int id) {
		this.a = controller;
		this.b = id;
	}

	@NonNull
	public FragmentRequest b(int flag) {
		this.d |= flag;
		return this;
	}

	@NonNull
	public FragmentRequest a(Transition enter) {
		this.e = enter;
		return this;
	}

	@NonNull
	public FragmentRequest b(Transition ret) {
		this.f = ret;
		return this;
	}

	/**
	 * Shows the requested fragment.
	 */
	public void a() {
		a.a(this);
	}
}
