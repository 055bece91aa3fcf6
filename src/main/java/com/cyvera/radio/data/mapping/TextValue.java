package com.cyvera.radio.data.mapping;

import androidx.annotation.Nullable;

/**
 * Simple wrapper for a String {@link #value}.
 */
public final class TextValue {

	/**
	 * Members =======================================================================================================
	 */

	/**
	 * The String value.
	 */
	public final String value;

	/**
	 * Constructors ==================================================================================================
	 */

	/**
	 * Creates a new instance of TextValue with the given {@code value}.
	 *
	 * @param value Desired value.
	 */
	public TextValue(@Nullable String value) {
		// Null is stored as given, unlike PhoneCallBuilder.setNumber, so readers of value must
		// handle null.
		this.value = value;
	}
}
