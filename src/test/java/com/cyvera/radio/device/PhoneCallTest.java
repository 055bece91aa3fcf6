/*
 * Checks how phone call states reach the app under Robolectric, with calls simulated only through
 * the shadow telephony manager. The first test plays the station stream and expects the service to
 * pause for a call and resume after it, but only if the user had not paused. The second observes
 * TelephonyStateLiveData directly and compares every state it emits with expected strings. setUp
 * clears the per-process instance and fetches the shadow before each test.
 */
package com.cyvera.radio.device;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;

import com.cyvera.radio.Host;
import com.cyvera.radio.Station;
import com.cyvera.radio.data.playlist.TelephonyStateLiveData;
import com.cyvera.radio.player.view.RadioActivity;
import com.cyvera.vlna.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.telephony.TelephonyManager.CALL_STATE_IDLE;
import static android.telephony.TelephonyManager.CALL_STATE_OFFHOOK;
import static android.telephony.TelephonyManager.CALL_STATE_RINGING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhoneCallTest {

	/**
	 * Shadow of the application's telephony manager; setCallState on it is the only way the tests
	 * produce calls.
	 */
	private ShadowTelephonyManager phone;

	@Before
	public void setUp() {
		// the app keeps one instance per process; each test has a new application
		ReflectionHelpers.setStaticField(TelephonyStateLiveData.class, "instance", null);
		// Fetched again for each test, because each test runs with a new application.
		phone = shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE));
	}

	/**
	 * Must match the PhoneCall text exactly, as the list comparison is by string: call(true,
	 * "555", false, true) gives "PhoneCall{incoming: true, number: '555', active: false, missed:
	 * true}".
	 */
	private static String call(boolean incoming, String number, boolean active, boolean missed) {
		return "PhoneCall{incoming: " + incoming + ", number: '" + number + "', active: " + active + ", missed: " + missed + "}";
	}

	@Test
	public void callPausesPlaybackAndIdleResumesIt() {
		// Touching INSTANCE starts the local station server on the radio.station.url port before
		// the player connects to it.
		Station.INSTANCE.getClass();
		Host.setUp();
		Activity activity = Robolectric.buildActivity(RadioActivity.class).setup().get();
		Host.run(500);
		View play = activity.findViewById(R.id.play);
		play.performClick();
		assertTrue(Host.runUntil(15000, () -> Host.service.isPlaying()));

		// Ringing with a number, then off-hook, is an answered incoming call.
		phone.setCallState(CALL_STATE_RINGING, "555");
		phone.setCallState(CALL_STATE_OFFHOOK);
		assertTrue(Host.runUntil(10000, () -> !Host.service.isPlaying()));
		phone.setCallState(CALL_STATE_IDLE);
		assertTrue(Host.runUntil(15000, () -> Host.service.isPlaying()));

		// playback the user paused stays paused after a call
		play.performClick();
		assertTrue(Host.runUntil(10000, () -> !Host.service.isPlaying()));
		// After the user's own pause, a call and its end must leave playback off; two seconds are
		// run so that any resume would have shown.
		phone.setCallState(CALL_STATE_OFFHOOK);
		Host.run(300);
		phone.setCallState(CALL_STATE_IDLE);
		Host.run(2000);
		assertFalse(Host.service.isPlaying());
	}

	@Test
	public void callStatesBecomeCallsStartedAndEnded() {
		List<String> states = new ArrayList<>();
		// Observed forever, with no lifecycle owner, so every emitted state is recorded: "idle" or
		// the call's text.
		TelephonyStateLiveData.getInstance(RuntimeEnvironment.getApplication())
				.observeForever(state -> states.add(state.isIdle() ? "idle" : state.getPhoneCall().toString()));

		// missed call; repeated states are dropped
		phone.setCallState(CALL_STATE_RINGING, "555");
		phone.setCallState(CALL_STATE_RINGING, "555");
		phone.setCallState(CALL_STATE_IDLE);
		phone.setCallState(CALL_STATE_IDLE);
		// incoming call answered
		phone.setCallState(CALL_STATE_RINGING, "777");
		phone.setCallState(CALL_STATE_OFFHOOK);
		phone.setCallState(CALL_STATE_IDLE);
		// outgoing call
		phone.setCallState(CALL_STATE_OFFHOOK);
		phone.setCallState(CALL_STATE_OFFHOOK);
		phone.setCallState(CALL_STATE_IDLE);

		// Traced: repeated states add nothing; ringing then idle marks the call missed; off-hook
		// after ringing makes it active; each idle ending a call emits the ended call, then
		// "idle"; off-hook with no ringing is an outgoing call with an empty number.
		assertEquals(Arrays.asList(
				call(true, "555", false, false), call(true, "555", false, true), "idle",
				call(true, "777", false, false), call(true, "777", true, false), call(true, "777", false, false), "idle",
				call(false, "", true, false), call(false, "", false, false), "idle"), states);
	}
}
