package quametix.studios.android.arkhitekton.d;

// Stand-in for the maker's quametix library (not served): preconditions.

import java.util.Objects;

public final class g {

	private g() {
	}

	/** Returns the object, or throws NullPointerException with the message when it is null. */
	public static <T> T a(T obj, String message) {
		return Objects.requireNonNull(obj, message);
	}

	/** Returns the object, or throws NullPointerException when it is null. */
	public static <T> T b(T obj) {
		return Objects.requireNonNull(obj);
	}

	/** Throws IllegalStateException when the condition is false. */
	public static void a(boolean condition, String message) {
		if (!condition) {
			throw new IllegalStateException(message);
		}
	}

	public static void a(boolean condition) {
		a(condition, null);
	}

	/** Throws IllegalStateException when the condition is true. */
	public static void b(boolean condition, String message) {
		a(!condition, message);
	}
}
