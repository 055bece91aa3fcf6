/*
 * Stand-in for the radio station's servers (not served): the Atom news feed, the playlist API and
 * the two live MP3 streams with ICY metadata. Run: java stubs/station/StationServer.java <port> <data dir>
 */

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;

public final class StationServer {

	/**
	 * Audio bytes between two metadata blocks.
	 */
	static final int META_INTERVAL = 8192;
	/**
	 * Seconds each title of titles.txt plays.
	 */
	static final long TITLE_MS = 20_000;
	/**
	 * Byte rate of tone.mp3 (32 kbps); the first BURST bytes go out at once so players start quickly.
	 */
	static final int BYTES_PER_SECOND = 4000;
	static final int BURST = 16384;

	static final long start = System.currentTimeMillis();
	static Path dir;
	static String base;
	static List<String> titles;
	static byte[] tone;

	public static void main(String[] args) throws IOException {
		final int port = Integer.parseInt(args[0]);
		dir = Path.of(args[1]);
		base = "http://127.0.0.1:" + port + "/";
		titles = Files.readAllLines(dir.resolve("titles.txt"), StandardCharsets.UTF_8);
		titles.removeIf(String::isBlank);
		tone = Files.readAllBytes(dir.resolve("tone.mp3"));
		final ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		System.out.println("Station server at " + base);
		while (true) {
			final Socket socket = server.accept();
			new Thread(() -> {
				try (socket) {
					handle(socket);
				} catch (IOException ignored) {
					// The client went away.
				}
			}).start();
		}
	}

	static void handle(Socket socket) throws IOException {
		final BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
		final String request = in.readLine();
		if (request == null) {
			return;
		}
		boolean icy = false;
		for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
			icy |= line.toLowerCase(Locale.ROOT).replace(" ", "").equals("icy-metadata:1");
		}
		String path = request.split(" ")[1];
		path = path.contains("?") ? path.substring(0, path.indexOf('?')) : path;
		final OutputStream out = socket.getOutputStream();
		switch (path) {
			case "/feed/atom/novinky":
				respond(out, "application/atom+xml", Files.readString(dir.resolve("feed.xml")).replace("{base}", base).getBytes(StandardCharsets.UTF_8));
				break;
			case "/main.mp3":
				stream(out, icy, 0);
				break;
			case "/gold.mp3":
				stream(out, icy, titles.size() / 2);
				break;
			case "/api/playlist":
				respond(out, "application/json", playlist(0, 0).getBytes(StandardCharsets.UTF_8));
				break;
			case "/gold/api/playlist":
				respond(out, "application/json", playlist(titles.size() / 2, 1_000_000).getBytes(StandardCharsets.UTF_8));
				break;
			default:
				final Path file = dir.resolve(path.substring(1));
				if (path.length() > 1 && Files.isRegularFile(file)) {
					respond(out, contentType(path), Files.readAllBytes(file));
				} else {
					out.write("HTTP/1.0 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
				}
		}
		out.flush();
	}

	static void respond(OutputStream out, String type, byte[] body) throws IOException {
		out.write(("HTTP/1.0 200 OK\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
		out.write(body);
	}

	static String contentType(String path) {
		final String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
		switch (ext) {
			case "png": return "image/png";
			case "mp3": return "audio/mpeg";
			default: return "application/octet-stream";
		}
	}

	/**
	 * Index of the song playing now: one title per TITLE_MS since the server started.
	 */
	static int songIndex() {
		return (int) ((System.currentTimeMillis() - start) / TITLE_MS);
	}

	static String title(int song, int offset) {
		return titles.get((song + offset) % titles.size()).trim();
	}

	/**
	 * The songs played so far, newest first.
	 */
	static String playlist(int offset, int uidBase) {
		final StringBuilder json = new StringBuilder("[");
		for (int song = songIndex(); song >= 0; song--) {
			final String[] parts = title(song, offset).split(" - ", 2);
			json.append(json.length() > 1 ? "," : "")
					.append("{\"uid\":").append(uidBase + song + 1)
					.append(",\"title\":\"").append(parts[0])
					.append("\",\"artist\":\"").append(parts.length > 1 ? parts[1] : "")
					.append("\",\"time\":").append(start + song * TITLE_MS)
					.append(",\"img\":\"").append(base).append("cover").append((song + offset) % 2 + 1).append(".png\"}");
		}
		return json.append("]").toString();
	}

	/**
	 * Streams tone.mp3 in a loop at its byte rate, with a metadata block every META_INTERVAL bytes
	 * when the client asked for them.
	 */
	static void stream(OutputStream out, boolean icy, int offset) throws IOException {
		out.write(("HTTP/1.0 200 OK\r\nContent-Type: audio/mpeg\r\n" + (icy ? "icy-metaint: " + META_INTERVAL + "\r\n" : "") + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
		final long connected = System.currentTimeMillis();
		long sent = 0;
		int position = 0;
		while (true) {
			final int chunk = Math.min(1000, Math.min(tone.length - position, META_INTERVAL - (int) (sent % META_INTERVAL)));
			out.write(tone, position, chunk);
			sent += chunk;
			position = (position + chunk) % tone.length;
			if (icy && sent % META_INTERVAL == 0) {
				final byte[] text = ("StreamTitle='" + title(songIndex(), offset) + "';").getBytes(StandardCharsets.UTF_8);
				final byte[] block = new byte[1 + (text.length + 15) / 16 * 16];
				block[0] = (byte) ((block.length - 1) / 16);
				System.arraycopy(text, 0, block, 1, text.length);
				out.write(block);
			}
			out.flush();
			final long wait = (sent - BURST) * 1000 / BYTES_PER_SECOND - (System.currentTimeMillis() - connected);
			if (wait > 0) {
				try {
					Thread.sleep(wait);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}
}
