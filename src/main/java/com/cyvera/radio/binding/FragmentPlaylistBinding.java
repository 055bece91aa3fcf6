package com.cyvera.radio.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvera.vlna.R;

import quametix.studios.android.ui.widget.FrameLayoutWidget;
import quametix.studios.android.ui.widget.RecyclerViewWidget;
import quametix.studios.android.ui.widget.Refreshable;

/**
 * DataBinding-Component of {@link com.cyvera.vlna.R.layout#fragment_playlist}.
 */
public abstract class FragmentPlaylistBinding extends ViewDataBinding {

	@NonNull public final FrameLayoutWidget container;

	@NonNull public final RecyclerViewWidget recyclerView;

	@Bindable protected Refreshable.OnRefreshListener refreshListener;

	@Bindable protected String title;

	protected FragmentPlaylistBinding(Object bindingComponent, View root, FrameLayoutWidget container, RecyclerViewWidget recyclerView) {
		// Zero observed local fields; only the two bindable setters cause rebinding.
		super(bindingComponent, root, 0);
		this.container = container;
		this.recyclerView = recyclerView;
	}

	/**
	 * Binds a content view of a Fragment or Activity to this Binding-Component.
	 *
	 * @param view The view subtree to be bound (e.g. a root hierarchy view of a layout resource
	 *             file).
	 * @return A Binding-Component instance bound to the given view.
	 */
	public static FragmentPlaylistBinding bind(@NonNull View view) {
		// Uses the default binding component; AppDataBinderMapper maps this layout to
		// FragmentPlaylistBindingImpl after checking the root tag.
		return (FragmentPlaylistBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_playlist);
	}

	/**
	 * The title is bound to the layout's EmptyView.
	 */
	public abstract void setTitle(@Nullable String title);

	/**
	 * A null listener is passed on to the recycler view unchanged.
	 */
	public abstract void setRefreshListener(@Nullable Refreshable.OnRefreshListener refreshListener);
}
