/*
 * Robolectric check that the stream menu item switches the player between the primary and the gold
 * stream. It also checks that the choice survives recreating the activity and a pause and replay.
 * The test edits fields of the shared Station.INSTANCE singleton, which lives across tests. For
 * that reason tearDown puts back the playlist and title values that other tests expect.
 */
package com.cyvera.radio.radio;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.cyvera.radio.Host;
import com.cyvera.radio.Station;
import com.cyvera.radio.player.view.RadioActivity;
import com.cyvera.vlna.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StreamSwitchTest {

	@After
	public void tearDown() {
		// Station.INSTANCE is static, so values set by the test would otherwise leak into later
		// tests in the same process.
		Station.INSTANCE.goldPlaylist = "[]";
		Station.INSTANCE.streamTitle = "Morning Song - The Singers";
	}

	@Test
	public void streamItemSwitchesToTheGoldStreamAndBack() throws Exception {
		Station station = Station.INSTANCE;
		// The gold playlist is set before Host.setUp and the activity build, so the history screen
		// can list "Gold Song" later.
		station.goldPlaylist = "[{\"uid\":7,\"title\":\"Gold Song\",\"artist\":\"Old Band\",\"time\":100}]";
		Host.setUp();
		ActivityController<RadioActivity> screen = Robolectric.buildActivity(RadioActivity.class).setup();
		RadioActivity started = screen.get();
		Menu startedMenu = ((Toolbar) started.findViewById(R.id.ui_toolbar)).getMenu();
		View player = started.findViewById(R.id.player_controls);
		// the primary stream is prepared with its title; a stream opened from now on has another one
		assertTrue(Host.runUntil(10000, () -> Host.texts(player).contains("Morning Song")));
		station.streamTitle = "Gold Hit - Gold Band";

		// Toggles the stream item to pick the gold stream before play is clicked.
		startedMenu.performIdentifierAction(R.id.menu_radio_action_stream, 0);
		started.findViewById(R.id.play).performClick();
		assertTrue(Host.runUntil(15000, () -> Host.service.isPlaying()));
		assertTrue(Host.runUntil(5000, () -> Host.texts(player).contains("Gold Hit")));

		// a recreated screen (e.g. rotated) keeps the gold stream, also when paused and played again
		RadioActivity activity = screen.recreate().get();
		Menu menu = ((Toolbar) activity.findViewById(R.id.ui_toolbar)).getMenu();
		ImageView logo = activity.findViewById(R.id.radio_logo);
		// The recreated toolbar menu is filled after a delay, so its items are read only once it
		// is non-empty.
		assertTrue(Host.runUntil(5000, () -> menu.size() > 0));
		MenuItem stream = menu.findItem(R.id.menu_radio_action_stream);
		// While the gold stream is active the item is checked, shows the primary stream icon and
		// the secondary logo; unchecking it at the end swaps both.
		assertTrue(stream.isChecked());
		assertEquals(R.drawable.ic_ab_stream_primary, shadowOf(stream.getIcon()).getCreatedFromResId());
		assertEquals(R.drawable.img_logo_secondary, shadowOf(logo.getDrawable()).getCreatedFromResId());
		activity.findViewById(R.id.play).performClick();
		Host.run(200); // the next click is taken after the next frame
		assertFalse(Host.service.isPlaying());
		activity.findViewById(R.id.play).performClick();
		assertTrue(Host.runUntil(15000, () -> Host.service.isPlaying()));
		// After the pause and replay, the playing stream path still names the gold stream.
		assertTrue(station.streamPath.contains("gold"));
		activity.findViewById(R.id.history).performClick();
		assertTrue(Host.runUntil(10000, () -> Host.texts(activity.getWindow().getDecorView()).contains("Gold Song")));

		activity.onBackPressed();
		// Returning from the history screen fills the menu again, so the test waits for it before
		// reading the item.
		assertTrue(Host.runUntil(5000, () -> menu.size() > 0));
		assertTrue(menu.findItem(R.id.menu_radio_action_stream).isChecked());
		menu.performIdentifierAction(R.id.menu_radio_action_stream, 0);
		stream = menu.findItem(R.id.menu_radio_action_stream);
		assertFalse(stream.isChecked());
		assertEquals(R.drawable.ic_ab_stream_secondary, shadowOf(stream.getIcon()).getCreatedFromResId());
		assertEquals(R.drawable.img_logo_primary, shadowOf(logo.getDrawable()).getCreatedFromResId());
	}
}
