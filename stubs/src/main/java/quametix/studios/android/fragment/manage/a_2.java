package quametix.studios.android.fragment.manage;

// Stand-in for the maker's quametix library (not served): the factory of the fragments its @FactoryFragment constants name.

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;

import quametix.studios.android.fragment.annotation.FactoryFragment;

public abstract class a_2 {

	/**
	 * Creates a new fragment of the class declared for the given id.
	 */
	@NonNull
	public Fragment a(int id) {
		try {
			for (final Field field : getClass().getDeclaredFields()) {
				final FactoryFragment type = field.getAnnotation(FactoryFragment.class);
				if (type == null) continue;
				field.setAccessible(true);
				if (field.getInt(null) == id) return type.value().getDeclaredConstructor().newInstance();
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		throw new IllegalArgumentException("No fragment for id " + id);
	}
}
