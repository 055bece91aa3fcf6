/*
 * Hosts the news screens. On creation it applies the window transitions from
 * NewsTransitions.create(), installs NewsFragmentFactory and, on first creation only, requests the
 * news list. Later fragment requests pass through a(FragmentRequest), which gives detail requests
 * their enter, return and shared cover transitions.
 */
package com.cyvera.radio.news.view;

import android.app.Activity;
import android.os.Bundle;
import android.transition.Transition;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cyvera.radio.view.BaseActivity;
import com.cyvera.radio.view.BaseFragment;
import com.cyvera.vlna.R;

import quametix.studios.android.fragment.annotation.ContentView;
import quametix.studios.android.fragment.manage.FragmentRequest;
import quametix.studios.android.fragment.manage.e;

/**
 * Activity used as container for news content. Responsible for handling fragment requests which
 * result in showing news list or news detail screens.
 */
@ContentView(R.layout.activity_news)
public final class NewsActivity extends BaseActivity implements e {

	/**
	 * Sets up content transitions and fragment factory of this activity and shows the news list
	 * when the activity is created for the first time.
	 */
	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState) {
		this.enableFeature(4);
		super.onCreate(savedInstanceState);

		hideToolbarBackground();
		final quametix.studios.android.transition.a_2 transitions = NewsTransitions.create();
		super.o();
		// The controller in p is read only after super.o() has run, and it keeps the transitions
		// in its field c before they are applied below.
		final quametix.studios.android.c.a_2 transitionsController = this.p;
		transitionsController.c = transitions;
		final Activity activity = transitionsController.d;
		// Applies the window transitions that are specified by the news transitions.
		if (quametix.studios.android.transition.a_2.a) {
			final Window window = activity.getWindow();
			// Each window transition is applied only when its bit in g is set: 1 for enter, 4 for
			// return, 0x10 for shared enter and 0x40 for shared return. For example, g = 0x11 sets
			// just the enter and shared-element enter transitions.
			if ((transitions.g & 1) != 0) {
				window.setEnterTransition(transitions.c);
			}
			if ((4 & transitions.g) != 0) {
				window.setReturnTransition(transitions.d);
			}
			if ((transitions.g & 0x10) != 0) {
				window.setSharedElementEnterTransition(transitions.e);
			}
			if ((transitions.g & 0x40) != 0) {
				window.setSharedElementReturnTransition(transitions.f_3);
			}
			// A null overlap flag leaves the window's default in place, while a non-null Boolean
			// is unboxed into the setter.
			if (transitions.h != null) {
				window.setAllowEnterTransitionOverlap(transitions.h);
			}
			if (transitions.i != null) {
				window.setAllowReturnTransitionOverlap(transitions.i);
			}
			if (transitions.j != null) {
				window.setSharedElementsUseOverlay(transitions.j);
			}
		}
		this.a(new NewsFragmentFactory());
		// A null state means first creation, so on recreation no second list request is made.
		if (savedInstanceState == null) {
			this.p().a(NewsFragmentFactory.NEWS_LIST).b(16).b(8).a();
		}
	}

	@Nullable
	@Override
	public final Fragment a(@NonNull FragmentRequest request) {
		// Only NEWS_DETAIL requests are changed, and only when isLollipopMr1OrLater() is true;
		// requests of every id get null back.
		switch (request.b) {
			case NewsFragmentFactory.NEWS_DETAIL: {
				request.b(2);
				if (BaseFragment.isLollipopMr1OrLater()) {
					request.a(quametix.studios.android.fragment.a.a_2.a(this, R.transition.enter_news_detail));
					request.b(quametix.studios.android.fragment.a.a_2.a(this, R.transition.return_news_detail));
					final Transition sharedEnterTransition = quametix.studios.android.fragment.a.a_2.a(this,
							R.transition.element_enter_news_cover);
					// Each shared-element transition is stored with its own bit in o, 0x10 for
					// enter and 0x20 for return.
					request.o |= 0x10;
					request.m = sharedEnterTransition;
					final Transition sharedReturnTransition = quametix.studios.android.fragment.a.a_2.a(this,
							R.transition.element_return_news_cover);
					request.o |= 0x20;
					request.n = sharedReturnTransition;
				}
			}
			break;
		}
		return null;
	}
}
