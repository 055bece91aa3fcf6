package com.cyvera.radio;

import javax.inject.Qualifier;

/**
 * A qualifier for the application context {@link android.content.Context} as provided
 * by the {@link ApplicationModule}'s {@link ApplicationModule#application} object.
 * <p>
 * Used to mark components and their injection points that should be given the {@link android.app.Application}'s
 * context, rather than a {@link android.app.Activity} context as it is usually.
 *
 * @see BaseApplication
 * @see ApplicationModule
 */
@Qualifier
public @interface ApplicationContext {}
