package quametix.studios.android.fragment.annotation;

// Stand-in for the maker's quametix library (not served): maps a fragment id constant to its class.

import androidx.fragment.app.Fragment;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FactoryFragment {

	Class<? extends Fragment> value();
}
