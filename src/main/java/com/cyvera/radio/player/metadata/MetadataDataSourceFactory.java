package com.cyvera.radio.player.metadata;

import androidx.annotation.Nullable;

/**
 * Factory that may be used to create {@link MetadataDataSource} objects.
 *
 */
public final class MetadataDataSourceFactory implements com.google.android.exoplayer2.upstream.DataSource.Factory {

	/*
	 * Members =====================================================================================
	 */

	/**
	 * Listener for incoming metadata.
	 */
	private final MetadataListener listener;

	/*
	 * Constructors ================================================================================
	 */

	/**
	 * Creates a new instance of MetadataDataSourceFactory with the given <var>listener</var> that will
	 * be used for retrieving metadata.
	 *
	 * @param listener The desired listener for the new data source.
	 */
	public MetadataDataSourceFactory(@Nullable final MetadataListener listener) {
		// The listener may be null and is handed as is to every source this factory creates.
		super();
		this.listener = listener;
	}

	/*
	 * Methods =====================================================================================
	 */

	/**
	 * {@inheritDoc}
	 */
	@Override
	public com.google.android.exoplayer2.upstream.DataSource createDataSource() {
		// Each call builds a new MetadataDataSource. All of them share one listener, so metadata
		// from every source of this factory reaches the same callback.
		return new MetadataDataSource(listener);
	}
}
