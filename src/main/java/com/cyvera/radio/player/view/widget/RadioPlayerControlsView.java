package com.cyvera.radio.player.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvera.vlna.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Layout containing the volume controls of the radio player.
 */
public final class RadioPlayerControlsView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener, SeekBar.OnSeekBarChangeListener {

	/**
	 * Defines an annotation for values representing available controls that are present within the
	 * {@link RadioPlayerControlsView}.
	 *
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface VolumeControl {}

	private View playerStateFrame;

	private SeekBar volumeSeekBar;

	private int volumeProgress;

	public interface OnVolumeControlsListener {
		boolean onVolumeLower();

		boolean onVolumeRaise();
	}

	@Nullable
	private OnVolumeControlsListener listener;

	public RadioPlayerControlsView(@NonNull Context context) {
		this(context, null);
	}

	public RadioPlayerControlsView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RadioPlayerControlsView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected final void onFinishInflate() {
		super.onFinishInflate();
		this.playerStateFrame = findViewById(R.id.player_state_frame);
		bindClickListeners(findViewById(R.id.volume_lower));
		bindClickListeners(findViewById(R.id.volume_raise));
		// The seek bar must exist: unlike the volume buttons, a missing volume_progress fails on
		// the next call, and setVolumeProgress also uses it.
		this.volumeSeekBar = findViewById(R.id.volume_progress);
		this.volumeSeekBar.setOnSeekBarChangeListener(this);

	}

	private void bindClickListeners(View view) {
		// A layout may leave out either volume button; it then simply gets no listeners.
		if (null != view) {
			view.setOnClickListener(this);
			view.setOnLongClickListener(this);
		}
	}

	public final void setOnVolumeControlsListener(@Nullable OnVolumeControlsListener listener) {
		this.listener = listener;
	}

	public final void setVolumeProgress(int volumeProgress) {
		// The value is stored before setProgress, so the onProgressChanged it triggers sees no
		// difference and never calls the listener.
		if (this.volumeProgress != volumeProgress) {
			this.volumeProgress = volumeProgress;
			this.volumeSeekBar.setProgress(volumeProgress);
		}
	}

	/**
	 * Gets the height of the player state frame, or of this view if there is no such frame.
	 *
	 * @return Minimized height of player controls.
	 */
	public final int getMinimizedHeight() {
		// Falls back to this view's own height when the layout has no player_state_frame.
		return playerStateFrame != null ? playerStateFrame.getHeight() : getHeight();
	}

	@Override
	public final void onClick(@NonNull View view) {
		switch (view.getId()) {
			case R.id.volume_lower:
				lowerVolume();
				break;
			case R.id.volume_raise:
				raiseVolume();
				break;
		}
	}

	@Override
	public final boolean onLongClick(@NonNull View view) {
		switch (view.getId()) {
			case R.id.volume_lower:
				// A long press starts a repeating task; returning true keeps the click from firing
				// as well.
				post(new VolumeLowerTask(view));
				return true;
			case R.id.volume_raise:
				post(new VolumeRaiseTask(view));
				return true;
		}
		return false;
	}

	@Override
	public final void onProgressChanged(@NonNull SeekBar seekBar, int value, boolean fromUser) {
		// Each step of difference is one raise or lower call: going from 5 to 8 calls raiseVolume
		// three times.
		if (volumeProgress != value) {
			int difference = value - volumeProgress;
			for (int i = 0; i < Math.abs(difference); i++) {
				if (difference > 0) {
					raiseVolume();
				} else {
					lowerVolume();
				}
			}
		}
	}

	@Override
	public final void onStartTrackingTouch(@NonNull SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(@NonNull SeekBar seekBar) {
	}

	/**
	 * Base implementation of a {@link Runnable task} that may be used to repeat some command
	 * while a specific {@link View} is pressed.
	 */
	abstract class RepeatingTask implements Runnable {

		/**
		 * View which has been used to invoke this repeating task.
		 */
		final View view;

		/**
		 * Creates a new instance of RepeatingTask for the given <var>view</var> for which this task
		 * is pending.

		 * @param view The view representing a control on which was pressed and should trigger this
		 *             task.
		 */
		RepeatingTask(View view) {
			this.view = view;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void run() {
			// canRepeat performs the volume step itself. Release is checked first, so no extra
			// step runs after it; the loop continues every 50 ms until the listener returns false.
			if (view.isPressed() && canRepeat()) {
				postDelayed(this, 50);
			}
		}

		/**
		 * Checks whether this repeating task can be still repeated depending on state of audio controls.
		 *
		 * @return {@code True} if this task may be repeated, {@code false} otherwise.
		 */
		abstract boolean canRepeat();
	}

	/**
	 * Task used to repeat the {@link #lowerVolume()} command while the volume lower control is held.
	 */
	final class VolumeLowerTask extends RepeatingTask {

		VolumeLowerTask(View view) {
			super(view);
		}

		@Override
		final boolean canRepeat() {
			return lowerVolume();
		}
	}

	/**
	 * Task used to repeat the {@link #raiseVolume()} command while the volume raise control is held.
	 */
	final class VolumeRaiseTask extends RepeatingTask {

		VolumeRaiseTask(View view) {
			super(view);
		}

		@Override
		final boolean canRepeat() {
			return raiseVolume();
		}
	}

	/**
	 * Invokes the {@link OnVolumeControlsListener#onVolumeLower()} of attached listener
	 * if it is valid.
	 *
	 * @return {@code True} if the listener has returned {@code true}, {@code false} otherwise.
	 */
	private boolean lowerVolume() {
		final OnVolumeControlsListener listener = this.listener;
		// With no listener nothing happens and false is returned, which also ends any repeating
		// task.
		return listener != null && listener.onVolumeLower();
	}

	/**
	 * Invokes the {@link OnVolumeControlsListener#onVolumeRaise()} of attached listener
	 * if it is valid.
	 *
	 * @return {@code True} if the listener has returned {@code true}, {@code false} otherwise.
	 */
	private boolean raiseVolume() {
		final OnVolumeControlsListener listener = this.listener;
		return listener != null && listener.onVolumeRaise();
	}
}
