package quametix.studios.android.device.a;

// Stand-in for the maker's quametix library (not served): a process-wide connectivity monitor.

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class a_2 extends BroadcastReceiver {

	/**
	 * Holder of the process-wide instance.
	 */
	public static final class a {

		private static a_2 instance;

		@NonNull
		public static synchronized a_2 a(@NonNull Context context) {
			if (instance == null) instance = new a_2();
			return instance;
		}
	}

	/**
	 * Listener told when a network connects or is lost.
	 */
	public interface b {

		void a(@NonNull Context context, @NonNull a_3 type, @Nullable NetworkInfo info);

		void a(@NonNull Context context, @NonNull a_3 type);
	}

	/**
	 * Type of a network connection.
	 */
	public enum a_3 {
		MOBILE, WIFI, OTHER
	}

	private final List<b> listeners = new ArrayList<>();
	/**
	 * How many callers of {@link #a(Context)} have not yet called {@link #b(Context)}.
	 */
	private int starts;

	private a_2() {
	}

	public final void a(@NonNull b listener) {
		if (!listeners.contains(listener)) listeners.add(listener);
	}

	public final void b(@NonNull b listener) {
		listeners.remove(listener);
	}

	/**
	 * Starts watching connectivity; the first start registers the receiver.
	 */
	public final void a(@NonNull Context context) {
		if (starts++ == 0) {
			context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}
	}

	/**
	 * Stops watching connectivity once every start has been stopped.
	 */
	public final void b(@NonNull Context context) {
		if (starts > 0 && --starts == 0) {
			context.unregisterReceiver(this);
		}
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		final NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		final boolean connected = info != null && info.isConnected();
		final a_3 type = typeOf(connected ? info.getType() : intent.getIntExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, -1));
		for (b listener : new ArrayList<>(listeners)) {
			if (connected) listener.a(context, type, info);
			else listener.a(context, type);
		}
	}

	private static a_3 typeOf(int networkType) {
		switch (networkType) {
			case ConnectivityManager.TYPE_MOBILE:
				return a_3.MOBILE;
			case ConnectivityManager.TYPE_WIFI:
				return a_3.WIFI;
			default:
				return a_3.OTHER;
		}
	}
}
