package com.cyvera.radio.data.mapping;

import android.text.TextUtils;

import com.cyvera.radio.news.News;
import com.cyvera.radio.service.model.json.JsonPlaylistSong;
import com.cyvera.radio.service.model.xml.XmlLink;
import com.cyvera.radio.service.model.xml.XmlNewsEntry;
import com.cyvera.radio.service.response.xml.XmlNewsResponse;
import com.cyvera.radio.util.DateUtils;

import java.util.List;

import quametix.studios.android.arkhitekton.b.a.a_2;
import quametix.studios.android.database.e.b;
import quametix.studios.android.database.e.d;

/**
 * Mappers that transform loaded JSON/XML response data into entities.
 */
@Deprecated
public final class EntityMappers {

	/**
	 * Members =======================================================================================================
	 */

	/**
	 * A mapper that may be used to map between {@link List} with {@link JsonPlaylistSong}s
	 * and {@link List} with {@link PlaylistSong PlaylistSong}s.
	 */
	public static final a_2<List<JsonPlaylistSong>, List<PlaylistSong>> playlistMapper = (playlist) -> {
		// playlist must not be null, since size() is called on it; the result is sized to the
		// input, and an empty input gives an empty list.
		final d<PlaylistSong> result = new b<>(playlist.size());
		if (!playlist.isEmpty()) {
			for (JsonPlaylistSong song : playlist) {
				result.add(EntityMappers.playlistSongMapper.map(song));
			}
		}
		return result;
	};

	/**
	 * A mapper that may be used to map between {@link JsonPlaylistSong} and {@link PlaylistSong}.
	 */
	public static final a_2<JsonPlaylistSong, PlaylistSong> playlistSongMapper = (song) -> {
		final PlaylistSong result = PlaylistSong.FACTORY.createModel();
		result.uid = song.uid;
		// The JSON field img feeds avatarUri; id and isPlaying are left unset.
		result.avatarUri = song.img;
		result.title = song.title;
		result.artist = song.artist;
		result.time = song.time;
		return result;
	};

	/**
	 * A mapper that may be used to map between {@link XmlNewsResponse} and
	 * {@link List} with {@link News}.
	 */
	public static final a_2<XmlNewsResponse, List<News>> newsListMapper = (newsListResponse) -> {
		final List<XmlNewsEntry> entries = newsListResponse.entries;
		// A response without entries is mapped to an empty list instead of failing.
		final int entriesCount = entries != null ? entries.size() : 0;
		final d<News> news = new b<>(entriesCount);
		if (entriesCount > 0) {
			for (XmlNewsEntry newsEntry : entries) {
				news.add(EntityMappers.newsEntryMapper.map(newsEntry));
			}
		}
		return news;
	};

	/**
	 * A mapper that may be used to map between {@link XmlNewsEntry} and {@link News}.
	 */
	public static final a_2<XmlNewsEntry, News> newsEntryMapper = (newsEntry) -> {
		final News news = News.FACTORY.createModel();
		news.serverId = newsEntry.id;
		news.updated = DateUtils.Implementation.parseTime(newsEntry.updated, "yyyy-MM-dd'T'HH:mm:sszzzzz");
		news.title = newsEntry.title;
		news.summary = newsEntry.summary;
		// Prepare content of the news from the retrieved title and content.
		String title = newsEntry.title;
		String content = newsEntry.content;
		// Null title or content become empty strings so the markup never contains the text null;
		// e.g. title "A" with null content gives <h1 id="title">A</h1><div id="content"></div>.
		if (title == null) {
			title = "";
		}
		if (content == null) {
			content = "";
		}
		news.htmlContent =  "<h1 id=\"title\">" + title + "</h1><div id=\"content\">" + content + "</div>";
		// Process links from entry.
		final List<XmlLink> links = newsEntry.links;
		if (links != null && !links.isEmpty()) {
			// A link without type becomes the share link and one whose type starts with image
			// becomes the cover; a later match replaces an earlier one, and other types are
			// ignored.
			for (XmlLink link : links) {
				if (TextUtils.isEmpty(link.type)) {
					news.shareLink = link.href;
					continue;
				}
				if (link.type.startsWith("image")) {
					news.coverUri = link.href;
				}
			}
		}
		return news;
	};
}
