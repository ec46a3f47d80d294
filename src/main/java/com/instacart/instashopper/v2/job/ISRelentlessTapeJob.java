/*
 * Base for queued jobs whose request is retried until it succeeds or the backoff policy stops it.
 * execute builds the subclass's Completable once, wraps it with
 * ISRetryWithFullJitterExponentialBackoff and runs it on the io scheduler. It then reports success
 * or the final error to the CompletedCallback.
 */
package com.instacart.instashopper.v2.job;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Keeps on retrying the job with backoff until it either succeeds or fails with an error that is not retried.
 */
abstract class ISRelentlessTapeJob<T> extends ISTapeJob {
	private static final long serialVersionUID = -3511547057015943290L;
	private static final String TAG = ISRelentlessTapeJob.class.getSimpleName();

	@Override
	public void execute(final CompletedCallback callback) {
		Timber.tag(TAG).d("About to execute a job");
		CompositeDisposable disposables = callback.getDisposables();
		Completable completable = executeTaskSafe(callback)
				.retryWhen(new ISRetryWithFullJitterExponentialBackoff(callback))
				.subscribeOn(Schedulers.io());
		Action onSuccess = callback::onSuccess;
		// The subscription is added to the callback's CompositeDisposable, so disposing that
		// container also stops any pending retry timers.
		disposables.add(completable.subscribe(onSuccess, callback::onFailure));

	}

	private Completable executeTaskSafe(final CompletedCallback callback) {
		try {
			return executeTask(callback);
		} catch (NullPointerException npe) { // guard against job orchestration errors
			Timber.tag(TAG).w(npe, "failure executing job %s", this);
			// A NullPointerException raised while building the request is thrown out of execute as
			// ISUnrecoverableJobException instead of reaching callback::onFailure.
			throw new ISUnrecoverableJobException(npe);
		}
	}

	abstract Completable executeTask(final CompletedCallback callback);
}
