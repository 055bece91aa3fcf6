package quametix.studios.android.c;

// Stand-in for the maker's quametix library (not served): the base activity.

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.XmlRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;

import quametix.studios.android.dialog.manage.g;
import quametix.studios.android.fragment.annotation.ActionBarOptions;
import quametix.studios.android.fragment.annotation.ContentView;
import quametix.studios.android.fragment.manage.FragmentController;
import quametix.studios.android.fragment.manage.a_2;

public abstract class b extends AppCompatActivity {

	/**
	 * Controller of this activity; made by o().
	 */
	protected c p;

	private FragmentController n;

	/**
	 * Sets the {@link ContentView} layout and applies the {@link ActionBarOptions}.
	 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final ContentView contentView = getClass().getAnnotation(ContentView.class);
		if (contentView != null) setContentView(contentView.value());
		a(getSupportActionBar(), getClass().getAnnotation(ActionBarOptions.class), this);
	}

	/**
	 * Makes the controller {@link #p} unless it exists.
	 */
	protected void o() {
		if (p == null) p = new c(this);
	}

	/**
	 * Returns the fragment controller of this activity.
	 */
	@NonNull
	public final FragmentController p() {
		if (n == null) n = new FragmentController(this);
		return n;
	}

	/**
	 * Sets the factory of the requested fragments.
	 */
	public final void a(@NonNull a_2 factory) {
		p().b = factory;
	}

	/**
	 * Returns the fragment shown in the fragment container, or null.
	 */
	@Nullable
	public final Fragment q() {
		return getSupportFragmentManager().findFragmentById(p().d);
	}

	/**
	 * Back press hook; returns true when consumed. Offers the press to the current fragment.
	 */
	public boolean i() {
		final Fragment fragment = q();
		return fragment instanceof d && ((d) fragment).S();
	}

	@Override
	public void onBackPressed() {
		if (!i()) super.onBackPressed();
	}

	@Override
	public void finish() {
		super.finish();
		if (p != null && p.c instanceof quametix.studios.android.transition.c) {
			((quametix.studios.android.transition.c) p.c).b(this);
		}
	}

	/**
	 * Shows the dialog with the given id from the controller's dialog factory.
	 */
	public final void f(int dialogId) {
		o();
		p.d();
		p.e.a(dialogId);
	}

	/**
	 * Shows the dialog defined by the given XML resource.
	 */
	public final void g(@XmlRes int resource) {
		new g(this, resource).a(0).show(getSupportFragmentManager(), null);
	}

	static void a(@Nullable ActionBar actionBar, @Nullable ActionBarOptions options, @NonNull Context context) {
		if (actionBar == null || options == null) return;
		if (options.homeAsUp() >= 0) actionBar.setDisplayHomeAsUpEnabled(options.homeAsUp() == 1);
		if (options.homeAsUpVectorIndicator() != 0) {
			actionBar.setHomeAsUpIndicator(AppCompatResources.getDrawable(context, options.homeAsUpVectorIndicator()));
		}
		if (options.title() != -1) actionBar.setDisplayShowTitleEnabled(options.title() != 0);
		if (options.title() != -1 && options.title() != 0) actionBar.setTitle(options.title());
	}
}
