package com.cyvera.radio.player;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.cyvera.radio.Host;
import com.cyvera.radio.Station;
import com.cyvera.radio.player.view.RadioActivity;
import com.cyvera.vlna.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayPauseTest {

	@Test
	public void playButtonPlaysAndPausesTheStream() {
		Station station = Station.INSTANCE;
		org.robolectric.shadows.ShadowLog.stream = System.out;
		Host.setUp();
		Activity activity = Robolectric.buildActivity(RadioActivity.class).setup().get();
		Host.run(500);
		activity.findViewById(R.id.play).performClick();
		assertTrue(Host.runUntil(15000, () -> Host.service.isPlaying()));
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		System.out.println(notification.extras);
	}
}
