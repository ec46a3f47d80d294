/*
 * Keeps a file-backed queue of jobs and starts a processing service whenever jobs may be waiting.
 * Adds run on the supplied scheduler. They record the order-item id of each order-item job in a
 * shared synchronized list and then start the service. Removes drop the head job's id from that
 * list and clear the flushing flag once the queue is empty, so the list mirrors the order-item
 * jobs currently queued and is exposed to callers. clearQueue stops the service before draining,
 * and pendingJobCount polls the size for observers.
 */
package com.instacart.instashopper.v2.job;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.instacart.instashopper.v2.network.tape.ISTapeTaskJsonConverter;
import com.squareup.tape.FileObjectQueue;
import com.squareup.tape.ObjectQueue;
import com.squareup.tape.TaskQueue;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class ISTapeJobQueue extends TaskQueue<ISTapeJob> {

    private static final String TAG = ISTapeJobQueue.class.getSimpleName();

    private static final String FILENAME_Q1 = "com.instacart.instashopper.v2.job.ISTapeJobQueue";

    private final Context mContext;

    private final Scheduler mSchedulerForTapeAccess;

    /**
     * Holds one entry per queued order-item job, duplicates included, so an id enqueued twice
     * stays listed until both jobs are removed.
     */
    private final List<Long> mOrderItemIdsInProgress = Collections.synchronizedList(new ArrayList<>());
    /**
     * Set by callers through setQFlushing and reset by remove when the queue becomes empty; it is
     * not written to the queue file.
     */
    private boolean mQFlushing;

    private ISTapeJobQueue(
            Context context,
            ObjectQueue<ISTapeJob> jobObjectQ,
            Scheduler schedulerForTapeAccess) {
        super(jobObjectQ);
        mSchedulerForTapeAccess = schedulerForTapeAccess;
        mContext = context;
        // Starts the service right away when the backing queue already holds entries at
        // construction.
        if (size() > 0) {
            startQueueProcessor();
        }
    }

    /**
     * Factory method
     */
    @SuppressWarnings("unchecked")
    public static ISTapeJobQueue createJobQueue(Context context,
                                                ObjectMapper objectMapper,
                                                Scheduler schedulerForTapeAccess) {
        File queueBackingFile = new File(context.getFilesDir(), FILENAME_Q1);
        if (queueBackingFile.exists()) {
            // always start from an empty queue file
            queueBackingFile.delete();
        }
        // Jobs are stored as JSON through the given ObjectMapper, so any job state needed later
        // must survive Jackson serialization.
        FileObjectQueue.Converter<ISTapeJob> converter = new ISTapeTaskJsonConverter<>(objectMapper, ISTapeJob.class);
        FileObjectQueue<ISTapeJob> queueBackingFileObjectQ;
        try {
            queueBackingFileObjectQ = new FileObjectQueue<>(queueBackingFile, converter);
        } catch (IOException e) {
            // A backing file that cannot be opened aborts construction with an unchecked exception
            // instead of returning a queue.
            throw new RuntimeException(
                    "Error creating the ISTapeJobQueue File. This is terribly wrong", e);
        }
        return new ISTapeJobQueue(context, queueBackingFileObjectQ, schedulerForTapeAccess);
    }

    @Override
    public void add(final ISTapeJob entry) {
        // The enqueue runs asynchronously on the tape scheduler, so the job may not be in the
        // queue yet when add returns, and any failure only reaches the logging error consumer.
        Completable.fromAction(() -> {
            Long orderItemId = null;
            if (entry instanceof ISOrderItemTapeJobIface) {
                orderItemId = ((ISOrderItemTapeJobIface) entry).getOrderItem().getId();
                // The id is recorded before the file write so it is listed as soon as the job can
                // be seen; a failed write takes it back out and rethrows.
                mOrderItemIdsInProgress.add(orderItemId);
            }
            try {
                ISTapeJobQueue.super.add(entry);
            } catch (RuntimeException e) {
                if (orderItemId != null) {
                    // Because orderItemId is a Long, this calls remove(Object) and drops one
                    // matching entry rather than removing by index.
                    mOrderItemIdsInProgress.remove(orderItemId);
                }
                throw e;
            }
            startQueueProcessor();
        })
        .subscribeOn(mSchedulerForTapeAccess)
        .subscribe(() -> {
        }, t -> {
            Timber.tag(TAG).w(t, "Error starting Tape Job Queue processor");
        });
    }

    @Override
    public void remove() {
        // failures (e.g. removing from an empty queue) are only logged
        try {
            // The head is peeked before removal because its order-item id is needed to update the
            // in-progress list.
            ISTapeJob removedJob = peek();
            if (removedJob instanceof ISOrderItemTapeJobIface) {
                Long itemId = ((ISOrderItemTapeJobIface) removedJob).getOrderItem().getId();
                mOrderItemIdsInProgress.remove(itemId);
            }
            ISTapeJobQueue.super.remove();
            // don't be flushing if the Q is empty now
            setQFlushing(isQFlushing() && size() > 0);
        } catch (Exception e) {
            Timber.tag(TAG).w(e, "");
        }
    }

    public Flowable<Integer> pendingJobCount() {
        // Emits the size at once and then every two seconds on RxJava's computation scheduler
        // until unsubscribed.
        return Flowable.interval(0, 2, TimeUnit.SECONDS).map(tick -> size());
    }

    public Completable clearQueue() {
        // Nothing happens until the returned Completable is subscribed; the work then runs on the
        // same tape scheduler as the adds.
        return Flowable.just(true)
                .observeOn(mSchedulerForTapeAccess)
                .flatMapCompletable(result -> Completable.fromAction(() -> {
                    // The service is stopped first so it does not take jobs while the queue is
                    // being drained.
                    stopQueueProcessor();
                    mOrderItemIdsInProgress.clear();
                    // Each remove also resets the flushing flag once the last job is gone.
                    while (size() > 0) {
                        remove();
                    }
                }));
    }

    @SuppressWarnings("unchecked")
    public Collection<Long> getOrderItemIdsInQueue() {
        // Returns the live synchronized list, not a copy, so callers iterating it must synchronize
        // on the list.
        return mOrderItemIdsInProgress;
    }

    public boolean isQFlushing() {
        return mQFlushing;
    }

    public void setQFlushing(boolean qFlushing) {
        mQFlushing = qFlushing;
        Timber
                .tag(TAG)
                .d("setQFlushing %b on %s", qFlushing, this);
    }

    private void startQueueProcessor() {
        mContext.startService(
            new Intent(mContext, ISTapeJobProcessorService.class)
        );
    }

    private void stopQueueProcessor() {
        mContext.stopService(new Intent(mContext, ISTapeJobProcessorService.class));
    }
}
