package com.cyvera.radio;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvera.radio.data.PrimaryProvider;
import com.cyvera.radio.data.playlist.TelephonyStateLiveData;
import com.cyvera.radio.player.control.RadioPlayerServiceImpl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.LockSupport;

import static org.robolectric.Shadows.shadowOf;

/**
 * Host setup for the app under Robolectric: an audio/mpeg decoder (frames in, silence out) so that the player can play,
 * running the main looper in real time, and the texts a window shows.
 */
public final class Host {

	private Host() {
	}

	public static RadioPlayerServiceImpl service;

	/**
	 * The MP3 bytes that reached the decoder since setUp.
	 */
	public static final AtomicLong decoded = new AtomicLong();

	private static int startId;

	/**
	 * What Android gives the app: a new process (no singletons of an earlier test), its content provider, an MP3
	 * decoder, and the player service created for bindService / startService.
	 */
	public static void setUp() {
		ReflectionHelpers.setStaticField(TelephonyStateLiveData.class, "instance", null);
		ReflectionHelpers.setStaticField(quametix.studios.android.device.a.a_2.a.class, "instance", null);
		// a click's debounce reset still queued when the previous test ended
		ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
		Robolectric.setupContentProvider(PrimaryProvider.class, "com.cyvera.vlna.Provider");
		registerMp3Decoder();
		decoded.set(0);
		Application app = RuntimeEnvironment.getApplication();
		service = Robolectric.buildService(RadioPlayerServiceImpl.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, RadioPlayerServiceImpl.class), service.onBind(new Intent()));
	}

	private static void registerMp3Decoder() {
		MediaFormat format = new MediaFormat();
		format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_MPEG);
		ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder()
				.setName("test.mp3.decoder")
				.setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
						.setMediaFormat(format)
						.setProfileLevels(new MediaCodecInfo.CodecProfileLevel[0])
						.build())
				.build());
		ShadowMediaCodec.addDecoder("test.mp3.decoder", new ShadowMediaCodec.CodecConfig(4096, 4096,
				(in, out) -> {
					// one MP3 frame in (the station's tone: 22.05 kHz mono, 576 samples a frame), its silence out,
					// taking the frame's real time (26 ms) as a device would play it
					decoded.addAndGet(in.remaining());
					in.position(in.limit());
					out.put(new byte[Math.min(out.remaining(), 1152)]);
					LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(26));
				}));
	}

	/**
	 * Runs the main looper for the given time, while the app's background threads run.
	 */
	public static void run(long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
			Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
			if (start != null && service != null) {
				service.onStartCommand(start, 0, ++startId);
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * Runs the main looper until the condition holds or the time is up.
	 */
	public static boolean runUntil(long millis, java.util.function.BooleanSupplier condition) {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			run(50);
		}
		return true;
	}

	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}
}
