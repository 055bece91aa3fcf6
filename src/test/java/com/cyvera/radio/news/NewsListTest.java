/*
 * Follows the news menu item from RadioActivity to NewsActivity, checks the cards' texts and
 * covers and the rows stored in the provider's news table, then changes the station's feed and
 * pulls the list down until the new title shows. tearDown puts the feed field back, since
 * Station.INSTANCE outlives each test. pull is also used by ErrorDialogTest.
 */
package com.cyvera.radio.news;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.cyvera.radio.Host;
import com.cyvera.radio.Station;
import com.cyvera.radio.binding.NewsCardBinding;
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

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsListTest {

	/**
	 * Read when the test object is built, before the test edits the feed, so tearDown can restore
	 * it.
	 */
	private final String feed = Station.INSTANCE.feed;
	private ActivityController<RadioActivity> radio;
	private ActivityController<NewsActivity> news;

	@After
	public void tearDown() {
		Station.INSTANCE.feed = feed;
		news.destroy();
		radio.destroy();
	}

	@Test
	public void newsMenuItemShowsTheStoredFeedAsCardsAndPullRefreshes() {
		Host.setUp();
		radio = Robolectric.buildActivity(RadioActivity.class).setup();
		assertTrue(shadowOf(radio.get()).clickMenuItem(R.id.menu_radio_action_news));
		// The click only asks for the activity; Robolectric records the intent, which then builds
		// NewsActivity as Android would.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(NewsActivity.class.getName(), intent.getComponent().getClassName());
		news = Robolectric.buildActivity(NewsActivity.class, intent).setup();
		ViewGroup list = news.get().findViewById(android.R.id.list);
		assertTrue(Host.runUntil(15000, () -> list.getChildCount() > 1));
		// Host.texts lists visible texts in view order: the first card's date, title and summary.
		assertEquals(Arrays.asList("03.05.2024", "New morning show", "A new show starts every weekday at six."),
				Host.texts(list.getChildAt(0)));
		assertEquals("Summer concert", Host.texts(list.getChildAt(1)).get(1));
		assertEquals(Station.INSTANCE.base() + "cover1.png", cover(list.getChildAt(0)).getTag(R.id.tag_image_source));
		// The second card has no cover image, so its cover has no source tag.
		assertNull(cover(list.getChildAt(1)).getTag(R.id.tag_image_source));
		// The provider registered by Host.setUp holds the stored feed; three rows are expected.
		try (Cursor rows = news.get().getContentResolver().query(Uri.parse("content://com.cyvera.vlna.Provider/news"), null, null, null, null)) {
			assertEquals(3, rows.getCount());
		}
		Station.INSTANCE.feed = feed.replace("New morning show", "Evening show");
		pull(list);
		assertTrue(Host.runUntil(15000, () -> Host.texts(list).contains("Evening show")));
	}

	private static View cover(View card) {
		// The cover view is reached through the card's data binding, as the source tag is set on
		// it.
		return ((NewsCardBinding) DataBindingUtil.getBinding(card)).coverView;
	}

	/**
	 * A finger drag down: press at (100, 100), four moves 30 dp apart at 20 ms steps, release 120
	 * dp below the start. With density 2.0, y goes 100, 160, 220, 280, 340, and the release is at
	 * 340.
	 */
	static void pull(View view) {
		long time = SystemClock.uptimeMillis();
		float density = view.getResources().getDisplayMetrics().density;
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 100, 0));
		for (int i = 1; i <= 4; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, MotionEvent.ACTION_MOVE, 100, 100 + i * 30 * density, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 100, 100 + 120 * density, 0));
	}
}
