package io.fabric.sdk.android;

// Stand-in for the crash-reporting service's entry point (not served): accepts the kits and does nothing.

import android.content.Context;

public final class Fabric {

	/**
	 * A component installed by {@link #with(Context, Kit...)}.
	 */
	public interface Kit {
	}

	private Fabric() {
	}

	public static Fabric with(Context context, Kit... kits) {
		return new Fabric();
	}
}
