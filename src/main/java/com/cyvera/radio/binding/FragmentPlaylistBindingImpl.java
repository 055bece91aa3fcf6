/*
 * Binds a title and a refresh listener into the playlist layout with the same dirty-bit scheme as
 * the news detail binding. Each setter sets its bit and requests a rebind. executeBindings applies
 * only the views whose bits are set, or all of them while the initial full-bind bit 0x4 is
 * pending.
 */
package com.cyvera.radio.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quametix.studios.android.ui.widget.EmptyView;
import quametix.studios.android.ui.widget.FrameLayoutWidget;
import quametix.studios.android.ui.widget.RecyclerViewWidget;
import quametix.studios.android.ui.widget.Refreshable;

/**
 * Default implementation of {@link FragmentPlaylistBinding}.
 */
public final class FragmentPlaylistBindingImpl extends FragmentPlaylistBinding {

	@Nullable private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable private static final SparseIntArray viewsWithIds = null;

	private long dirtyFlags = -1L;
	/**
	 * The empty-state view at index 1 has no public field, so this binding keeps its own reference
	 * in order to set its text.
	 */
	@NonNull private final EmptyView mboundView1;

	/**
	 * Creates a new instance of {@link FragmentPlaylistBinding} bound to the given {@code root}.
	 */
	public FragmentPlaylistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The three mapped views are the container at index 0, the empty view at 1 and the
		// recycler view at 2.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
	}

	private FragmentPlaylistBindingImpl(DataBindingComponent bindingComponent, View root,
										Object[] bindings) {
		super(bindingComponent, root,
				(FrameLayoutWidget) bindings[0],
				(RecyclerViewWidget) bindings[2]);
		container.setTag(null);
		recyclerView.setTag(null);
		this.mboundView1 = (EmptyView) bindings[1];
		mboundView1.setTag(null);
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
	public final void setTitle(@Nullable String title) {
		this.title = title;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(4);
		super.requestRebind();
	}

	@Override
	public final void setRefreshListener(@Nullable Refreshable.OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		synchronized (this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(8);
		super.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int index) {
		return false;
	}

	@Override
	public final boolean setVariable(int variableId, @Nullable Object variable) {
		// Ids 4 and 8 match the ids notified by setTitle and setRefreshListener; any other id is
		// left unhandled and returns false.
		if (variableId == 4) {
			setTitle((String) variable);
		} else if (variableId == 8) {
			setRefreshListener((Refreshable.OnRefreshListener) variable);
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
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		String title = this.title;
		Refreshable.OnRefreshListener refreshListener = this.refreshListener;

		// Mask 0x6 covers the listener bit and the first pass, so a title change alone never
		// resets the listener.
		if ((dirtyFlags & 0x6L) != 0) {

			this.recyclerView.setOnRefreshListener(refreshListener);
		}
		// Mask 0x5 covers the title bit and the first pass. For example, setTitle alone gives 0x1,
		// which skips the listener update but still sets the empty view's text.
		if ((dirtyFlags & 0x5L) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
		}
	}
	// flag mapping
		// flag 0 (0x1L): title
		// flag 1 (0x2L): refreshListener
	// flag mapping end
}
