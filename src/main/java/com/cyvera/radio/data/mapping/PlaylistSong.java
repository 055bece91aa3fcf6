package com.cyvera.radio.data.mapping;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import quametix.studios.android.database.annotation.Column;
import quametix.studios.android.database.e.a_2;
import quametix.studios.android.database.e.c;
import quametix.studios.android.database.e.e;

/**
 * Entity specification for a playlist song stored within database.
 */
public final class PlaylistSong extends e<PlaylistSong> {

	/**
	 * Constructors ==================================================================================================
	 */

	/**
	 * Creates a new instance of PlaylistSong with the default configuration.
	 */
	PlaylistSong() {
		// Fields start as null; playlistSongMapper fills uid, avatarUri, title, artist and time
		// but leaves id and isPlaying null.
		super();
	}

	/**
	 * Creates a new instance of PlaylistSong from the given <var>parcel</var>.
	 *
	 * @param parcel Parcel with created entity.
	 * @see #CREATOR
	 */
	PlaylistSong(@NonNull Parcel parcel) {
		// Called by CREATOR when a PlaylistSong is read back from a Parcel.
		super(parcel);
	}

	/**
	 * Methods =======================================================================================================
	 */

	@Override
	public final String toString() {
		// Only the class name and id are printed, e.g. PlaylistSong(id: 5); an entity whose id was
		// never set prints id: null.
		return new StringBuilder(64)
				.append(this.getClass().getSimpleName())
				.append("(").append("id: ").append(this.id).append(")")
				.toString();
	}

	/*
	 * Inner classes =================================================================================================
	 */

	/**
	 * Cursor implementation that will be used for easier access to field related to song
	 * entries stored within database.
	 */
	public static final class PlaylistSongCursor extends c<PlaylistSong> {

		/**
		 * Creates a new instance of PlaylistSongCursor for the given <var>cursor</var>.
		 *
		 * @param cursor Delegate cursor whose contents will be wrapped by this wrapper.
		 */
		private PlaylistSongCursor(@NonNull Cursor cursor) {
			// Each wrapper gets its own PlaylistSong from FACTORY rather than sharing one between
			// cursors.
			super(cursor, PlaylistSong.FACTORY.createModel());
		}

		/**
		 * Creates a new instance of PlaylistSongCursor for the given <var>cursor</var>
		 * or reuse the provided <var>cursor</var> if it is already instance of
		 * PlaylistSongCursor.
		 *
		 * @param cursor Cursor whose contents should be accessible through the required cursor wrapper.
		 * @return Reused or created PlaylistSong.PlaylistSongCursor for the given cursor.
		 * @see #PlaylistSongCursor(Cursor)
		 */
		@NonNull
		public static PlaylistSongCursor wrap(@NonNull Cursor cursor) {
			// An already wrapped cursor is returned as is, so wrapping twice never stacks
			// wrappers.
			return cursor instanceof PlaylistSongCursor ? (PlaylistSongCursor) cursor : new PlaylistSongCursor(cursor);
		}
	}

	/**
	 * Factory that may be used to create an instance of {@link PlaylistSong}.
	 */
	public static final a_2.a_3<PlaylistSong> FACTORY = PlaylistSong::new;

	/**
	 * CREATOR of the {@link PlaylistSong}.
	 */
	public static final Parcelable.Creator<PlaylistSong> CREATOR = new Parcelable.Creator<PlaylistSong>() {

		@Override
		public final PlaylistSong[] newArray(int size) {
			// The array holds size null slots for the caller to fill.
			return new PlaylistSong[size];
		}

		@Override
		public final PlaylistSong createFromParcel(@NonNull Parcel parcel) {
			return new PlaylistSong(parcel);
		}
	};

	/**
	 * Members =======================================================================================================
	 */

	/**
	 * Id of the song item stored within the database.
	 * <p>
	 * <b>Column:</b> {@code _id}
	 */
	@Column("_id")
	public Long id;

	/**
	 * Song id provided by JSON API service.
	 * <p>
	 * <b>Column:</b> {@code uid}
	 */
	@Column("uid")
	public Long uid;

	/**
	 * Uri for avatar.
	 * <p>
	 * <b>Column:</b> {@code avatar_uri}
	 */
	@Column("avatar_uri")
	public String avatarUri;

	/**
	 * Flag indicating whether the song represented by the instance is the one that is currently played
	 * or not.
	 * <p>
	 * <b>Column:</b> {@code is_playing}
	 */
	@Column("is_playing")
	public Boolean isPlaying;

	/**
	 * Track's title.
	 * <p>
	 * <b>Column:</b> {@code title}
	 */
	@Column("title")
	public String title;

	/**
	 * Track's artist.
	 * <p>
	 * <b>Column:</b> {@code artist}
	 */
	@Column("artist")
	public String artist;

	/**
	 * Track's time amount.
	 * <p>
	 * <b>Column:</b> {@code time}
	 */
	@Column("time")
	public Long time;
}
