package com.cyvera.radio.news.view;

import quametix.studios.android.fragment.annotation.FactoryFragment;

/**
 * Simple fragment factory used by the {@link NewsActivity} for managing fragment transactions.
 */
final class NewsFragmentFactory extends quametix.studios.android.fragment.manage.a_2 {

	/**
	 * News list identifier.
	 */
	@FactoryFragment(NewsListFragment.class)
	static final int NEWS_LIST = 1;

	/**
	 * News detail identifier.
	 */
	@FactoryFragment(NewsDetailFragment.class)
	static final int NEWS_DETAIL = 2;
}
