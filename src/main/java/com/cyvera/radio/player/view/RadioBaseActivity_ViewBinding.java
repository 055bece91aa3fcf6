/*
 * Connects RadioBaseActivity to its layout: the constructor looks up the root RadioLayout and the
 * three contact action views in the source view, stores them in the activity's fields and routes
 * each click to onViewClick. unbind reverses both steps, and a second unbind throws.
 */
package com.cyvera.radio.player.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvera.radio.view.widget.RadioLayout;
import com.cyvera.vlna.R;

public class RadioBaseActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which is how a repeated unbind is detected.
	 */
	private RadioBaseActivity target;

	/**
	 * Kept apart from the activity's fields so unbind can still remove the listeners after
	 * clearing those fields.
	 */
	private View messageView;
	private View exploreView;
	private View emailView;

	@UiThread
	public RadioBaseActivity_ViewBinding(RadioBaseActivity target, View source) {
		this.target = target;

		// findRequiredView throws if the id is missing from source, and the string names the field
		// in that error.
		target.layout = Utils.findRequiredViewAsType(source, R.id.root, "field 'layout'", RadioLayout.class);
		View message = Utils.findRequiredView(source, R.id.action_message, "field 'messageActionView' and method 'onViewClick'");
		target.messageActionView = message;
		this.messageView = message;
		// Repeated clicks in quick succession are dropped; onViewClick tells the three views apart
		// by their id.
		message.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});

		View explore = Utils.findRequiredView(source, R.id.action_explore, "field 'phoneActionView' and method 'onViewClick'");
		target.phoneActionView = explore;
		this.exploreView = explore;
		explore.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});

		View email = Utils.findRequiredView(source, R.id.action_email, "field 'emailActionView' and method 'onViewClick'");
		target.emailActionView = email;
		this.emailView = email;
		email.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
	}

	@Override @CallSuper public void unbind() {
		RadioBaseActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.layout = null;
		target.messageActionView = null;
		target.phoneActionView = null;
		target.emailActionView = null;

		// The listeners capture target, so clearing them keeps the views from holding on to the
		// activity.
		messageView.setOnClickListener(null);
		this.messageView = null;
		exploreView.setOnClickListener(null);
		this.exploreView = null;
		emailView.setOnClickListener(null);
		this.emailView = null;
	}
}
