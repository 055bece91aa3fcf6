package com.crashlytics.android;

// Stand-in for the crash-reporting service's kit (not served): reports nothing.

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;

public final class Crashlytics implements Fabric.Kit {

	public static final class Builder {

		public Builder core(CrashlyticsCore core) {
			return this;
		}

		public Crashlytics build() {
			return new Crashlytics();
		}
	}
}
