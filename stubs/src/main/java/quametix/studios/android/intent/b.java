package quametix.studios.android.intent;

// Stand-in for the maker's quametix library (not served): the e-mail intent builder.

import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.util.regex.Matcher;

public class b extends a_2 {

	/**
	 * Matcher of an e-mail address; reset it to the text to check.
	 */
	public static final Matcher c = Patterns.EMAIL_ADDRESS.matcher("");

	private String address;

	@NonNull
	public b b(@NonNull String address) {
		this.address = address;
		return this;
	}

	/**
	 * Starts the compose screen for the address, or toasts {@link #b} when no activity can take it.
	 */
	public void a(@NonNull d starter) {
		final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", address, null));
		if (a(starter.context, intent)) {
			starter.context.startActivity(intent);
		} else if (b != null) {
			Toast.makeText(starter.context, b, Toast.LENGTH_LONG).show();
		}
	}
}
