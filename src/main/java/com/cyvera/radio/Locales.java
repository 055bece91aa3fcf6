/*
 * Holds a shared Locale for the language code "sk".
 */
package com.cyvera.radio;

import java.util.Locale;

public final class Locales {

	public static final class SlovakLocale {

		public static final Locale slovak = new Locale("sk");
	}
}
