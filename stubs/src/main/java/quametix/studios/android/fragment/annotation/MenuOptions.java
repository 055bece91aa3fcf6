package quametix.studios.android.fragment.annotation;

// Stand-in for the maker's quametix library (not served): options menu set-up of a fragment.

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MenuOptions {

	/**
	 * Whether the items already in the menu are removed while the fragment is shown.
	 */
	boolean clear() default false;
}
