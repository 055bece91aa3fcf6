/*
 * Declares the binding type for the radio player layout. It has eight public view fields for the
 * buttons, the seek bar, the controls view and a container. It also holds a bindable view state
 * and two volume bounds, whose setters subclasses implement.
 */
package com.cyvera.radio.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvera.radio.player.view.PlayerViewState;
import com.cyvera.radio.player.view.widget.RadioPlayerControlsView;
import com.cyvera.vlna.R;

import quametix.studios.android.ui.widget.ImageButtonWidget;
import quametix.studios.android.ui.widget.SeekBarWidget;

/**
 * DataBinding-Component of {@link com.cyvera.vlna.R.layout#fragment_radio_player}.
 */
public abstract class FragmentRadioPlayerBinding extends ViewDataBinding {

	@NonNull public final ImageButtonWidget historyButton;

	@NonNull public final ImageButtonWidget playButton;

	@NonNull public final RadioPlayerControlsView controlsView;

	@NonNull public final FrameLayout container;

	@NonNull public final ImageButtonWidget shareButton;

	@NonNull public final ImageButtonWidget volumeLowerButton;

	@NonNull public final SeekBarWidget seekBar;

	@NonNull public final ImageButtonWidget volumeRaiseButton;

	@Bindable protected PlayerViewState viewModel;

	/**
	 * The volume bounds are plain ints, so they stay 0 until their setters run.
	 */
	@Bindable protected int minVolume;

	@Bindable protected int maxVolume;

	protected FragmentRadioPlayerBinding(Object bindingComponent, View root, ImageButtonWidget historyButton, ImageButtonWidget playButton, RadioPlayerControlsView controlsView, FrameLayout container, ImageButtonWidget shareButton, ImageButtonWidget volumeLowerButton, SeekBarWidget seekBar, ImageButtonWidget volumeRaiseButton) {
		// The 7 tells the base class how many locally observed fields subclasses may register.
		super(bindingComponent, root, 7);
		this.historyButton = historyButton;
		this.playButton = playButton;
		this.controlsView = controlsView;
		this.container = container;
		this.shareButton = shareButton;
		this.volumeLowerButton = volumeLowerButton;
		this.seekBar = seekBar;
		this.volumeRaiseButton = volumeRaiseButton;
	}

	/**
	 * Binds a content view of a Fragment or Activity to this Binding-Component.
	 *
	 * @param view The view subtree to be bound (e.g. a root hierarchy view of a layout resource
	 *             file).
	 * @return A Binding-Component instance bound to the given view.
	 */
	public static FragmentRadioPlayerBinding bind(@NonNull View view) {
		// Relies on the base class lookup with the default component; the result is cast, so that
		// lookup must yield a subclass of this type for the player layout.
		return (FragmentRadioPlayerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_radio_player);
	}

	/**
	 * All three setters are abstract; the concrete binding decides how each value reaches the
	 * views.
	 */
	public abstract void setViewModel(@Nullable PlayerViewState viewModel);

	public abstract void setMinVolume(int minVolume);

	public abstract void setMaxVolume(int maxVolume);
}
