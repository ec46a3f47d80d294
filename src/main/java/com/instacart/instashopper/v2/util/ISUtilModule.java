/*
 * Declares app-wide singletons for utilities: an executor, date, font and image helpers, a color
 * filter cache, an event bus, JSON mappers, a toolbar controller, TrueTime access and a URL
 * router. Dagger reads the annotation to learn which classes it may inject and which modules to
 * include. complete = false lets provider parameters such as Locale, ISApplication and
 * OkHttpClient come from other modules, and library = true tolerates providers no one requests.
 * Every provider is @Singleton, so each object is built at most once per graph.
 */
package com.instacart.instashopper.v2.util;

import android.os.Looper;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.instacart.instashopper.v2.ISActionBarConfigurator;
import com.instacart.instashopper.v2.ISAppModule;
import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.ISConfiguration;
import com.instacart.instashopper.v2.api.ISAppUpgradeApi;
import com.instacart.instashopper.v2.bugreporting.ISBugOverlay;
import com.instacart.instashopper.v2.bugreporting.ISBugOverlayService;
import com.instacart.instashopper.v2.bugreporting.ISBugReportController;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.experiment.ISFeatureModule;
import com.instacart.instashopper.v2.help.ISDemoModeApi;
import com.instacart.instashopper.v2.image.ISImageApi;
import com.instacart.instashopper.v2.job.ISTrueTimeSyncService;
import com.instacart.instashopper.v2.model.deser.ISPartialMapper;
import com.instacart.instashopper.v2.view.ISAvatarLayout;
import com.instacart.instashopper.v2.view.ISAvatarView;
import com.instacart.instashopper.v2.view.ISDatePickerView;
import com.instacart.instashopper.v2.view.ISDialogManager;
import com.instacart.instashopper.v2.view.ISIconTextView;
import com.instacart.instashopper.v2.view.ISImageView;
import com.instacart.instashopper.v2.view.ISSignatureView;
import com.instacart.instashopper.v2.view.ISSwipeRefreshLayout;
import com.instacart.instashopper.v2.view.ISTimerView;
import com.instacart.instashopper.v2.view.ISToolTipView;
import com.instacart.instashopper.v2.view.ISToolbarEnvController;
import com.instacart.library.ILEventBus;
import com.instacart.library.ILOttoEventBus;

import dagger.Provides;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

/**
 * The injects classes are also listed as members/ keys in ISUtilModule$$ModuleAdapter.INJECTS, and
 * the two lists are kept in step.
 */
@dagger.Module(  complete = false,
        injects = {
            ISActionBarConfigurator.class,
            ISAppUpgradeApi.class,
            ISAvatarLayout.class,
            ISAvatarView.class,
            ISBugOverlay.class,
            ISBugOverlayService.class,
            ISBugReportController.class,
            ISDatePickerView.class,
            ISDialogManager.class,
            ISIconTextView.class,
            ISImageView.class,
            ISSignatureView.class,
            ISSwipeRefreshLayout.class,
            ISTimerView.class,
            ISToolTipView.class,
            ISTrueTimeSyncService.class,
            ISApplicationUrlRouter.class
        },
        includes = {
            ISAppModule.class,
            ISFeatureModule.class
        },
        library = true )
/**
 * Provides utility module dependency injections for Instashopper
 */
public class ISUtilModule {

    @Provides
    @Singleton
    ExecutorService provideExecutorService() {
        // A cached pool reuses idle threads and adds threads as tasks arrive, with no upper limit.
        // As a singleton, one pool is shared app-wide.
        return Executors.newCachedThreadPool();
    }

    @Provides
    @Singleton
    ISDateUtil provideDateUtils( Locale locale ) {
        // Locale is not provided here, so it must come from another module in the graph.
        return new ISDateUtil( locale );
    }

    @Provides
    @Singleton
    ISDependencyCheckerApi provideDependencyCheckerService() {
        return new ISDependencyCheckerApi();
    }

    @Provides
    @Singleton
    ILEventBus provideEventBus() {
        // Always passes the main thread's Looper, whichever thread first resolves this binding.
        return new ILOttoEventBus( Looper.getMainLooper() );
    }

    @Provides
    @Singleton
    ISFontApi provideFontUtil(ISApplication app) {
        return new ISFontApi(app );
    }

    @Provides
    @Singleton
    ISImageApi provideImageApi(ISApplication app, OkHttpClient okHttpClient, ISConfiguration configuration, ISFeatureApi featureApi) {
        return new ISImageApi(app, okHttpClient, configuration, featureApi);
    }

    @Provides
    @Singleton
    ISColorFilterCache provideImageApi(ISApplication app) {
        // Overloads the method above and differs only in its parameter list. The adapter binds
        // this one to the ISColorFilterCache key.
        return new ISColorFilterCache(app);
    }

    @Provides
    @Singleton
    ObjectMapper provideJacksonObjectMapper() {
        ObjectMapper objectMapper = new ObjectMapper();
        // Ignores JSON properties that have no matching Java property instead of throwing, so
        // extra fields in the input do not fail parsing.
        objectMapper.configure( DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false );

        // Fields are detected only when public. Getters and setters keep Jackson's default
        // visibility.
        objectMapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.PUBLIC_ONLY);
        // Maps Java camelCase names to snake_case JSON; for example, a field firstName reads and
        // writes first_name.
        objectMapper.setPropertyNamingStrategy( PropertyNamingStrategy.CAMEL_CASE_TO_LOWER_CASE_WITH_UNDERSCORES );
        return objectMapper;
    }

    @Provides
    @Singleton
    ISPartialMapper providePartialJacksonObjectMapper() {
        return new ISPartialMapper();
    }

    @Provides
    @Singleton
    ISToolbarEnvController provideToolbarEnvController(ISConfiguration configuration, ISDemoModeApi demoModeApi) {
        return new ISToolbarEnvController(configuration, demoModeApi);
    }

    @Provides
    @Singleton
    ISTrueTime provideTrueTime(ISApplication app) {
        // Built once per graph, so the app shares one TrueTimeRx configuration.
        return new ISTrueTime(app);
    }

    @Provides
    @Singleton
    ISApplicationUrlRouter provideApplicationUrlRouter() {
        return new ISApplicationUrlRouter();
    }
}
