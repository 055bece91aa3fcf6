/*
 * Checks the offline snackbar, read as the snackbar_no_connection text being among the visible
 * texts of an activity's window. The test removes the active network and broadcasts
 * CONNECTIVITY_ACTION, expects the snackbar on RadioActivity, then on a NewsActivity opened while
 * offline, and expects it gone once the saved network is restored. tearDown destroys both
 * activities.
 */
package com.cyvera.radio.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cyvera.radio.Host;
import com.cyvera.radio.Station;
import com.cyvera.radio.news.view.NewsActivity;
import com.cyvera.radio.player.view.RadioActivity;
import com.cyvera.vlna.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityTest {

	private ActivityController<RadioActivity> radio;
	private ActivityController<NewsActivity> news;

	@After
	public void tearDown() {
		news.destroy();
		radio.destroy();
	}

	@Test
	public void connectivityChangesShowAndHideTheOfflineSnackbar() {
		Station station = Station.INSTANCE;
		Host.setUp();
		// Kept so that connect can restore the same network later.
		NetworkInfo online = manager().getActiveNetworkInfo();
		radio = Robolectric.buildActivity(RadioActivity.class).setup();
		radio.get().findViewById(R.id.history).performClick();
		// Null active network info stands for no connection; the broadcast is what prompts
		// receivers to read it again.
		connect(null);
		assertTrue(Host.runUntil(5000, () -> offline(radio.get())));
		radio.pause().stop();
		// opened while offline
		news = Robolectric.buildActivity(NewsActivity.class).setup();
		assertTrue(Host.runUntil(5000, () -> offline(news.get())));
		connect(online);
		assertTrue(Host.runUntil(5000, () -> !offline(news.get())));
	}

	private static ConnectivityManager manager() {
		return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	private static void connect(NetworkInfo network) {
		shadowOf(manager()).setActiveNetworkInfo(network);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	/**
	 * Only visible views count, as Host.texts skips any view that is not VISIBLE.
	 */
	private static boolean offline(Activity activity) {
		return Host.texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.snackbar_no_connection));
	}
}
