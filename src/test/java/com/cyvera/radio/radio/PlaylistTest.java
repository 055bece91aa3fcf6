/*
 * Tests the history screen through RadioActivity and holds the SONGS JSON, start() and pull(),
 * which RadioRulesTest also uses. start() builds the launcher activity after Host.setUp. pull()
 * sends a touch drag to the list. A test that sets Station.INSTANCE.playlist relies on tearDown to
 * reset it to an empty JSON array.
 */
package com.cyvera.radio.radio;

import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cyvera.radio.Host;
import com.cyvera.radio.Station;
import com.cyvera.radio.player.playlist.PlaylistRepository;
import com.cyvera.radio.player.view.RadioActivity;
import com.cyvera.vlna.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;


import quametix.studios.android.ui.widget.RecyclerViewWidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {

	/**
	 * Three songs given out of time order (100, 300, 200), so the list's newest-first order
	 * differs from the input.
	 */
	static final String SONGS = "[{\"uid\":1,\"title\":\"First\",\"artist\":\"A1\",\"time\":100},"
			+ "{\"uid\":3,\"title\":\"Third\",\"artist\":\"A3\",\"time\":300},"
			+ "{\"uid\":2,\"title\":\"Second\",\"artist\":\"A2\",\"time\":200}]";

	@After
	public void tearDown() {
		Station.INSTANCE.playlist = "[]";
	}

	/**
	 * The app started as Android starts it (the launcher activity), with the station's stream prepared.
	 */
	static RadioActivity start() {
		Station station = Station.INSTANCE;
		Host.setUp();
		RadioActivity activity = Robolectric.buildActivity(RadioActivity.class).setup().get();
		// Lets 500 ms of work run after setup before the activity is returned.
		Host.run(500);
		return activity;
	}

	/**
	 * Drags the list down from its top by 100 dp, as a user pulls to refresh.
	 */
	static void pull(View list) {
		long now = SystemClock.uptimeMillis();
		// Horizontal centre of the list, used for every event.
		float x = list.getWidth() / 2f;
		// End point 100 dp below the start, converted with the display density; at density 2, for
		// example, y is 20 + 200 = 220 px.
		float y = 20 + 100 * list.getResources().getDisplayMetrics().density;
		// Down at y 10, a small move to 20, the long drag, then up, each 10 ms apart.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x, 20, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void historyListsThePlaylistNewestFirstUnderTheSongPlaying() throws Exception {
		RadioActivity activity = start();
		activity.findViewById(R.id.history).performClick();
		// The playlist fragment arrives through a transaction, so the test waits for its list to
		// exist.
		assertTrue(Host.runUntil(10000, () -> activity.findViewById(android.R.id.list) != null));
		RecyclerViewWidget list = activity.findViewById(android.R.id.list);
		TextView empty = activity.findViewById(android.R.id.empty);
		assertTrue(Host.runUntil(10000, () -> !list.isRefreshing() && Host.texts(list).contains("Morning Song")));
		// Before any songs are stored, only the header row with the song playing is shown, and the
		// empty text still reads No songs.
		assertEquals(Arrays.asList("Morning Song", "The Singers"), Host.texts(list));
		assertEquals("No songs", empty.getText().toString());
		assertEquals(View.VISIBLE, empty.getVisibility());

		// Set before pulling, so the refresh fetches SONGS.
		Station.INSTANCE.playlist = SONGS;
		pull(list);
		assertTrue(list.isRefreshing());
		assertEquals("Loading songs…", empty.getText().toString());
		assertTrue(Host.runUntil(10000, () -> Host.texts(list).contains("First")));
		// After the header, the songs follow newest first by time: Third (300), Second (200),
		// First (100).
		assertEquals(Arrays.asList("Morning Song", "The Singers", "Third", "A3", "Second", "A2", "First", "A1"), Host.texts(list));
		assertFalse(list.isRefreshing());
		assertEquals(View.INVISIBLE, empty.getVisibility());
		// The three fetched songs are stored, as the content resolver query counts them.
		try (Cursor rows = activity.getContentResolver().query(PlaylistRepository.getInstance().d(), null, null, null, null)) {
			assertEquals(3, rows.getCount());
		}
	}
}
