package quametix.studios.android.dialog.manage;

// Stand-in for the maker's quametix library (not served): makes dialogs from an XML resource.

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.XmlRes;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

import quametix.studios.android.dialog.AdapterDialog;
import quametix.studios.android.dialog.Dialog;

/**
 * Reads every {@code <dialog>} element of the resource; attributes (no namespace): {@code id},
 * {@code type} ("list" or none), {@code title}, {@code message}, {@code positive},
 * {@code negative}, {@code neutral}.
 */
public final class g {

	private static final String[] TEXTS = {"title", "message", "positive", "negative", "neutral"};

	private final Context a;

	@XmlRes
	private final int b;

	public g(@NonNull Context context, @XmlRes int resource) {
		this.a = context;
		this.b = resource;
	}

	/**
	 * Makes the dialog with the given id, or the first dialog when the id is 0; null when there is
	 * none.
	 */
	@Nullable
	public Dialog a(int id) {
		final XmlResourceParser parser = a.getResources().getXml(b);
		try {
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG || !"dialog".equals(parser.getName())) continue;
				final int dialogId = parser.getAttributeResourceValue(null, "id", 0);
				if (id != 0 && dialogId != id) continue;
				final Dialog dialog = "list".equals(parser.getAttributeValue(null, "type")) ? new AdapterDialog() : new Dialog();
				final Bundle args = new Bundle();
				args.putInt("id", dialogId);
				for (final String name : TEXTS) {
					final int resource = parser.getAttributeResourceValue(null, name, 0);
					args.putCharSequence(name, resource != 0 ? a.getText(resource) : parser.getAttributeValue(null, name));
				}
				dialog.setArguments(args);
				return dialog;
			}
		} catch (XmlPullParserException | IOException e) {
			throw new IllegalStateException(e);
		} finally {
			parser.close();
		}
		return null;
	}
}
