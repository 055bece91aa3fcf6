package quametix.studios.android.fragment.annotation;

// Stand-in for the maker's quametix library (not served): action bar set-up of an activity or fragment.

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ActionBarOptions {

	/**
	 * 1 shows the home-as-up button, 0 hides it, -1 leaves it.
	 */
	int homeAsUp() default -1;

	/**
	 * Vector drawable of the home-as-up indicator, 0 leaves it.
	 */
	@DrawableRes int homeAsUpVectorIndicator() default 0;

	/**
	 * Title resource; 0 hides the title, -1 leaves it.
	 */
	@StringRes int title() default -1;
}
