/*
 * Drives the radio player end to end under Robolectric. start() calls Host.setUp, builds
 * RadioActivity, and picks up its first fragment and its play button. Each test then clicks, sends
 * notification intents or calls the fragment, and waits with Host.runUntil until the service and
 * the views match. The play button's icon resource id shows the player's state: play, pause, or
 * refresh after an error. Tests that change station.streamTitle rely on tearDown to restore the
 * value read when the test object was built.
 */
package com.cyvera.radio.player;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvera.radio.Host;
import com.cyvera.radio.MobileApplication;
import com.cyvera.radio.Station;
import com.cyvera.radio.player.control.RadioPlayerServiceImpl;
import com.cyvera.radio.player.view.RadioActivity;
import com.cyvera.radio.player.view.RadioPlayerFragment;
import com.cyvera.radio.service.api.ServiceUrls;
import com.cyvera.vlna.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The player's jobs through the app's own wiring: start, play / pause, now playing and the notification's
 * actions.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerJobsTest {

	/**
	 * Upper limit in milliseconds for each Host.runUntil wait, since opening and playing the
	 * stream happen asynchronously.
	 */
	private static final long TIMEOUT = 30000;

	private final Station station = Station.INSTANCE;
	/**
	 * Read when the test object is built, so tearDown can undo nowPlayingShowsTitleAndArtist's
	 * change to the shared Station.INSTANCE.
	 */
	private final String streamTitle = station.streamTitle;
	private AppCompatActivity activity;
	private RadioPlayerFragment fragment;
	private ImageView play;

	/**
	 * Must run first in each test. Host.setUp comes before the activity is built, and the cast
	 * assumes the player fragment is the first one in the manager.
	 */
	private void start() {
		Host.setUp();
		activity = Robolectric.buildActivity(RadioActivity.class).setup().get();
		fragment = (RadioPlayerFragment) activity.getSupportFragmentManager().getFragments().get(0);
		play = activity.findViewById(R.id.play);
	}

	@After
	public void tearDown() {
		station.streamTitle = streamTitle;
	}

	private int icon() {
		// Uses Robolectric's shadow to find which drawable resource the button was given, since
		// the ImageView does not report a resource id itself.
		return shadowOf(play.getDrawable()).getCreatedFromResId();
	}

	private List<String> texts() {
		// Every text shown in the player fragment's view, as Host.texts gathers it.
		return Host.texts(fragment.requireView());
	}

	private Notification notification() {
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// The first posted notification; get(0) throws if none has been posted yet.
		return shadowOf(manager).getAllNotifications().get(0);
	}

	private void playUntilPlaying() {
		// The wait needs both the service to report playing and the button to show pause, so later
		// checks see a settled UI.
		play.performClick();
		assertTrue(Host.runUntil(TIMEOUT, () -> Host.service.isPlaying() && icon() == R.drawable.vc_ic_player_pause_48dp));
	}

	@Test
	public void startShowsThePlayerAndOpensTheStream() {
		start();
		assertNotNull(((MobileApplication) activity.getApplication()).getComponent());
		assertTrue(fragment.isVisible());
		assertEquals(R.drawable.vc_ic_player_play_48dp, icon());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.history).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.share).getVisibility());
		// the bound service opens the stream, ready to play
		assertTrue(Host.runUntil(TIMEOUT, () -> Host.service.getPlayer().getState() == RadioPlayer.State.BUFFERING));
		// The stream is opened but not started, so the service does not report playing until the
		// play button is used.
		assertFalse(Host.service.isPlaying());
	}

	@Test
	public void playButtonPlaysAndPausesTheStream() {
		start();
		playUntilPlaying();
		// Child 1 of the play button's parent is the loading indicator, which is gone once
		// playback runs.
		assertEquals(View.GONE, ((ViewGroup) play.getParent()).getChildAt(1).getVisibility());
		assertNotNull(shadowOf(Host.service).getLastForegroundNotification());
		play.performClick();
		assertTrue(Host.runUntil(TIMEOUT, () -> icon() == R.drawable.vc_ic_player_play_48dp));
		assertFalse(Host.service.isPlaying());
		// Pausing takes the service out of the foreground as well as stopping playback.
		assertTrue(shadowOf(Host.service).isForegroundStopped());
		// a stream that fails shows the general error as text and offers a retry
		fragment.playStream(station.base() + "missing");
		assertTrue(Host.runUntil(TIMEOUT, () -> texts().contains(activity.getString(R.string.radio_player_error_general))));
		assertEquals(R.drawable.vc_ic_player_refresh_24dp, icon());
	}

	@Test
	public void nowPlayingShowsTitleAndArtist() {
		// A title in the "title - artist" form, which the player shows as two separate texts and
		// as the notification's title and text.
		station.streamTitle = "Night Drive - The Wheels";
		start();
		playUntilPlaying();
		assertTrue(Host.runUntil(TIMEOUT, () -> texts().containsAll(Arrays.asList("Night Drive", "The Wheels"))));
		Notification notification = notification();
		assertEquals("Night Drive", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
		assertEquals("The Wheels", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
	}

	@Test
	public void notificationActionsControlTheService() throws Exception {
		start();
		playUntilPlaying();
		// actions[0] is the play/pause toggle, and its intent carries the primary stream's station
		// URL as data.
		Notification.Action pause = notification().actions[0];
		assertEquals(activity.getString(R.string.radio_player_action_pause), pause.title.toString());
		assertEquals(ServiceUrls.station(activity.getString(R.string.config_app_stream_url_primary)),
				shadowOf(pause.actionIntent).getSavedIntent().getDataString());
		pause.actionIntent.send();
		assertTrue(Host.runUntil(TIMEOUT, () -> !Host.service.isPlaying()));
		Notification.Action resume = notification().actions[0];
		assertEquals(activity.getString(R.string.radio_player_action_play), resume.title.toString());
		resume.actionIntent.send();
		assertTrue(Host.runUntil(TIMEOUT, () -> Host.service.isPlaying()));
		// paused in the player and the notification dismissed: a stream switch does not bring it back
		play.performClick();
		assertTrue(Host.runUntil(TIMEOUT, () -> !Host.service.isPlaying()));
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification shown = notification();
		// Simulates a dismissal: cancelAll removes the notification from the manager, then
		// deleteIntent is sent as a swipe would send it.
		manager.cancelAll();
		shown.deleteIntent.send();
		Host.run(500);
		// Switching to the secondary stream while paused and dismissed must neither post the
		// notification again nor stop the service.
		fragment.playStream(ServiceUrls.station(activity.getString(R.string.config_app_stream_url_secondary)));
		Host.run(500);
		assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
		assertFalse(shadowOf(Host.service).isStoppedBySelf());
		// An explicit Stop action intent makes the service stop itself.
		activity.startService(new Intent("com.cyvera.radio.player.control.ACTION.Stop").setClass(activity, RadioPlayerServiceImpl.class));
		assertTrue(Host.runUntil(TIMEOUT, () -> shadowOf(Host.service).isStoppedBySelf()));
	}
}
