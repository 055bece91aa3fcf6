package quametix.studios.android.c;

// Stand-in for the maker's quametix library (not served): the base fragment.

import android.os.Bundle;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.TransitionRes;
import androidx.annotation.XmlRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import quametix.studios.android.dialog.manage.g;
import quametix.studios.android.fragment.annotation.ActionBarOptions;
import quametix.studios.android.fragment.annotation.ContentView;
import quametix.studios.android.fragment.annotation.MenuOptions;

public abstract class d extends Fragment {

	/**
	 * Whether the view exists and a(View, Bundle) has run for it.
	 */
	private boolean viewReady;

	/**
	 * Whether a view update was requested while there was no view.
	 */
	private boolean updatePending;

	/**
	 * Inflates the {@link ContentView} layout; null when the class has none.
	 */
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		final ContentView contentView = getClass().getAnnotation(ContentView.class);
		return contentView != null ? inflater.inflate(contentView.value(), container, false) : null;
	}

	/**
	 * Runs after onViewCreated: applies the {@link ActionBarOptions} and {@link MenuOptions}, calls
	 * a(View, Bundle) and a view update requested meanwhile.
	 */
	@Override
	public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		final View view = getView();
		if (view == null) return;
		if (getActivity() instanceof AppCompatActivity) {
			b.a(((AppCompatActivity) getActivity()).getSupportActionBar(), getClass().getAnnotation(ActionBarOptions.class), getActivity());
		}
		if (getClass().isAnnotationPresent(MenuOptions.class)) setHasOptionsMenu(true);
		viewReady = true;
		a(view, savedInstanceState);
		if (updatePending) {
			updatePending = false;
			R();
		}
	}

	@Override
	public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		final MenuOptions options = getClass().getAnnotation(MenuOptions.class);
		if (options != null && options.clear()) menu.clear();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		viewReady = false;
	}

	/**
	 * Called once the view has been created and set up.
	 */
	public void a(@NonNull View view, @Nullable Bundle savedInstanceState) {
	}

	/**
	 * Updates the views; runs for ae().
	 */
	public void R() {
	}

	/**
	 * Requests a view update: runs R() now while the view is set up, or else once it is.
	 */
	public void ae() {
		if (viewReady) R();
		else updatePending = true;
	}

	/**
	 * Returns true when a network connection is available.
	 */
	public boolean ag() {
		return c.a(requireContext());
	}

	/**
	 * Back/up hook; pops the back stack. Returns true when popped.
	 */
	public boolean S() {
		final FragmentManager manager = getParentFragmentManager();
		if (manager.getBackStackEntryCount() == 0) return false;
		manager.popBackStack();
		return true;
	}

	/**
	 * Inflates the transition with the given resource id.
	 */
	@NonNull
	public Transition h(@TransitionRes int resource) {
		return quametix.studios.android.fragment.a.a_2.a(requireContext(), resource);
	}

	/**
	 * Shows the dialog defined by the given XML resource.
	 */
	public void i(@XmlRes int resource) {
		new g(requireContext(), resource).a(0).show(getChildFragmentManager(), null);
	}
}
