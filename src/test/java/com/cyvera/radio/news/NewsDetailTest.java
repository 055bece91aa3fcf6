/*
 * Opens NewsActivity on the station's feed, taps the third card and checks its detail: the HTML
 * loaded into the web view with the CSS of both assets, the cover's image source tag, the toolbar
 * hiding while the page is scrolled down and coming back at the top, and the home item returning
 * to the list. Each step waits with Host.runUntil, since loading and layout run on the main looper
 * and background threads.
 */
package com.cyvera.radio.news;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvera.radio.Host;
import com.cyvera.radio.Station;
import com.cyvera.radio.news.view.NewsActivity;
import com.cyvera.vlna.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

	private ActivityController<NewsActivity> news;

	@After
	public void tearDown() {
		news.destroy();
	}

	@Test
	public void tappedCardShowsItsNewsAndCloseReturnsToTheList() {
		Station station = Station.INSTANCE;
		Host.setUp();
		news = Robolectric.buildActivity(NewsActivity.class).setup();
		NewsActivity activity = news.get();
		RecyclerView list = activity.findViewById(android.R.id.list);
		// More than one child means the feed has been loaded and bound into cards.
		assertTrue(Host.runUntil(15000, () -> list.getChildCount() > 1));
		list.scrollToPosition(2);
		// The card at position 2 has a view holder only once it has been scrolled into view and
		// bound.
		assertTrue(Host.runUntil(5000, () -> list.findViewHolderForAdapterPosition(2) != null));
		list.findViewHolderForAdapterPosition(2).itemView.performClick();
		assertTrue(Host.runUntil(5000, () -> activity.findViewById(R.id.web_view) != null
				&& shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL() != null));
		WebView web = activity.findViewById(R.id.web_view);
		String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
		assertTrue(page, page.contains("<h1 id=\"title\">Gold stream</h1>"
				+ "<div id=\"content\"><p>The gold stream plays the classics all day.</p></div>"));
		// the CSS of both assets
		assertTrue(page, page.contains("#title { margin: 16px;") && page.contains("#title { color: #212121; }"));
		// The feed's {base} is replaced by the local server's base, so the cover must come from
		// there.
		assertEquals(station.base() + "cover2.png", activity.findViewById(R.id.cover_image).getTag(R.id.tag_image_source));
		View toolbar = activity.findViewById(R.id.ui_toolbar);
		web.scrollTo(0, 400);
		// Hidden means translated up by its full height; the height check excludes the case before
		// layout, where 0 equals -0.
		assertTrue(Host.runUntil(5000, () -> toolbar.getHeight() > 0 && toolbar.getTranslationY() == -toolbar.getHeight()));
		web.scrollTo(0, 0);
		assertTrue(Host.runUntil(5000, () -> toolbar.getTranslationY() == 0));
		assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
		// The web view leaves the hierarchy once the detail closes.
		assertTrue(Host.runUntil(5000, () -> activity.findViewById(R.id.web_view) == null));
		assertTrue(Host.texts(activity.findViewById(android.R.id.list)).contains("Gold stream"));
	}
}
