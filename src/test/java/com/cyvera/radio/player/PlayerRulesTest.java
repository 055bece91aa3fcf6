/*
 * Tests the rules under the player. ExoRadioPlayer's engine listener is taken by reflection and
 * called directly, so its state and error mapping are checked without real playback. Other tests
 * open or play the station's main.mp3 and wait with Host.runUntil. The presenter test drives
 * PlayerPresenter on the fragment's own view state and reads the views after the pending bindings
 * have run.
 */
package com.cyvera.radio.player;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvera.radio.Host;
import com.cyvera.radio.Station;
import com.cyvera.radio.player.metadata.MetadataDataSource;
import com.cyvera.radio.player.view.PlayerViewState;
import com.cyvera.radio.player.view.RadioActivity;
import com.cyvera.radio.player.view.RadioPlayerFragment;
import com.cyvera.radio.player.view.ui.PlayerPresenter;
import com.cyvera.vlna.R;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.upstream.DataSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import quametix.studios.android.arkhitekton.d.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the player's jobs rest on: ExoRadioPlayer's state and error mapping, the metadata parser, the stripping
 * of the metadata blocks from the stream, and the player presenter's state and error mapping.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerRulesTest {

	@Test
	public void exoPlayerStatesAndErrorsMapToRadioPlayerOnes() {
		ExoRadioPlayer player = new ExoRadioPlayer(RuntimeEnvironment.getApplication());
		List<Integer> states = new ArrayList<>();
		List<String> errors = new ArrayList<>();
		player.addPlayerStateListener((source, state) -> states.add(state));
		player.addPlayerErrorListener((source, error) -> errors.add(error.a()));
		// The listener ExoRadioPlayer gives to ExoPlayer, fetched by field name; renaming that
		// field breaks this test.
		Player.EventListener engine = ReflectionHelpers.getField(player, "playerEventListener");
		// Traced against the expected list: buffering gives CONNECTING, ready without
		// playWhenReady gives BUFFERING, ready with it gives PLAYING, the repeated
		// ready-and-playing call adds nothing, ready again without it gives PAUSED, ended gives
		// STOPPED and idle gives INIT.
		engine.onPlayerStateChanged(false, Player.STATE_BUFFERING);
		engine.onPlayerStateChanged(false, Player.STATE_READY);
		engine.onPlayerStateChanged(true, Player.STATE_READY);
		engine.onPlayerStateChanged(true, Player.STATE_READY);
		engine.onPlayerStateChanged(false, Player.STATE_READY);
		// Info is set from an empty map before the end. After STATE_ENDED the info is the EMPTY
		// instance itself, which assertSame checks.
		player.setPlaybackInfo(ExoRadioPlayer.PlaybackInfoImpl.PARSER.parseMetadata(new HashMap<>()));
		engine.onPlayerStateChanged(false, Player.STATE_ENDED);
		assertSame(RadioPlayer.PlaybackInfo.EMPTY, player.getPlaybackInfo());
		engine.onPlayerStateChanged(false, Player.STATE_IDLE);
		assertEquals(Arrays.asList(RadioPlayer.State.CONNECTING, RadioPlayer.State.BUFFERING, RadioPlayer.State.PLAYING,
				RadioPlayer.State.PAUSED, RadioPlayer.State.STOPPED, RadioPlayer.State.INIT), states);
		// Only the source IOException whose message names an unresolved host maps to NoConnection.
		// Another message, no message at all, or an unexpected error with the same text all map to
		// Unknown.
		engine.onPlayerError(ExoPlaybackException.createForSource(new IOException("Unable to resolve host \"radio\"")));
		engine.onPlayerError(ExoPlaybackException.createForSource(new IOException("Unable to connect")));
		engine.onPlayerError(ExoPlaybackException.createForSource(new IOException()));
		engine.onPlayerError(ExoPlaybackException.createForUnexpected(new IllegalStateException("Unable to resolve host")));
		assertEquals(Arrays.asList("RadioPlayer.ERROR.NoConnection", "RadioPlayer.ERROR.Unknown",
				"RadioPlayer.ERROR.Unknown", "RadioPlayer.ERROR.Unknown"), errors);
	}

	@Test
	public void newSourceReplacesTheOneOpenedBeforePlaying() {
		Host.setUp();
		ExoRadioPlayer player = new ExoRadioPlayer(RuntimeEnvironment.getApplication());
		List<String> errors = new ArrayList<>();
		player.addPlayerErrorListener((source, error) -> errors.add(error.a()));
		// The first source opens and reaches BUFFERING. The second, a missing path, must replace
		// it and report an error.
		player.setDataSource(Uri.parse(Station.INSTANCE.base() + "main.mp3"));
		assertTrue(Host.runUntil(30000, () -> player.getState() == RadioPlayer.State.BUFFERING));
		player.setDataSource(Uri.parse(Station.INSTANCE.base() + "missing"));
		assertTrue(Host.runUntil(30000, () -> !errors.isEmpty()));
		player.release();
	}

	@Test
	public void streamTitleSplitsIntoTitleAndArtist() {
		// Three parts with two separators are not split: the whole string stays the title and
		// there is no artist.
		RadioPlayer.PlaybackInfo info = parse("Title - Artist - Remix");
		assertEquals("Title - Artist - Remix", info.getTitle());
		assertNull(info.getArtist());
		// Metadata with no StreamTitle key gives neither a title nor an artist.
		info = ExoRadioPlayer.PlaybackInfoImpl.PARSER.parseMetadata(new HashMap<>(Collections.singletonMap("StreamUrl", "x")));
		assertNull(info.getTitle());
		assertNull(info.getArtist());
	}

	/**
	 * Wraps a single StreamTitle entry in a HashMap for the parser.
	 */
	private static RadioPlayer.PlaybackInfo parse(String streamTitle) {
		return ExoRadioPlayer.PlaybackInfoImpl.PARSER.parseMetadata(new HashMap<>(Collections.singletonMap("StreamTitle", streamTitle)));
	}

	@Test
	public void metadataBlocksAreStrippedAcrossReads() throws IOException {
		List<HashMap<String, String>> blocks = new ArrayList<>();
		MetadataDataSource source = new MetadataDataSource(blocks::add);
		source.open(new DataSpec(Uri.parse(Station.INSTANCE.base() + "main.mp3")));
		ByteArrayOutputStream audio = new ByteArrayOutputStream();
		// Fixed 1000-byte reads, so a metadata block can start partway through one read and end in
		// the next.
		byte[] buffer = new byte[1000];
		for (int read; (read = source.read(buffer, 0, buffer.length)) != C.RESULT_END_OF_INPUT; ) {
			audio.write(buffer, 0, read);
		}
		source.close();
		// Idles the main looper before blocks is read, so any callbacks posted there have run.
		shadowOf(Looper.getMainLooper()).idle();
		byte[] tone = Files.readAllBytes(Paths.get("stubs/station/data/tone.mp3"));
		byte[] bytes = audio.toByteArray();
		// The stripped audio is exactly 64 KiB and matches tone.mp3 repeated byte for byte, so no
		// metadata byte stayed in and no audio byte was lost.
		assertEquals(64 * 1024, bytes.length);
		for (int i = 0; i < bytes.length; i++) {
			assertEquals("byte " + i, tone[i % tone.length], bytes[i]);
		}
		// 63 blocks were seen, and the last one carries the station's current stream title.
		assertEquals(63, blocks.size());
		assertEquals(Station.INSTANCE.streamTitle, blocks.get(62).get("StreamTitle"));

		// through the app's player the decoder gets all of that audio, less the last frame cut off at the end
		Host.setUp();
		// The same stream now plays through ExoRadioPlayer until STOPPED, so Host.decoded can be
		// compared with the 64 KiB read above.
		ExoRadioPlayer player = new ExoRadioPlayer(RuntimeEnvironment.getApplication());
		player.setDataSource(Uri.parse(Station.INSTANCE.base() + "main.mp3"));
		player.start();
		assertTrue(Host.runUntil(60000, () -> player.getState() == RadioPlayer.State.STOPPED));
		player.release();
		// a frame of the tone (MPEG-2 layer III, 32 kbit/s, 22.05 kHz) is 104 or 105 bytes
		assertTrue("decoded " + Host.decoded, bytes.length - Host.decoded.get() <= 105);
	}

	@Test
	public void presenterShowsStatesAndErrors() {
		Host.setUp();
		AppCompatActivity activity = Robolectric.buildActivity(RadioActivity.class).setup().get();
		RadioPlayerFragment fragment = (RadioPlayerFragment) activity.getSupportFragmentManager().getFragments().get(0);
		// The presenter writes to the same view state that the fragment's binding reads, so its
		// calls reach the real views once the bindings run.
		PlayerViewState state = fragment.viewModel;
		PlayerPresenter presenter = new PlayerPresenter(state);
		ViewDataBinding binding = DataBindingUtil.getBinding(fragment.requireView());
		ImageView play = activity.findViewById(R.id.play);
		View loading = ((ViewGroup) play.getParent()).getChildAt(1);
		// PLAYING, then CONNECTING: the loader shows and the button hides, yet it keeps the pause
		// icon set by PLAYING.
		presenter.onPlayerStateChanged(RadioPlayer.State.PLAYING);
		presenter.onPlayerStateChanged(RadioPlayer.State.CONNECTING);
		// Binding changes stay pending until executePendingBindings, so the views are checked only
		// after it runs.
		binding.executePendingBindings();
		assertEquals(View.VISIBLE, loading.getVisibility());
		assertEquals(View.INVISIBLE, play.getVisibility());
		assertEquals(R.drawable.vc_ic_player_pause_48dp, shadowOf(play.getDrawable()).getCreatedFromResId());
		// PAUSED makes the loader GONE and brings the button back with the play icon.
		presenter.onPlayerStateChanged(RadioPlayer.State.PAUSED);
		binding.executePendingBindings();
		assertEquals(View.GONE, loading.getVisibility());
		assertEquals(View.VISIBLE, play.getVisibility());
		assertEquals(R.drawable.vc_ic_player_play_48dp, shadowOf(play.getDrawable()).getCreatedFromResId());
		// NoConnection, then Other, then INIT: only the no-connection text shows, so Other does
		// not replace it, and the button becomes refresh.
		presenter.showError(e.a("RadioPlayer.ERROR.NoConnection"));
		presenter.showError(e.a("RadioPlayer.ERROR.Other"));
		presenter.onPlayerStateChanged(RadioPlayer.State.INIT);
		binding.executePendingBindings();
		assertEquals(Arrays.asList(activity.getString(R.string.radio_player_error_no_connection)), Host.texts(fragment.requireView()));
		assertEquals(R.drawable.vc_ic_player_refresh_24dp, shadowOf(play.getDrawable()).getCreatedFromResId());
		presenter.showError(e.a("RadioPlayer.ERROR.Unknown"));
		binding.executePendingBindings();
		assertEquals(Arrays.asList(activity.getString(R.string.radio_player_error_general)), Host.texts(fragment.requireView()));
		// PLAYING after the errors leaves the search text empty and the clear control hidden.
		presenter.onPlayerStateChanged(RadioPlayer.State.PLAYING);
		assertEquals("", state.getSearchText().get());
		assertEquals(false, state.getClearVisible().get());
	}
}
