/*
 * Tests the volume controls against the music stream of the AudioManager. The first test drives
 * the bar and the − and + buttons of RadioActivity and checks the stream volume, the bar and which
 * buttons are enabled, including changes made outside the app and while the activity is stopped.
 * The second takes a VolumeController from the player module's factory and checks that listeners
 * see only real changes, and only between startObserving and stopObserving.
 */
package com.cyvera.radio.device;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.View;
import android.widget.SeekBar;

import com.cyvera.radio.Host;
import com.cyvera.radio.Station;
import com.cyvera.radio.player.PlayerModule_ProvidePlayerControlFactory;
import com.cyvera.radio.player.control.VolumeController;
import com.cyvera.radio.player.view.RadioActivity;
import com.cyvera.vlna.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VolumeTest {

	private AudioManager audio;

	@Before
	public void setUp() {
		audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
	}

	private int volume() {
		return audio.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	/** What Android does on a volume key: sets the stream volume and stores it in the system settings. */
	private void systemVolume(int volume) {
		// Flag 0 shows no system volume UI; notifyChange on the volume setting's URI tells the
		// content observers registered for it, as the system does on a volume key.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
		RuntimeEnvironment.getApplication().getContentResolver().notifyChange(Settings.System.getUriFor("volume_music_speaker"), null);
	}

	@Test
	public void volumeControlsSetAndShowTheMusicVolume() {
		Station.INSTANCE.getClass();
		Host.setUp();
		// Set before the activity starts, so that 5 is the first value the bar must show.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		ActivityController<RadioActivity> screen = Robolectric.buildActivity(RadioActivity.class).setup();
		Activity activity = screen.get();
		SeekBar bar = activity.findViewById(R.id.volume_progress);
		View lower = activity.findViewById(R.id.volume_lower);
		View raise = activity.findViewById(R.id.volume_raise);
		assertTrue(Host.runUntil(10000, () -> bar.getProgress() == 5));
		assertEquals(15, bar.getMax());

		raise.performClick();
		// A click changes the stream volume at once, checked without running the looper; the bar
		// follows only once the main looper runs.
		assertEquals(6, volume());
		assertTrue(Host.runUntil(10000, () -> bar.getProgress() == 6));
		lower.performClick();
		assertEquals(5, volume());
		assertTrue(Host.runUntil(10000, () -> bar.getProgress() == 5));

		// holding + raises step by step up to the maximum, where + is disabled
		raise.setPressed(true);
		// The button stays pressed, since holding is what keeps the steps coming; from 5 it takes
		// ten steps to reach 15, where + must end up disabled.
		raise.performLongClick();
		assertTrue(Host.runUntil(10000, () -> bar.getProgress() == 15));
		assertEquals(15, volume());
		assertFalse(raise.isEnabled());
		raise.setPressed(false);

		// holding − lowers until released
		lower.setPressed(true);
		lower.performLongClick();
		// Lets the volume fall at least three steps below 15 before the press is released.
		assertTrue(Host.runUntil(10000, () -> volume() <= 12));
		lower.setPressed(false);
		int released = volume();
		Host.run(500);
		// Unchanged after 500 ms and still above 0: the stepping stopped with the release, not at
		// the minimum.
		assertEquals(released, volume());
		assertTrue(released > 0);

		// dragging the bar to the start lowers to the minimum, where − is disabled
		bar.setProgress(0);
		// Moving the bar sets the stream volume without the looper running.
		assertEquals(0, volume());
		assertTrue(Host.runUntil(10000, () -> !lower.isEnabled()));

		// A change from outside the app must move the bar, and at 9 both buttons are enabled.
		systemVolume(9);
		assertTrue(Host.runUntil(10000, () -> bar.getProgress() == 9));
		assertTrue(lower.isEnabled() && raise.isEnabled());

		// a change made while the app was in the background is shown on return, and + steps from it
		screen.pause().stop();
		systemVolume(12);
		screen.start().resume();
		// While stopped, the volume went from 9 to 12; + must then step from the shown 12 to 13,
		// not from 9 to 10.
		assertTrue(Host.runUntil(10000, () -> bar.getProgress() == 12));
		raise.performClick();
		assertEquals(13, volume());
	}

	@Test
	public void onlyARealVolumeChangeIsShownAndOnlyWhileObserving() {
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
		// The factory is given a provider of the application; its product is used as a
		// VolumeController.
		VolumeController controller = new PlayerModule_ProvidePlayerControlFactory(RuntimeEnvironment::getApplication).get();
		List<Integer> shown = new ArrayList<>();
		controller.addVolumeListener((source, volume) -> shown.add(volume));
		controller.startObserving();
		systemVolume(3);
		systemVolume(3);
		Host.run(200);
		controller.stopObserving();
		systemVolume(4);
		Host.run(200);
		// Setting 3 twice notifies twice, yet only one change from 2 to 3 is expected; 4, set
		// after stopObserving, must not be shown.
		assertEquals(Arrays.asList(3), shown);
	}
}
