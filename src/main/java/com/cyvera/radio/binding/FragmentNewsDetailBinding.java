package com.cyvera.radio.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvera.radio.news.News;
import com.cyvera.radio.view.widget.NewsDetailLayout;
import com.cyvera.radio.view.widget.NewsWebView;
import com.cyvera.vlna.R;

/**
 * DataBinding-Component of {@link com.cyvera.vlna.R.layout#fragment_news_detail}.
 */
public abstract class FragmentNewsDetailBinding extends ViewDataBinding {

	@NonNull public final NewsDetailLayout detailLayout;

	@NonNull public final ImageView coverImage;

	@NonNull public final NewsWebView webView;

	@Bindable protected quametix.studios.android.b.c imageLoader;

	@Bindable protected News news;

	protected FragmentNewsDetailBinding(Object bindingComponent, View root, NewsDetailLayout detailLayout, ImageView coverImage, NewsWebView webView) {
		// Zero observed local fields, so only the two bindable setters cause rebinding.
		super(bindingComponent, root, 0);
		this.detailLayout = detailLayout;
		this.coverImage = coverImage;
		this.webView = webView;
	}

	/**
	 * Binds a content view of a Fragment or Activity to this Binding-Component.
	 *
	 * @param view The view subtree to be bound (e.g. a root hierarchy view of a layout resource
	 *             file).
	 * @return A Binding-Component instance bound to the given view.
	 */
	public static FragmentNewsDetailBinding bind(@NonNull View view) {
		// Uses the default binding component; AppDataBinderMapper maps this layout id to
		// FragmentNewsDetailBindingImpl.
		return (FragmentNewsDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_news_detail);
	}

	/**
	 * A new view model reapplies only the cover image; the web content reloads only when news
	 * changes.
	 */
	public abstract void setImageLoader(@Nullable quametix.studios.android.b.c imageLoader);

	public abstract void setNews(@Nullable News news);
}
