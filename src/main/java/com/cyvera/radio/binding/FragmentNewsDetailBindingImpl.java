/*
 * Pushes a News item and an image loader into the news detail layout. Each setter records its
 * change as a bit in dirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits under the lock and updates only the affected views. The cover image follows any
 * change, while the web view reloads its HTML only for a news change or the initial full pass.
 */
package com.cyvera.radio.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvera.radio.news.News;
import com.cyvera.radio.view.a.ImageBindings;
import com.cyvera.radio.view.widget.NewsDetailLayout;
import com.cyvera.radio.view.widget.NewsWebView;

/**
 * Default implementation of {@link FragmentNewsDetailBinding}.
 */
public final class FragmentNewsDetailBindingImpl extends FragmentNewsDetailBinding {

	@Nullable private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable private static final SparseIntArray viewsWithIds = null;

	/**
	 * Starts with every bit set; the constructor then narrows it to 0x4, the full-bind bit, so the
	 * first pass updates all views.
	 */
	private long dirtyFlags = -1L;

	/**
	 * Creates a new instance of {@link FragmentNewsDetailBinding} bound to the given {@code root}.
	 */
	public FragmentNewsDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The private constructor casts index 0 to the detail layout, index 1 to the web view and
		// index 2 to the cover image.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
	}

	private FragmentNewsDetailBindingImpl(DataBindingComponent bindingComponent, View root,
										  Object[] bindings) {
		super(bindingComponent, root,
				(NewsDetailLayout) bindings[0],
				(ImageView) bindings[2],
				(NewsWebView) bindings[1]);
		// The tags used to find the views are cleared, and the root is tagged with this binding so
		// it can be looked up from the view later.
		detailLayout.setTag(null);
		coverImage.setTag(null);
		webView.setTag(null);
		setRootTag(root);
		synchronized (this) {
			dirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void setNews(@Nullable News news) {
		this.news = news;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Override
	public final void setImageLoader(@Nullable quametix.studios.android.b.c imageLoader) {
		this.imageLoader = imageLoader;
		synchronized (this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(5);
		super.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int index) {
		return false;
	}

	@Override
	public final boolean setVariable(int variableId, @Nullable Object variable) {
		// Ids 2 and 5 route to the news and image loader setters, matching the ids they notify;
		// any other id returns false to show it was not handled.
		if (variableId == 2) {
			setNews((News) variable);
		} else if (variableId == 5) {
			setImageLoader((quametix.studios.android.b.c) variable);
		} else {
			return false;
		}
		return true;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Copying and zeroing under the lock means setter calls made during this pass set
			// fresh bits for the next pass instead of being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		News news = this.news;
		quametix.studios.android.b.c imageLoader = this.imageLoader;
		String newsHtmlContent = null;
		String newsCoverUri = null;

		// Mask 0x7 covers news, imageLoader and the initial full-bind bit.
		if ((dirtyFlags & 0x7L) != 0) {



				if (news != null) {
					// read news.htmlContent
					newsHtmlContent = news.htmlContent;
				}


				if (news != null) {
					// read news.coverUri
					newsCoverUri = news.coverUri;
				}
		}
		if ((dirtyFlags & 0x7L) != 0) {

			ImageBindings.setImage(this.coverImage, null, imageLoader,
				newsCoverUri);
		}
		// Mask 0x5 reloads the page for a news change or the first pass, never for an imageLoader
		// change alone.
		if ((dirtyFlags & 0x5L) != 0) {

			// Example: a news item whose htmlContent is null or empty loads an empty page.
			// Otherwise the content is wrapped in a full document, with the shared CSS and a
			// spacer div placed before the body text.
			if (TextUtils.isEmpty(newsHtmlContent)) {
				newsHtmlContent = "";
			} else {
				String content;
				content = "<!DOCTYPE html charset=\"UTF-8\">";
				content += "<html>";
				content += "<head>";
				content += "<meta charset=\"UTF-8\">";
				content += "<style>" + NewsWebView.CssLoader.css + "</style>";
				content += "</head>";
				content += "<body><div id=\"spacer-cover-image\"></div>";
				content += newsHtmlContent;
				content += "</body>";
				content += "</html>";
				newsHtmlContent = content;
			}
			/* Sets a content that to be displayed within this WebView. */
			webView.loadDataWithBaseURL(
					"https://station.example",
					newsHtmlContent,
					"text/html",
					"UTF-8",
					null
			);
		}
	}
	// flag mapping
		// flag 0 (0x1L): news
		// flag 1 (0x2L): imageLoader
	// flag mapping end
}
