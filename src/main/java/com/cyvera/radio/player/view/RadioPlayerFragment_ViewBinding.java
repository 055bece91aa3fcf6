/*
 * Hooks the history, play and share views of RadioPlayerFragment's layout up to its onViewClick
 * method, which picks the action by view id. It assigns no fields of the fragment and keeps the
 * three views only so unbind can remove their listeners; a second unbind throws.
 */
package com.cyvera.radio.player.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvera.vlna.R;

public final class RadioPlayerFragment_ViewBinding implements Unbinder {
	private RadioPlayerFragment target;

	private View history;
	private View play;
	private View share;

	@UiThread
	public RadioPlayerFragment_ViewBinding(RadioPlayerFragment target, View source) {
		this.target = target;

		history = Utils.findRequiredView(source, R.id.history, "method 'onViewClick'");
		history.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		play = Utils.findRequiredView(source, R.id.play, "method 'onViewClick'");
		play.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		share = Utils.findRequiredView(source, R.id.share, "method 'onViewClick'");
		share.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
	}

	@Override public final void unbind() {
		RadioPlayerFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Each listener captures target, so clearing them keeps the views from holding on to the
		// fragment.
		history.setOnClickListener(null);
		this.history = null;
		play.setOnClickListener(null);
		this.play = null;
		share.setOnClickListener(null);
		this.share = null;
	}
}
