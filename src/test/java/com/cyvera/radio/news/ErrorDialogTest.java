/*
 * Checks that a failed news feed request shows a dialog chosen by its HTTP status: 500 gives the
 * server error texts, and 404, after a pull to refresh, the generic ones. Station.failure makes
 * every feed and playlist request answer with that status; tearDown resets it because
 * Station.INSTANCE is shared by every test in the process.
 */
package com.cyvera.radio.news;

import android.app.Dialog;

import com.cyvera.radio.Host;
import com.cyvera.radio.Station;
import com.cyvera.radio.news.view.NewsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ErrorDialogTest {

	private ActivityController<NewsActivity> news;

	@After
	public void tearDown() {
		Station.INSTANCE.failure = 0;
		news.destroy();
	}

	@Test
	public void failedFeedRequestShowsTheErrorDialogOfItsStatus() {
		// Set before setUp so that the very first feed request already fails.
		Station.INSTANCE.failure = 500;
		Host.setUp();
		news = Robolectric.buildActivity(NewsActivity.class).setup();
		assertTrue(Host.runUntil(15000, () -> ShadowDialog.getLatestDialog() != null));
		Dialog internal = ShadowDialog.getLatestDialog();
		assertEquals(Arrays.asList("Server error", "The station's server failed. Try again later.", "OK"),
				Host.texts(internal.getWindow().getDecorView()));
		internal.dismiss();
		Station.INSTANCE.failure = 404;
		// The same drag that NewsListTest uses to start a refresh.
		NewsListTest.pull(news.get().findViewById(android.R.id.list));
		// The new dialog is told apart from the dismissed one by identity.
		assertTrue(Host.runUntil(15000, () -> ShadowDialog.getLatestDialog() != internal));
		assertEquals(Arrays.asList("Error", "Something went wrong.", "OK"),
				Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
	}
}
