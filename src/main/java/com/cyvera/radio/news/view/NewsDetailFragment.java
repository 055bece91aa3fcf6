package com.cyvera.radio.news.view;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.cyvera.radio.binding.FragmentNewsDetailBinding;
import com.cyvera.radio.news.News;
import com.cyvera.radio.news.table.NewsTable;
import com.cyvera.radio.view.BaseActivity;
import com.cyvera.radio.view.BaseFragment;
import com.cyvera.vlna.R;

import quametix.studios.android.arkhitekton.d.g;
import quametix.studios.android.database.b.f;
import quametix.studios.android.fragment.annotation.ActionBarOptions;
import quametix.studios.android.fragment.annotation.ContentView;

/**
 * Fragment displaying detail of a single news item.
 */
@ActionBarOptions(homeAsUp = 1,
		homeAsUpVectorIndicator = R.drawable.vc_ic_tb_close_news_24dp,
		title = 0
)
@ContentView(R.layout.fragment_news_detail)
public final class NewsDetailFragment extends BaseFragment implements androidx.loader.app.LoaderManager.LoaderCallbacks<Cursor> {

	/**
	 * Binding instance.
	 */
	private FragmentNewsDetailBinding binding;

	/**
	 * News item to be displayed.
	 */
	private News news;

	/**
	 * Unique id of the news item to be displayed.
	 */
	private long newsId;

	/**
	 * Creates a new instance definition for this fragment that may be used as argument.
	 *
	 * @param newsId Unique identifier of the news item to be displayed.
	 * @return New instance of Arguments.
	 */
	@NonNull
	public static Bundle createArguments(long newsId) {
		final Bundle arguments = new Bundle();
		// onCreate(Bundle) requires this same key; arguments not built here fail that check.
		arguments.putLong("com.cyvera.vlna.EXTRA.News.Id", newsId);
		return arguments;
	}

	/**
	 * Reads the id of the news item from the arguments and starts loading of that news item.
	 */
	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState) {
		// Arguments must exist and contain the id; without the key, getLong would silently return
		// 0.
		final Bundle arguments = g.b(getArguments());
		g.a(arguments.containsKey("com.cyvera.vlna.EXTRA.News.Id"));
		this.newsId = arguments.getLong("com.cyvera.vlna.EXTRA.News.Id");
		super.onCreate(savedInstanceState);
		// Loader id 202, distinct from 201 used by NewsCardAdapter.
		androidx.loader.app.LoaderManager.getInstance(this).initLoader(202, null, this);
	}

	@Override
	public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.binding = FragmentNewsDetailBinding.bind(view);
		binding.setImageLoader(getImageLoader());
		binding.detailLayout.setToolbarContext(this);
		// Name is the cover string plus "#" and the id, e.g. "<cover>#42"; it must equal the name
		// NewsCardAdapter gives that card's cover for the shared element to pair.
		ViewCompat.setTransitionName(binding.coverImage, getString(R.string.transition_news_cover_image) + "#" + Long.toString(newsId));
	}

	/**
	 * Animates the toolbar background of the hosting activity in.
	 */
	@Override
	public final void a(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.a(view, savedInstanceState);
		animateToolbarIn(2);
		final BaseActivity activity = getToolbarContext();
		activity.prepareBackgroundAnimator();
		if (activity.backgroundAnimator != null) {
			// Runs 0 to 255 on entry; S() runs the reverse 255 to 0. Nothing animates when no
			// animator was prepared.
			activity.backgroundAnimator.setIntValues(0, 255);
			activity.backgroundAnimator.start();
		}
	}

	@Override
	public final void onLoadFinished(@NonNull androidx.loader.content.Loader<Cursor> loader, Cursor cursor) {
		// Only the first row is read; a null or empty cursor, or model.a(cursor) returning false,
		// leaves news null.
		if (cursor != null && cursor.moveToFirst()) {
			final News model = News.FACTORY.createModel();
			this.news = model.a(cursor) ? model : null;
		} else {
			this.news = null;
		}
		ae();
	}

	@Override
	public final void R() {
		// news may be null here when no row was found.
		binding.setNews(news);
		binding.executePendingBindings();
	}

	/**
	 * Resumes the web view.
	 */
	@Override
	public final void onResume() {
		super.onResume();
		binding.webView.onResume();
	}

	@NonNull
	@Override
	public final androidx.loader.content.Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
		final BaseActivity toolbarContext = getToolbarContext();
		final quametix.studios.android.database.b.b loaderBuilder = new quametix.studios.android.database.b.b(
				NewsTable.getTable().d());
		// Single selection argument, e.g. newsId 42 selects the row with _id 42.
		loaderBuilder.a = new f("_id=?");
		loaderBuilder.c = f.a(this.newsId);
		return loaderBuilder.a(toolbarContext);
	}

	@Override
	public final void onLoaderReset(@NonNull androidx.loader.content.Loader<Cursor> loader) {

	}

	@Override
	public final boolean S() {
		final BaseActivity activity = this.getToolbarContext();
		activity.prepareBackgroundAnimator();
		if (activity.backgroundAnimator != null) {
			activity.backgroundAnimator.setIntValues(255, 0);
			activity.backgroundAnimator.start();
		}
		// The reverse animation is only started, not awaited, before the base result is returned.
		return super.S();
	}

	/**
	 * Pauses the web view.
	 */
	@Override
	public final void onPause() {
		super.onPause();
		binding.webView.onPause();
	}
}
