package com.cyvera.radio.player.metadata;

import androidx.annotation.NonNull;

import java.util.HashMap;

/**
 * Interface that may be used to receive callbacks for received radio
 * station's <b>metadata</b> (= current track, news, etc.).
 *
 */
public interface MetadataListener {

	/**
	 * Invoked whenever <b>new metadata</b> arrives to the player.
	 *
	 * @param metadata Received metadata for current stream.
	 */
	void onMetadataReceived(@NonNull final HashMap<String, String> metadata);
}
