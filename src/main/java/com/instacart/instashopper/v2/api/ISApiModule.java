/*
 * Declares for Dagger 1 how the shopper app's API objects, the tape job queue and the queue's
 * scheduler are built, each as a graph-wide singleton. The module builds on ISAppModule and is
 * marked incomplete and library, so some parameters come from other modules and unused providers
 * are tolerated. ISOrderApi is built on the ISDbApi singleton. The job queue receives the
 * dedicated tape scheduler through the ISSchedulerForTapeAccess qualifier.
 */
package com.instacart.instashopper.v2.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.instacart.instashopper.v2.ISAppModule;
import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.ISConfiguration;
import com.instacart.instashopper.v2.fragments.ISStandardDialogFragment;
import com.instacart.instashopper.v2.help.ISDemoModeApi;
import com.instacart.instashopper.v2.job.ISPatchDeliveryBagServerTapeJob;
import com.instacart.instashopper.v2.job.ISPatchDeliverySamplingPromotionsServerTapeJob;
import com.instacart.instashopper.v2.job.ISPatchDeliveryServerTapeJob;
import com.instacart.instashopper.v2.job.ISPostDeliveryAlcoholIdentificationsServerTapeJob;
import com.instacart.instashopper.v2.job.ISPutDeliveryBagsServerTapeJob;
import com.instacart.instashopper.v2.job.ISPutOrPostCustomItemServerTapeJob;
import com.instacart.instashopper.v2.job.ISPutOrPostOrderItemChangeServerTapeJob;
import com.instacart.instashopper.v2.job.ISRetryWithFullJitterExponentialBackoff;
import com.instacart.instashopper.v2.job.ISTapeJobProcessorService;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.job.ISWorkflowUpdateServerTapeJob;
import com.instacart.instashopper.v2.network.ISOfflineModeApi;
import com.instacart.instashopper.v2.push.ISInAppStickyAlertApi;
import com.instacart.library.ILEventBus;

import dagger.Module;
import dagger.Provides;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Singleton;

/**
 * The injects list is mirrored as members/ keys in the adapter's INJECTS array, so the two must
 * change together.
 */
@Module(
        includes = ISAppModule.class,

        injects = {
                ISAppUpgradeApi.OnAppUpgradeBroadcast.class,
                ISInAppStickyAlertApi.class,
                ISPatchDeliveryBagServerTapeJob.class,
                ISPatchDeliverySamplingPromotionsServerTapeJob.class,
                ISPatchDeliveryServerTapeJob.class,
                ISPostDeliveryAlcoholIdentificationsServerTapeJob.class,
                ISPutDeliveryBagsServerTapeJob.class,
                ISPutOrPostCustomItemServerTapeJob.class,
                ISPutOrPostOrderItemChangeServerTapeJob.class,
                ISRetryWithFullJitterExponentialBackoff.class,
                ISStandardDialogFragment.class,
                ISTapeJobProcessorService.class,
                ISWorkflowUpdateServerTapeJob.class,
        },

        complete = false,
        library = true
)
public class ISApiModule {
    // @Singleton means this body runs once per graph, and every ISDbApi consumer, including
    // provideOrderApi, shares the result.
    @Provides @Singleton public ISDbApi providesDbApi(ISApplication app, ObjectMapper mapper, ExecutorService executor) {
        return new ISDbApi(app, mapper, executor);
    }

    @Provides @Singleton public ISOrderApi provideOrderApi(ISDbApi dbApi) { return new ISOrderApi(dbApi); }

    @Provides @Singleton ISAppUpgradeApi provideAppUpgradeApi(ISApplication app) {
        return new ISAppUpgradeApi();
    }

    // The qualified scheduler parameter ties the queue to the single-thread scheduler declared
    // below.
    @Provides @Singleton ISTapeJobQueue provideJobQueue(ISApplication app, ObjectMapper objectMapper, ILEventBus eventBus, @ISSchedulerForTapeAccess Scheduler scheduler) {
        return ISTapeJobQueue.createJobQueue(app, objectMapper, scheduler);
    }

    @ISSchedulerForTapeAccess
    @Provides @Singleton Scheduler provideSchedulerForTapeAccess() {
        // A single-thread executor runs submitted tasks one at a time in submission order, so work
        // scheduled on it never overlaps; because the scheduler is a singleton, the whole graph
        // shares that one thread.
        return Schedulers.from(Executors.newSingleThreadExecutor());
    }

    @Provides @Singleton ISDemoModeApi provideDemoModeService(ISConfiguration config) {
        return new ISDemoModeApi(config);
    }

    // Each graph holds one offline-mode instance, built from the application.
    @Provides @Singleton ISOfflineModeApi provideOfflineModeService(ISApplication application) {
        ISOfflineModeApi offlineModeService = new ISOfflineModeApi(application);
        return offlineModeService;
    }


}
