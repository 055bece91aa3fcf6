package com.cyvera.radio.data;

import dagger.Module;

/**
 * Dagger module related to data access.
 */
@Module
public final class DatabaseModule {
}
