package com.cyvera.radio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The station for the tests: a local server at the radio.station.url setting (the pom sets it) serving the news
 * feed, the playlists and the ICY streams, with what each test puts in its fields.
 */
public final class Station extends Dispatcher {

	public static final Station INSTANCE = new Station();

	static final int META_INTERVAL = 1024;

	final MockWebServer server = new MockWebServer();

	public volatile String feed;
	public volatile String playlist = "[]";
	public volatile String goldPlaylist = "[]";
	public volatile String streamTitle = "Morning Song - The Singers";
	/**
	 * An HTTP status that every feed and playlist request gets instead, or 0.
	 */
	public volatile int failure;
	/**
	 * The path of the last stream asked for.
	 */
	public volatile String streamPath;

	private Station() {
		try {
			feed = new String(Files.readAllBytes(Paths.get("stubs/station/data/feed.xml")), StandardCharsets.UTF_8);
			server.setDispatcher(this);
			server.start(URI.create(System.getProperty("radio.station.url")).getPort());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public String base() {
		return server.url("/").toString();
	}

	@Override
	public MockResponse dispatch(RecordedRequest request) {
		String path = request.getPath();
		if (path.endsWith(".mp3")) {
			streamPath = path;
			return stream(request.getHeader("Icy-MetaData") != null);
		}
		if (failure != 0) {
			return new MockResponse().setResponseCode(failure);
		}
		switch (path) {
			case "/feed/atom/novinky":
				return new MockResponse().setBody(feed.replace("{base}", base()));
			case "/api/playlist":
				return new MockResponse().setBody(playlist);
			case "/gold/api/playlist":
				return new MockResponse().setBody(goldPlaylist);
			default:
				return new MockResponse().setResponseCode(404);
		}
	}

	/**
	 * The looped tone with a metadata block every META_INTERVAL bytes when the client asks for them.
	 */
	private MockResponse stream(boolean icy) {
		try {
			byte[] tone = Files.readAllBytes(Paths.get("stubs/station/data/tone.mp3"));
			byte[] meta = ("StreamTitle='" + streamTitle + "';").getBytes(StandardCharsets.UTF_8);
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			for (int i = 0; i < 64 * META_INTERVAL; i++) {
				if (icy && i > 0 && i % META_INTERVAL == 0) {
					int blocks = (meta.length + 15) / 16;
					body.write(blocks);
					body.write(meta);
					body.write(new byte[blocks * 16 - meta.length]);
				}
				body.write(tone[i % tone.length]);
			}
			MockResponse response = new MockResponse().setHeader("Content-Type", "audio/mpeg")
					.setBody(new Buffer().write(body.toByteArray()));
			return icy ? response.setHeader("icy-metaint", META_INTERVAL) : response;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
