/*
 * Robolectric checks of the share button and of the info mode's contact actions on the radio
 * screen. Each test starts the screen through PlaylistTest.start() and registers fake handler
 * activities with installApp so that implicit intents resolve. The tests then read the started
 * intents from the application shadow. The share test first clicks with no handler and checks the
 * toast, then installs one and clicks again. Host.run pauses between clicks so that each click is
 * taken.
 */
package com.cyvera.radio.radio;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.cyvera.radio.Host;
import com.cyvera.radio.player.view.RadioActivity;
import com.cyvera.vlna.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareAndInfoTest {

	/**
	 * Installs an app whose activity takes the given action with the given MIME type or URI scheme.
	 */
	private static void installApp(String action, String type, String scheme) throws Exception {
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		// The component name joins the action and the scheme, so each action and scheme pair gets
		// its own handler; for a MIME-typed handler the scheme is null and is appended as text.
		ComponentName handler = new ComponentName("other.app", "other.app." + action + scheme);
		// The activity is registered first so that the filter has an activity to attach to.
		pm.addActivityIfNotPresent(handler);
		IntentFilter filter = new IntentFilter(action);
		// Intents started with startActivity carry CATEGORY_DEFAULT, so a filter without it would
		// not match and the screen would see no handler.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		// A handler matches either by MIME type or by URI scheme, never by both.
		if (type != null) {
			filter.addDataType(type);
		} else {
			filter.addDataScheme(scheme);
		}
		pm.addIntentFilterForActivity(handler, filter);
	}

	@Test
	public void shareSendsTheAppLinkOrToastsWhenNoAppTakesIt() throws Exception {
		RadioActivity activity = PlaylistTest.start();
		Application app = RuntimeEnvironment.getApplication();
		// No handler is installed yet, so the click must only toast and start nothing.
		activity.findViewById(R.id.share).performClick();
		assertEquals("No app can open this", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());
		// Lets time pass so that the next click on the share button is taken.
		Host.run(100);

		// A text/plain ACTION_SEND handler is enough for the share intent to resolve.
		installApp(Intent.ACTION_SEND, "text/plain", null);
		activity.findViewById(R.id.share).performClick();
		Intent share = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.app", share.getStringExtra(Intent.EXTRA_TEXT));
		Host.run(100);
	}

	@Test
	public void infoModeOpensTheContactActions() throws Exception {
		RadioActivity activity = PlaylistTest.start();
		Application app = RuntimeEnvironment.getApplication();
		// Each contact action needs its own handler: ACTION_VIEW for sms and https, ACTION_SENDTO
		// for mailto.
		installApp(Intent.ACTION_VIEW, null, "sms");
		installApp(Intent.ACTION_VIEW, null, "https");
		installApp(Intent.ACTION_SENDTO, null, "mailto");
		View actions = activity.findViewById(R.id.feedback_actions);
		View toolbar = activity.findViewById(R.id.ui_toolbar);
		((Toolbar) toolbar).getMenu().performIdentifierAction(R.id.menu_radio_action_info, 0);
		// Entering info mode hides the toolbar, and it may do so after a delay, so the test waits
		// until it is INVISIBLE.
		assertTrue(Host.runUntil(5000, () -> toolbar.getVisibility() == View.INVISIBLE));
		assertEquals(Arrays.asList("Message", "Explore", "E-mail"), Host.texts(actions));

		activity.findViewById(R.id.action_message).performClick();
		Uri sms = shadowOf(app).getNextStartedActivity().getData();
		assertEquals("sms", sms.getScheme());
		assertEquals("+15555550100", sms.getSchemeSpecificPart());
		Host.run(100);
		activity.findViewById(R.id.action_email).performClick();
		Intent email = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertEquals("studio@vlna.example", email.getData().getSchemeSpecificPart());
		Host.run(100);
		activity.findViewById(R.id.action_explore).performClick();
		assertTrue(Host.runUntil(5000, () -> ShadowDialog.getLatestDialog() != null));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The dialog's texts start with its title, so list position 2 below is the third entry,
		// Instagram, after Web at 0 and Facebook at 1.
		assertEquals(Arrays.asList("Explore", "Web", "Facebook", "Instagram", "YouTube"), Host.texts(dialog.getWindow().getDecorView()));
		shadowOf(dialog.getListView()).performItemClick(2);
		Intent web = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("https://www.instagram.com/vlna.example", web.getDataString());
		// Choosing an item both starts the view intent and closes the dialog.
		assertFalse(dialog.isShowing());

		// Back leaves info mode without finishing the activity and shows the toolbar again.
		activity.onBackPressed();
		assertTrue(Host.runUntil(5000, () -> actions.getVisibility() == View.INVISIBLE));
		assertEquals(View.VISIBLE, toolbar.getVisibility());
		assertFalse(activity.isFinishing());
	}
}
