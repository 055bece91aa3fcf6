package com.cyvera.radio;

import androidx.annotation.Keep;

/**
 * Kept from code shrinking so the class and its no-argument constructor survive reflective
 * instantiation by the platform.
 */
@Keep
/**
 * Application wrapper used to provide context and information about the global application state.
 */
public final class MobileApplication extends BaseApplication {

	public MobileApplication() {
		super();
	}
}
