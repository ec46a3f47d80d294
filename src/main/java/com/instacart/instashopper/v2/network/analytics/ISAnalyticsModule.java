/*
 * Dagger module that supplies the analytics api, built from the application, to classes it
 * injects.
 */
package com.instacart.instashopper.v2.network.analytics;

import com.instacart.instashopper.v2.ISApplication;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Provides the one analytics api of the app.
 */
@dagger.Module(library = true, complete = false)
public class ISAnalyticsModule {

    /**
     * Singleton scope gives every injection one shared instance.
     */
    @Provides @Singleton
    ISAnalyticsApi provideAnalyticsApi(ISApplication application) {
        return new ISAnalyticsApi(application);
    }
}
