/*
 * Binds the fragment's rootLayout to the child_root view on construction and clears it on unbind.
 * A second unbind throws IllegalStateException because target is already null.
 */
package com.cyvera.radio.news.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvera.radio.view.widget.NewsListLayout;
import com.cyvera.vlna.R;

public final class NewsListFragment_ViewBinding implements Unbinder {
  private NewsListFragment target;

  @UiThread
  public NewsListFragment_ViewBinding(NewsListFragment target, View source) {
    this.target = target;

    // Throws if the view is absent or is not a NewsListLayout.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.child_root, "field 'rootLayout'", NewsListLayout.class);
  }

  @Override
  public final void unbind() {
    NewsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
  }
}
