package com.cyvera.radio.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.cyvera.vlna.R;

/**
 * Binding for R.layout.item_card_news that holds a News item and an image loader. The 0 passed to
 * super means it registers no observable fields, so only its setters mark it dirty.
 */
public abstract class NewsCardBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final ImageView coverView;

    protected NewsCardBinding(
            final Object bindingComponent,
            final View root,
            final ImageView coverView
    ) {
        super(bindingComponent, root, 0);
        this.coverView = coverView;
    }

    public abstract void setNewsItem(@androidx.annotation.Nullable com.cyvera.radio.news.News newsItem);
    @androidx.databinding.Bindable
    protected com.cyvera.radio.news.News newsItem;

    public abstract void setImageLoader(@androidx.annotation.Nullable quametix.studios.android.b.c imageLoader);
    @androidx.databinding.Bindable
    protected quametix.studios.android.b.c imageLoader;

    public static NewsCardBinding bind(@androidx.annotation.NonNull final View view) {
        return (NewsCardBinding) bind(
                androidx.databinding.DataBindingUtil.getDefaultComponent(),
                view,
                R.layout.item_card_news
        );
    }
}
