package com.cyvera.radio.news;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import quametix.studios.android.database.annotation.Column;
import quametix.studios.android.database.e.c;
import quametix.studios.android.database.e.e;

/**
 * Model for the one news item.
 */
public final class News extends e<News> {

	/**
	 * Both creators go through private constructors, so outside code gets instances only via
	 * CREATOR or FACTORY.
	 */
	public static final Parcelable.Creator<News> CREATOR = new Parcelable.Creator<News>() {

		@Override
		public News[] newArray(int size) {
			return new News[size];
		}

		@Override
		public News createFromParcel(@NonNull Parcel source) {
			return new News(source);
		}
	};

	public static final quametix.studios.android.database.e.a_2.a_3<News> FACTORY = () -> new News();

	/**
	 * Boxed Long, so an id that was never set stays null.
	 */
	@Column.Primary(autoincrement = true)
	@Column(value = "_id")
	public Long id;

	@Column(value = "server_id")
	public String serverId;

	@Column(value = "title")
	public String title;

	@Column(value = "updated")
	public Long updated;

	@Column(value = "summary")
	public String summary;

	@Column(value = "cover_uri")
	public String coverUri;

	@Column(value = "html_content")
	public String htmlContent;

	@Column(value = "share_link")
	public String shareLink;

	private News() {
		super();
	}

	private News(@NonNull Parcel in) {
		super(in);
	}

	/**
	 * Prints only the id, e.g. News{id: 42}; all other fields, including htmlContent, are left
	 * out.
	 */
	@Override
	public final String toString() {
		return new StringBuilder(64)
				.append(getClass().getSimpleName())
				.append("{id: ")
				.append(id)
				.append("}")
				.toString();
	}

	public static final class NewsCursor extends c<News> {

		/**
		 * Creates a new instance of NewsCursor.
		 *
		 * @param source The source which represents data set over which the cursor should iterate.
		 */
		private NewsCursor(@NonNull Cursor source) {
			// Each cursor gets one fresh model from FACTORY.
			super(source, FACTORY.createModel());
		}

		/**
		 * Wraps specified <var>source</var> into a {@link NewsCursor} instance.
		 *
		 * @param source The desired source.
		 * @return Instance of {@link NewsCursor} where the given <var>source</var> is wrapped.
		 */
		@NonNull
		public static NewsCursor wrap(@NonNull Cursor source) {
			// A source that is already a NewsCursor is returned as is, so wrapping twice never
			// nests cursors.
			return source instanceof NewsCursor ? (NewsCursor) source : new NewsCursor(source);
		}
	}
}
