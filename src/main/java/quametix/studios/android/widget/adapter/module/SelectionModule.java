package quametix.studios.android.widget.adapter.module;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This module may be used by an Adapter to mark items (data) managed by the Adapter as selected.
 */
public final class SelectionModule extends BaseModule {

	/**
	 * Annotation marking values that represent a selection mode.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface SelectionMode {}
}
