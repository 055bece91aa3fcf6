package com.cyvera.radio.news.view;

import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvera.radio.data.batch.NewsUpdateBatch;
import com.cyvera.radio.data.mapping.EntityMappers;
import com.cyvera.radio.event.NetworkConnectionEvent;
import com.cyvera.radio.service.api.ServiceLocator;
import com.cyvera.radio.service.response.xml.XmlNewsResponse;
import com.cyvera.radio.view.RecyclerViewFragment;
import com.cyvera.radio.view.widget.NewsListLayout;
import com.cyvera.vlna.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import quametix.studios.android.fragment.annotation.ActionBarOptions;
import quametix.studios.android.fragment.annotation.ContentView;
import quametix.studios.android.fragment.manage.FragmentRequest;
import quametix.studios.android.officium.b.e;
import quametix.studios.android.ui.widget.RecyclerViewWidget;
import quametix.studios.android.ui.widget.Refreshable;

/**
 * News fragment
 */
@ActionBarOptions(homeAsUp = 1,
		homeAsUpVectorIndicator = R.drawable.vc_ic_tb_arrow_back_news_24dp,
		title = R.string.news_title
)
@ContentView(R.layout.fragment_news_list)
public final class NewsListFragment extends RecyclerViewFragment implements Refreshable.OnRefreshListener {

	@BindView(R.id.child_root)
	NewsListLayout rootLayout;

	/**
	 * Flag indicating whether News fragment refresh is in progress or not.
	 */
	private boolean refreshing;

	/**
	 * A simple decoration that just simply spaces corresponding news card by the given bottom pixel
	 * value (spacing).
	 */
	static final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

		/**
		 * Spacing to be applied to each news card.
		 */
		final int spacing;

		/**
		 * Creates a new instance of SpacingItemDecoration.
		 *
		 * @param spacing Bottom space (in pixels) between news cards.
		 */
		SpacingItemDecoration(int spacing) {
			this.spacing = spacing;
		}

		@Override
		public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
			// Only the bottom edge is spaced, so the last card is followed by spacing too.
			outRect.set(0, 0, 0, spacing);
		}
	}

	/**
	 * Simple {@link AsyncTask} which maps obtained
	 * {@link com.cyvera.radio.service.response.xml.XmlNewsResponse XML news response}
	 * on the background thread and stores received news via {@link NewsUpdateBatch batch update}.
	 */
	static final class StoreNewsTask extends AsyncTask {

		/**
		 * News response to be mapped and stored to the underlying database.
		 */
		final XmlNewsResponse response;

		/**
		 * Creates a new instance of StoreNewsTask with the given <var>response</var>.
		 *
		 * @param response News response obtained from news service and which should be stored.
		 */
		StoreNewsTask(XmlNewsResponse response) {
			this.response = response;
		}

		@Override
		protected final Object doInBackground(Object[] params) {
			// Mapping and the batch both run on the background thread; a new batch is made per
			// response.
			final NewsUpdateBatch batch = new NewsUpdateBatch();
			// Must be assigned before batch.a(), which checks that newsItems is set.
			batch.newsItems = EntityMappers.newsListMapper.map(this.response);
			batch.a();
			return null;
		}
	}

	/**
	 * Opens detail of the clicked news item with shared cover image.
	 */
	@Override
	public final boolean a(@NonNull Object source, int event, int position, long id, @Nullable Object data) {
		// source is cast for every event, so this handler expects events only from
		// NewsCardAdapter.
		final NewsCardAdapter adapter = (NewsCardAdapter) source;
		// Event 1 is the one NewsCardAdapter.notifyItemClick sends; others go to the base
		// handling.
		if (event != 1) {
			return super.a(adapter, event, position, id, data);
		}
		// data is the cover view passed by the view holder; its transition name pairs it with the
		// detail cover.
		final View coverImage = (View) data;
		final FragmentRequest request = getToolbarContext()
				.p()
				.a(NewsFragmentFactory.NEWS_DETAIL);
		// The adapter item id becomes the news row id that NewsDetailFragment queries by.
		request.c = NewsDetailFragment.createArguments(id);
		final String transitionName = ViewCompat.getTransitionName(coverImage);
		// Created lazily, sized for the single cover view.
		if (request.r == null) {
			request.r = new ArrayList<>(1);
		}
		request.r.add(new androidx.core.util.Pair<>(coverImage, transitionName));
		request.a();

		return true;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Added before super.onCreate, so the base setup sees the feature.
		this.addFeature(786443);
		super.onCreate(savedInstanceState);
		setData(new NewsCardAdapter(getToolbarContext()));
		// Starts the first load; nothing happens while a load runs or when ag() is false.
		requestNews();
	}

	@Override
	public final void onViewReady() {
		super.onViewReady();
		setExitTransition(quametix.studios.android.fragment.a.a_2.a(getToolbarContext(), R.transition.exit_news_list));
		setReenterTransition(quametix.studios.android.fragment.a.a_2.a(getToolbarContext(), R.transition.reenter_news_list));
	}

	@Override
	public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		rootLayout.setToolbarContext(this);
		((RecyclerViewWidget) this.listView).addItemDecoration(
				new SpacingItemDecoration(this.getResources().getDimensionPixelSize(R.dimen.news_collection_spacing_vertical))
		);
		((RecyclerViewWidget) this.listView).setOnRefreshListener(this);
	}

	@Override
	public final void a(@NonNull View view, @Nullable Bundle savedInstanceState) {
		// The widget is set from the flag after the base call, so a load still running shows its
		// indicator on a recreated view.
		super.a(view, savedInstanceState);
		((RecyclerViewWidget) listView).setRefreshing(refreshing);
	}

	/**
	 * Shows or hides Snackbar indicating lost network connection.
	 */
	@Override
	public final void onResume() {
		super.onResume();
		// Shown when ag() is false; network events keep it in step afterwards.
		this.setSnackbarVisible(!ag());
	}

	@Override
	public final void onRefresh(@NonNull Refreshable refreshable) {
		// When no load starts the indicator is reset at once, since no response or error will
		// arrive to clear it.
		if (!requestNews()) {
			refreshable.setRefreshing(false);
		}
	}

	/**
	 * Called to initiate loading of news if not already running.
	 *
	 * @return {@code True} if loading of news was initiated, {@code false} otherwise.
	 */
	private boolean requestNews() {
		// refreshing blocks a second request until onNewsResponse or onServiceError clears it; no
		// request is made while ag() is false.
		if (!refreshing && ag()) {
			this.refreshing = true;
			ServiceLocator.getNewsService().getNews().submit();
			return true;
		}
		return false;
	}

	/**
	 * Initiates storing of the given response via {@link StoreNewsTask async task}.
	 *
	 * @param response News response obtained from news service and which should be stored.
	 */
	@Subscribe
	public final void onNewsResponse(@NonNull XmlNewsResponse response) {
		// Cleared before storing, so a new refresh may start while this response is still being
		// written.
		this.refreshing = false;
		new StoreNewsTask(response).execute();
		// listView may be null when the response arrives without a view.
		if (this.listView != null) {
			((RecyclerViewWidget) listView).setRefreshing(false);
		}
	}

	@Override
	@Subscribe
	public final void onServiceError(@NonNull e error) {
		super.onServiceError(error);
		this.refreshing = false;
		// listView may be null when the error arrives without a view.
		if (this.listView != null) {
			((RecyclerViewWidget) listView).setRefreshing(false);
		}
	}

	/**
	 * Handles changes of network connection state.
	 */
	@Subscribe
	public final void onNetworkConnectionStateChange(@NonNull NetworkConnectionEvent event) {
		this.setSnackbarVisible(!event.connected);
	}

	/**
	 * Hides Snackbar before the base handling.
	 */
	@Override
	public final boolean S() {
		setSnackbarVisible(false);
		return super.S();
	}
}
