/*
 * Android service that runs the Tape job queue one job at a time, with the head job staying in the
 * queue until its outcome is known. onStartCommand starts the first job on the tape-access
 * scheduler unless a chain is already running. Each job then calls back onSuccess, which removes
 * it and runs the next one, or onFailure, which decides from the error whether to drop it and
 * continue or to stop. mJobCurrentlyRunning stops a second start command from beginning a parallel
 * chain. Outcomes are broadcast on the event bus as TapeJobFailedEvent or
 * FatalApiErrorResponseEvent.
 */
package com.instacart.instashopper.v2.job;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.api.ISSchedulerForTapeAccess;
import com.instacart.instashopper.v2.help.ISDemoModeApi;
import com.instacart.instashopper.v2.network.ISOfflineModeApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISErrorController;
import com.instacart.library.ILEventBus;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import timber.log.Timber;

public class ISTapeJobProcessorService extends Service implements ISTapeJob.CompletedCallback {

    private static final String TAG = ISTapeJobProcessorService.class.getSimpleName();
    /**
     * Created in onCreate, handed to jobs through getDisposables and disposed in onDestroy, so job
     * subscriptions end with the service.
     */
    private CompositeDisposable mDisposables;

    @Inject
    ILEventBus mBus;

    @Inject
    ISAnalyticsApi mAnalyticsApi;

    @Inject
    ISOfflineModeApi mOfflineModeApi;

    @Inject
    ISTapeJobQueue mJobQueue;

    @Inject
    @ISSchedulerForTapeAccess
    Scheduler mScheduleForTapeAccess;

    @Inject
    ISDemoModeApi mDemoModeApi;

    @Inject
    ISApplication mApplication;


    //
    // Instance member
    //
    private boolean mJobCurrentlyRunning = false;

    @Override
    public void onCreate() {
        super.onCreate();
        mDisposables = new CompositeDisposable();
        // Fills the @Inject fields, which onStartCommand and the callbacks rely on.
        ISDaggerUtil.inject(this);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.tag(TAG).v("ISTapeJobProcessorService started [jobAlreadyRunning: %b]", mJobCurrentlyRunning);

        // A start command that arrives while a chain is running only logs, because the running
        // chain already continues until the queue is empty.
        if (!mJobCurrentlyRunning) {
            Timber.tag(TAG).d(".... start service = not running (?) executing next job");
            // Set before the asynchronous work begins, so a start command arriving before the
            // first peek cannot start a second chain.
            mJobCurrentlyRunning = true;
            Completable.fromAction(() -> executeNextJobInQueue())
                    .subscribeOn(mScheduleForTapeAccess)
                    .subscribe(() -> {
                    }, throwable -> {
                        Timber.tag(TAG).w(throwable, "Something went wrong (probably preparing the tape job)");
                        // Errors thrown while preparing a job go through the same classification
                        // as job failures.
                        onFailure(throwable);
                    });
        }

        // START_STICKY asks the system to recreate the service if it is killed, which lets
        // unfinished queued jobs resume.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDisposables.dispose();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    //
    // Implementation of CompletedCallback interface (for ISTapeJob)
    //

    @Override
    public CompositeDisposable getDisposables() {
        return mDisposables;
    }

    @Override
    public boolean isOffline() {
        return mOfflineModeApi.isOffline();
    }

    @Override
    public void onSuccess() {
        //NOTE: The job.execute will eventually result in a call to this
        Timber.tag(TAG).d("A job was successfully completed");
        Completable.fromAction(() -> {
            // The size is read while the finished job is still at the head. For example, a size of
            // 3 is reported as 2 remaining, the head is removed, and the next job runs.
            int jobQSize = mJobQueue.size();
            // Must run before remove, because it peeks the head to stop that job's time interval.
            trackJobQSuccessAnalytics(jobQSize);

            if (jobQSize > 0) mJobQueue.remove();
            // With a size of 1, the head is removed and the else branch runs;
            // executeNextJobInQueue then peeks null and stops the service.
            if (jobQSize == 0) {
                Timber.tag(TAG).d(".... finished all jobs. stopping service");
                mJobCurrentlyRunning = false;
                stopSelf();
            } else {
                Timber.tag(TAG).d(".... proceeding to next task = running (!) executing next job");
                executeNextJobInQueue();
            }

        }).subscribeOn(mScheduleForTapeAccess)
                .subscribe(() -> {
                }, throwable -> Timber.tag(TAG).w(throwable, "Error executing job in TapeJobQueue"));

    }

    /**
     * Drops the current job when the request is unprocessable and moves on to the next one;
     * stops the service on fatal or unauthenticated responses.
     *
     * @param error error.
     */
    @Override
    public void onFailure(Throwable error) {
        // The flag is cleared for every error, so a later start command can begin a new chain. An
        // error that matches no branch below leaves the job in the queue and the service idle.
        mJobCurrentlyRunning = false;
        Timber.tag(TAG).d(".... A job FAILED");
        ISErrorController errorController = new ISErrorController();

        // An unprocessable request can never succeed, so the head job is dropped, reported with
        // its display message and the queue moves on.
        if (errorController.isUnprocessableRequest(error)) {
            ISTapeJob failedJob = mJobQueue.peek();
            mJobQueue.remove();
            mBus.post(new TapeJobFailedEvent(failedJob, errorController.getErrorMessageForDisplay(error, mApplication.getResources())));
            executeNextJobInQueue();
        } else if (errorController.isFatalApiResponse(error) || errorController.isUnauthenticatedResponse(error)) {
            String errorMessage = errorController.getErrorMessageForDisplay(error, ISTapeJobProcessorService.this.getResources());
            mBus.post(new FatalApiErrorResponseEvent(errorMessage));
            stopSelf();
        }

    }

    @Override
    public void onTrackJob(ISAnalyticsDataBuilder analyticsData) {
        mAnalyticsApi.track(analyticsData);
    }


    //
    // Private methods
    //

    private void executeNextJobInQueue() {
        // peek can throw, for example when a stored job cannot be read. The head is then removed,
        // a fatal event is posted, and job stays null, so control falls through to stopSelf.
        ISTapeJob job = null;
        try {
            job = mJobQueue.peek();
        } catch (Exception rte) {
            //This is problematic. Delete the job
            Timber.tag(TAG).e(rte, "There was an error when trying to process a job from the Queue. This is problematic. Removing the job");
            mJobQueue.remove();
            String errorMessage = "There was an error when trying to process a job from the Queue";
            mBus.post(new FatalApiErrorResponseEvent(errorMessage));
        }

        // A job recorded in demo mode is removed once the app has left demo mode. Control then
        // falls through to stopSelf, and the remaining jobs wait for the next start command.
        if (job != null && job.isDemoMode() && !mDemoModeApi.isDemoMode()) {
            //This is problematic. Delete the job
            Timber.tag(TAG).i("There was an error when trying to process a job from the Queue. This is problematic. Removing the job");
            mJobQueue.remove();
        } else if (job != null) {
            Timber.tag(TAG).d(".... executing next job [%s] in queue [jobs: %d]", job.getClass().getName(), mJobQueue.size());
            mJobCurrentlyRunning = true;
            // Passes this service as the callback; the job reports back through onSuccess or
            // onFailure.
            job.execute(this);
            return;
        }

        // Reached when the queue is empty, after an unreadable job is removed, or after a demo job
        // is dropped.
        Timber.tag(TAG).d(".... ISTapeJobProcessorService stopping (no more jobs)");
        stopSelf();
    }

    private void trackJobQSuccessAnalytics(int jobQSize) {
        // Stops and attaches the head job's interval; the remaining count excludes the job that
        // just finished.
        mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("request_queue.success")
                .with(mJobQueue.peek().getTimeInterval().stop())
                .with("remaining_request_count", jobQSize - 1));
    }

    //This is broadcast when there is an error while processing the job
    public static class TapeJobFailedEvent {
        public final ISTapeJob job;
        public final String error;

        public TapeJobFailedEvent(ISTapeJob job, String error) {
            this.job = job;
            this.error = error;
        }
    }

    //This is broadcast when there is a fatal API error
    public static class FatalApiErrorResponseEvent {
        public final String errorMessage;
        /**
         * The one-argument constructor sets this to false, and every event posted by this service
         * uses that constructor.
         */
        public final boolean upgrade;

        public FatalApiErrorResponseEvent(String errorMessage) {
            this(errorMessage, false);
        }

        public FatalApiErrorResponseEvent(String errorMessage, boolean upgrade) {
            this.errorMessage = errorMessage;
            this.upgrade = upgrade;
        }
    }
}
