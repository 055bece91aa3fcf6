package quametix.studios.android.widget.adapter.module;

/**
 * Base module class that may be used as a root for every module.
 */
public abstract class BaseModule {}
