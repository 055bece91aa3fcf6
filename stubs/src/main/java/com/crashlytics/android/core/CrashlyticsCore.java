package com.crashlytics.android.core;

// Stand-in for the crash-reporting service's core kit (not served): reports nothing.

import io.fabric.sdk.android.Fabric;

public final class CrashlyticsCore implements Fabric.Kit {

	public static final class Builder {

		public Builder disabled(boolean disabled) {
			return this;
		}

		public CrashlyticsCore build() {
			return new CrashlyticsCore();
		}
	}
}
