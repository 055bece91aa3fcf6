/*
 * Tests RadioActivity rules beyond its plain jobs: the playlist fragment's loading flag and header
 * row, and the layout modes with back presses. It starts the app with PlaylistTest.start() and
 * drags with PlaylistTest.pull(). The first test sets Station.INSTANCE.failure to 500, and
 * tearDown puts it back to 0 for the other tests.
 */
package com.cyvera.radio.radio;

import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvera.radio.Host;
import com.cyvera.radio.Station;
import com.cyvera.radio.data.batch.PlaylistUpdateBatch;
import com.cyvera.radio.data.mapping.EntityMappers;
import com.cyvera.radio.player.playlist.PlaylistRepository;
import com.cyvera.radio.player.view.PlaylistFragment;
import com.cyvera.radio.player.view.RadioActivity;
import com.cyvera.radio.player.view.RadioPlayerFragment;
import com.cyvera.radio.player.view.ui.PlaylistAdapter;
import com.cyvera.radio.service.model.json.JsonPlaylistSong;
import com.cyvera.vlna.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

import quametix.studios.android.ui.widget.RecyclerViewWidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RadioRulesTest {

	@After
	public void tearDown() {
		Station.INSTANCE.failure = 0;
	}

	/**
	 * Loading set in onCreate shows at view creation; an error clears it; offline a pull stops at once; the header
	 * row takes position 0 (id 0, marked playing) and rows follow with their stored ids.
	 */
	@Test
	public void playlistLoadingGuardsAndHeaderRow() throws Exception {
		// A failing fetch, so the loading state has to end through the error path rather than
		// through data.
		Station.INSTANCE.failure = 500;
		RadioActivity activity = PlaylistTest.start();
		// songs stored by an earlier fetch
		PlaylistUpdateBatch batch = new PlaylistUpdateBatch();
		// The batch stores the songs directly, so the list has rows even though the fetch fails.
		batch.songs = EntityMappers.playlistMapper.map(new Gson().fromJson(PlaylistTest.SONGS,
				new TypeToken<List<JsonPlaylistSong>>() { }.getType()));
		batch.a();
		activity.findViewById(R.id.history).performClick();
		// the playlist fragment's view made in the transaction's own task, before the response can be delivered
		for (int i = 0; i < 100 && activity.findViewById(android.R.id.list) == null; i++) {
			// Runs main-looper tasks one at a time, up to 100, and stops once the list exists, so
			// loading is checked before any response task can run.
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		RecyclerViewWidget list = activity.findViewById(android.R.id.list);
		TextView empty = activity.findViewById(android.R.id.empty);
		assertTrue(list.isRefreshing());
		assertEquals("Loading songs…", empty.getText().toString());
		assertTrue(Host.runUntil(10000, () -> !list.isRefreshing()));

		ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
		// Network info for a DISCONNECTED wifi connection, so the next pull counts as offline.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		PlaylistTest.pull(list);
		assertFalse(list.isRefreshing());

		RecyclerView.Adapter<?> adapter = list.getAdapter();
		// The header plus the three stored songs.
		assertEquals(4, adapter.getItemCount());
		assertEquals(0, adapter.getItemId(0));
		// Rows read newest first must carry the same ids as the adapter does from position 1 on.
		try (Cursor rows = activity.getContentResolver().query(PlaylistRepository.getInstance().d(), null, null, null, "time DESC")) {
			for (int position = 1; rows.moveToNext(); position++) {
				assertEquals(rows.getLong(rows.getColumnIndexOrThrow("_id")), adapter.getItemId(position));
			}
		}
		assertEquals(4, list.getChildCount());
		for (int i = 0; i < list.getChildCount(); i++) {
			// Child 1 of each row is the playing marker, visible only at adapter position 0.
			View playing = ((ViewGroup) list.getChildAt(i)).getChildAt(1);
			assertEquals(list.getChildAdapterPosition(list.getChildAt(i)) == 0 ? View.VISIBLE : View.INVISIBLE, playing.getVisibility());
		}

		// rows without a header song take the positions from 0
		PlaylistAdapter rowsOnly = (PlaylistAdapter) adapter;
		// With no header item, the rows move up to start at position 0 and none is marked playing.
		rowsOnly.headerItem = null;
		rowsOnly.notifyDataSetChanged();
		// Idling the looper lets the list lay out the changed data before its children are
		// counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, list.getChildCount());
		try (Cursor rows = activity.getContentResolver().query(PlaylistRepository.getInstance().d(), null, null, null, "time DESC")) {
			for (int position = 0; rows.moveToNext(); position++) {
				assertEquals(rows.getLong(rows.getColumnIndexOrThrow("_id")), adapter.getItemId(position));
				assertEquals(View.INVISIBLE, ((ViewGroup) list.getChildAt(position)).getChildAt(1).getVisibility());
			}
		}
	}

	private static boolean at(View view, float translationY) {
		// Compares a translation within half a pixel, since animated values end up as floats.
		return Math.abs(view.getTranslationY() - translationY) < 0.5f;
	}

	/**
	 * History (mode 1) raises the player frame and shows the close icon without the menu; info (mode 2) lowers it to
	 * the controls and moves the logo; close / back return to mode 0, and back in mode 0 leaves the app.
	 */
	@Test
	public void layoutModesAndBackPress() throws Exception {
		RadioActivity activity = PlaylistTest.start();
		float dp = activity.getResources().getDisplayMetrics().density;
		View frame = activity.findViewById(R.id.player_frame);
		View logo = activity.findViewById(R.id.radio_logo);
		// The frame's mode 0 position: root height less 160 dp. For example, a 1000 px root at
		// density 2 gives 680.
		float base = activity.findViewById(R.id.root).getHeight() - 160 * dp;
		// Height of the minimized player bar, used for the frame's position in mode 2.
		float minimized = activity.findViewById(R.id.player_state_frame).getHeight();
		ActionBar actionBar = activity.getSupportActionBar();
		Toolbar toolbar = activity.findViewById(R.id.ui_toolbar);
		assertEquals(base, frame.getTranslationY(), 0.5f);

		activity.findViewById(R.id.history).performClick();
		// Mode 1 raises the frame to 56 dp, and the logo moves up by half the frame's travel. With
		// base 680 and density 2, the frame sits at 112 and the logo at -284.
		assertTrue(Host.runUntil(5000, () -> at(frame, 56 * dp) && at(logo, -(base - 56 * dp) / 2)));
		// a resize in mode 1 leaves the frame raised
		View root = activity.findViewById(R.id.root);
		// Shrinking the root and then restoring it: in mode 1 the frame stays at 56 dp instead of
		// going back to base.
		root.layout(0, 0, root.getWidth(), root.getHeight() - 100);
		assertTrue(at(frame, 56 * dp));
		root.layout(0, 0, root.getWidth(), root.getHeight() + 100);
		assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		assertEquals(0, toolbar.getMenu().size());
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.ui_container) instanceof PlaylistFragment);

		// The toolbar's ImageButton child is its navigation button; clicking it leaves mode 1.
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			if (toolbar.getChildAt(i) instanceof ImageButton) {
				toolbar.getChildAt(i).performClick(); // the close icon
			}
		}
		assertTrue(Host.runUntil(5000, () -> at(frame, base) && at(logo, 0)));
		assertEquals(0, actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
		// In mode 0 the three menu items return and the player fragment is shown again.
		assertEquals(3, toolbar.getMenu().size());
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.ui_container) instanceof RadioPlayerFragment);

		toolbar.getMenu().performIdentifierAction(R.id.menu_radio_action_info, 0);
		// Mode 2 lowers the frame to base + 160 dp - minimized, which is root height less the
		// minimized bar, and moves the logo 48 dp down.
		assertTrue(Host.runUntil(5000, () -> at(frame, base + 160 * dp - minimized) && at(logo, 48 * dp)));
		// Back in mode 2 returns to mode 0 without finishing the activity.
		activity.onBackPressed();
		assertTrue(Host.runUntil(5000, () -> at(frame, base) && at(logo, 0)));
		assertFalse(activity.isFinishing());

		// A second back in mode 0 finishes the activity.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
