/*
 * Checks news rules under Robolectric: how a feed entry maps to a News item, how DateUtils parses
 * feed times, including from two threads at once, how the data binder mapper checks layout tags,
 * and when the news list starts a load. The counter object is an Otto subscriber that appends each
 * XmlNewsResponse it receives to responses. Only the list test hands counter to the bus and builds
 * the activity, so tearDown does its work only when news has been set.
 */
package com.cyvera.radio.news;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cyvera.radio.AppDataBinderMapper;
import com.cyvera.radio.Host;
import com.cyvera.radio.Station;
import com.cyvera.radio.data.mapping.EntityMappers;
import com.cyvera.radio.event.EventBusProvider;
import com.cyvera.radio.news.view.NewsActivity;
import com.cyvera.radio.news.view.NewsListFragment;
import com.cyvera.radio.service.model.xml.XmlLink;
import com.cyvera.radio.service.model.xml.XmlNewsEntry;
import com.cyvera.radio.service.response.xml.XmlNewsResponse;
import com.cyvera.radio.util.DateUtils;
import com.cyvera.vlna.R;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import quametix.studios.android.ui.widget.RecyclerViewWidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsRulesTest {

	/**
	 * Filled by counter's subscriber method; the list test counts its entries to prove that just
	 * one load ran.
	 */
	private final List<XmlNewsResponse> responses = new ArrayList<>();
	private final Object counter = new Object() {

		@Subscribe
		public void onNewsResponse(XmlNewsResponse response) {
			responses.add(response);
		}
	};
	/**
	 * Set only by listLoadsOnlyWhenOnlineAndNotLoading; it stays null in the other tests, so
	 * tearDown skips the bus call and destroy for them.
	 */
	private ActivityController<NewsActivity> news;

	@After
	public void tearDown() {
		if (news != null) {
			EventBusProvider.getBus().b(counter);
			news.destroy();
		}
	}

	@Test
	public void entryMapsLinksTitleContentAndDate() {
		XmlNewsEntry entry = new XmlNewsEntry();
		// Parsed into epoch milliseconds and checked as news.updated below.
		entry.updated = "2024-05-03T09:30:00+0200";
		entry.content = "<p>C</p>";
		// The image/png link becomes the cover, the link with no type becomes the share link, and
		// the text/html link is used for neither.
		entry.links = Arrays.asList(link("image/png", "http://s/cover.png"), link(null, "http://s/news/1"),
				link("text/html", "http://s/other"));
		News news = EntityMappers.newsEntryMapper.map(entry);
		// title is still unset, so the h1 is empty; the content goes into the div as given.
		assertEquals("<h1 id=\"title\"></h1><div id=\"content\"><p>C</p></div>", news.htmlContent);
		assertEquals("http://s/cover.png", news.coverUri);
		assertEquals("http://s/news/1", news.shareLink);
		assertEquals(1714721400000L, (long) news.updated);
		// Reuses the entry: a title with null content and null links gives an empty content div
		// and no cover, and no exception.
		entry.title = "T";
		entry.content = null;
		entry.links = null;
		news = EntityMappers.newsEntryMapper.map(entry);
		assertEquals("<h1 id=\"title\">T</h1><div id=\"content\"></div>", news.htmlContent);
		assertNull(news.coverUri);
		// A response with no entries maps to an empty list, not to null, since isEmpty is called
		// on the result.
		assertTrue(EntityMappers.newsListMapper.map(new XmlNewsResponse()).isEmpty());
	}

	@Test
	public void parseTimeGivesZeroForNoDateAndMinusOneForABadOne() throws InterruptedException {
		String pattern = "yyyy-MM-dd'T'HH:mm:sszzzzz";
		// An empty string gives 0 and a string in another layout gives -1, so a caller can tell a
		// missing date from a bad one.
		assertEquals(0, DateUtils.Implementation.parseTime("", pattern));
		assertEquals(-1, DateUtils.Implementation.parseTime("03.05.2024", pattern));
		// two feeds mapped at once share the pattern's formatter
		AtomicBoolean otherParsed = new AtomicBoolean(true);
		// The other thread parses a different time 2000 times. compareAndSet keeps otherParsed
		// false once any result is wrong, and an exception also clears it.
		Thread other = new Thread(() -> {
			for (int i = 0; i < 2000; i++) {
				try {
					otherParsed.compareAndSet(true, DateUtils.Implementation.parseTime("2020-01-01T00:00:00+0000", pattern) == 1577836800000L);
				} catch (RuntimeException e) {
					otherParsed.set(false);
				}
			}
		});
		other.start();
		// At the same time this thread parses its own value; parsing that mixed up shared state
		// would show as wrong millis or an exception on either thread.
		for (int i = 0; i < 2000; i++) {
			assertEquals(1714721400000L, DateUtils.Implementation.parseTime("2024-05-03T09:30:00+0200", pattern));
		}
		// join comes before the flag is read, so all 2000 results of the other thread are counted.
		other.join();
		assertTrue(otherParsed.get());
	}

	@Test
	public void binderMapperChecksTheLayoutTags() {
		// A plain activity that has been set up gives a themed Context for inflation.
		Context context = Robolectric.buildActivity(android.app.Activity.class).setup().get();
		// Each of these layouts must inflate through DataBindingUtil to a non-null binding.
		for (int layout : new int[]{R.layout.fragment_news_detail, R.layout.fragment_playlist,
				R.layout.fragment_radio_player, R.layout.item_card_news, R.layout.item_list_playlist}) {
			assertNotNull(DataBindingUtil.inflate(LayoutInflater.from(context), layout, null, false));
		}
		AppDataBinderMapper mapper = new AppDataBinderMapper();
		View view = new View(context);
		// For activity_news the mapper returns null rather than throwing.
		assertNull(mapper.getDataBinder(null, view, R.layout.activity_news));
		try {
			// item_card_news on an untagged view throws, with the message checked below.
			mapper.getDataBinder(null, view, R.layout.item_card_news);
			fail();
		} catch (RuntimeException e) {
			assertEquals("view must have a tag", e.getMessage());
		}
		// A tag for another layout gives an IllegalArgumentException that names both the expected
		// layout and the tag it received.
		view.setTag("layout/item_list_playlist_0");
		try {
			mapper.getDataBinder(null, view, R.layout.item_card_news);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("The tag for item_card_news is invalid. Received: layout/item_list_playlist_0", e.getMessage());
		}
	}

	@Test
	public void listLoadsOnlyWhenOnlineAndNotLoading() {
		Station station = Station.INSTANCE;
		Host.setUp();
		// counter goes to the bus's a before the activity is built, so every response from then on
		// is counted; tearDown hands it to b.
		EventBusProvider.getBus().a(counter);
		Context app = org.robolectric.RuntimeEnvironment.getApplication();
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is saved so it can be restored after the device is taken offline.
		NetworkInfo online = manager.getActiveNetworkInfo();
		// With no active network, the list treats the device as offline.
		shadowOf(manager).setActiveNetworkInfo(null);
		// news is set here, so tearDown destroys this activity.
		news = Robolectric.buildActivity(NewsActivity.class).setup();
		RecyclerViewWidget list = news.get().findViewById(android.R.id.list);
		NewsListFragment fragment = (NewsListFragment) news.get().getSupportFragmentManager().findFragmentById(R.id.ui_container);
		// offline: no load, the indicator goes off at once
		NewsListTest.pull(list);
		assertFalse(list.isRefreshing());
		shadowOf(manager).setActiveNetworkInfo(online);
		NewsListTest.pull(list);
		assertTrue(list.isRefreshing());
		// a refresh while loading starts no second load
		fragment.onRefresh(list);
		// That refresh comes while the first load is running and leaves the indicator off. Waiting
		// for one response, then running one more second with the count still 1, shows that no
		// second load began.
		assertFalse(list.isRefreshing());
		assertTrue(Host.runUntil(15000, () -> responses.size() == 1));
		Host.run(1000);
		assertEquals(1, responses.size());
	}

	/**
	 * Builds an XmlLink from a type, which may be null, and an href.
	 */
	private static XmlLink link(String type, String href) {
		XmlLink link = new XmlLink();
		link.type = type;
		link.href = href;
		return link;
	}
}
