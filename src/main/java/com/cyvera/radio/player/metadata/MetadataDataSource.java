package com.cyvera.radio.player.metadata;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HTTP data source that asks for ICY metadata, hands only the audio bytes on to the player and
 * delivers every metadata block to a {@link MetadataListener}.
 */
public final class MetadataDataSource implements DataSource {

	/*
	 * Members =====================================================================================
	 */

	/**
	 * Matches one <code>key='value';</code> pair of a metadata block.
	 */
	private static final Pattern PAIR = Pattern.compile("(\\w+)='(.*?)';");

	private final MetadataListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final DefaultHttpDataSource source = new DefaultHttpDataSource.Factory()
			.setDefaultRequestProperties(Collections.singletonMap("Icy-MetaData", "1"))
			.createDataSource();

	/**
	 * Audio bytes between two metadata blocks, 0 when the stream has none.
	 */
	private int metaInterval;
	/**
	 * Audio bytes left before the next metadata block.
	 */
	private int audioLeft;

	/*
	 * Constructors ================================================================================
	 */

	public MetadataDataSource(@Nullable final MetadataListener listener) {
		super();
		this.listener = listener;
	}

	/*
	 * Methods =====================================================================================
	 */

	@Override
	public void addTransferListener(@NonNull final TransferListener transferListener) {
		source.addTransferListener(transferListener);
	}

	@Override
	public long open(@NonNull final DataSpec dataSpec) throws IOException {
		final long length;
		try {
			length = source.open(dataSpec);
		} catch (HttpDataSource.HttpDataSourceException e) {
			// A failed host lookup is handed on as itself: the player tells "no connection" by it.
			throw e.getCause() instanceof UnknownHostException ? (UnknownHostException) e.getCause() : e;
		}
		metaInterval = 0;
		for (Map.Entry<String, List<String>> header : source.getResponseHeaders().entrySet()) {
			if ("icy-metaint".equalsIgnoreCase(header.getKey()) && !header.getValue().isEmpty()) {
				metaInterval = Integer.parseInt(header.getValue().get(0).trim());
			}
		}
		audioLeft = metaInterval;
		// The length sent by the server would count the metadata blocks too.
		return metaInterval > 0 ? C.LENGTH_UNSET : length;
	}

	@Override
	public int read(@NonNull final byte[] buffer, final int offset, final int length) throws IOException {
		if (metaInterval == 0) {
			return source.read(buffer, offset, length);
		}
		if (audioLeft == 0) {
			if (!readMetadata()) {
				return C.RESULT_END_OF_INPUT;
			}
			audioLeft = metaInterval;
		}
		final int read = source.read(buffer, offset, Math.min(length, audioLeft));
		if (read > 0) {
			audioLeft -= read;
		}
		return read;
	}

	/**
	 * Reads one metadata block (a length byte times 16 bytes) and hands its pairs to the listener.
	 *
	 * @return False if the stream ended within the block.
	 */
	private boolean readMetadata() throws IOException {
		final byte[] size = new byte[1];
		if (!readFully(size)) {
			return false;
		}
		final byte[] block = new byte[(size[0] & 0xFF) * 16];
		if (!readFully(block)) {
			return false;
		}
		if (block.length > 0 && listener != null) {
			final HashMap<String, String> metadata = new HashMap<>();
			final Matcher matcher = PAIR.matcher(new String(block, StandardCharsets.UTF_8));
			while (matcher.find()) {
				metadata.put(matcher.group(1), matcher.group(2));
			}
			// Listeners update the player's state and views on the main thread.
			handler.post(() -> listener.onMetadataReceived(metadata));
		}
		return true;
	}

	private boolean readFully(final byte[] bytes) throws IOException {
		int done = 0;
		while (done < bytes.length) {
			final int read = source.read(bytes, done, bytes.length - done);
			if (read == C.RESULT_END_OF_INPUT) {
				return false;
			}
			done += read;
		}
		return true;
	}

	@Nullable
	@Override
	public Uri getUri() {
		return source.getUri();
	}

	@NonNull
	@Override
	public Map<String, List<String>> getResponseHeaders() {
		// Without icy-metaint: its blocks are stripped here, and ExoPlayer would strip them again.
		final Map<String, List<String>> headers = new HashMap<>(source.getResponseHeaders());
		headers.keySet().removeIf(key -> "icy-metaint".equalsIgnoreCase(key));
		return headers;
	}

	@Override
	public void close() throws IOException {
		source.close();
	}
}
