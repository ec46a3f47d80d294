/*
 * Decides, for each error a queued job's Completable emits, whether to retry and after what delay.
 * retryWhen resubscribes each time the returned Flowable emits, and stops with the error when that
 * Flowable errors. Offline failures wait two seconds without counting a retry. Unauthenticated,
 * fatal and unprocessable errors end the job. Every other error counts a retry and waits a random
 * delay under a cap that grows exponentially. Past a weighted retry count it logs the failure, and
 * it also tracks analytics while the queue is flushing.
 */
package com.instacart.instashopper.v2.job;

import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISErrorController;
import com.instacart.instashopper.v2.util.ISNumberUtil;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import retrofit2.HttpException;

import timber.log.Timber;

public class ISRetryWithFullJitterExponentialBackoff implements Function<Flowable<? extends Throwable>, Flowable<?>> {
	private static final String TAG = ISRetryWithFullJitterExponentialBackoff.class.getSimpleName();
	private static final int UPPER_CAP_IN_SECONDS = 16;

	@Inject
	ISTapeJobQueue mJobQueue;

	@Inject
	ISAnalyticsApi mAnalyticsApi;

	private ISTapeJob.CompletedCallback mCallback;
	/**
	 * Counts retries for this instance only; ISRelentlessTapeJob creates a new instance on each
	 * execute, so every run starts from zero.
	 */
	private int mRetries = 0;

	ISRetryWithFullJitterExponentialBackoff(ISTapeJob.CompletedCallback callback) {
		mCallback = callback;
		mRetries = 0;
		ISDaggerUtil.inject(this);
	}

	@Override
	public Flowable<?> apply(Flowable<? extends Throwable> inputFlowable) {
		return inputFlowable.flatMap(this::onJobFailed);
	}

	Flowable onJobFailed(Throwable error) throws Exception {
		Timber.tag(TAG).d("XXXX A job F4ILED!!! XXXX");

		Flowable ret;

		if (mCallback.isOffline()) {
			Timber.tag(TAG).d("Delaying tape job execution cause app currently offline");
			ret = Flowable.timer(2, TimeUnit.SECONDS);
		} else {
			// The weight added per retry; once retries times weight reaches 1, the failure is
			// reported. For example, 0.05 reaches this on the 20th retry, 0.014 on the 72nd (72 ×
			// 0.014 ≈ 1.008), and 0.002 after about 500.
			float errorWeight = 0.05f;

			ISErrorController errorController = new ISErrorController();
			String url = errorController.getUrlForError(error);

			if (errorController.isUnauthenticatedResponse(error)) {
				Timber.tag(TAG).w(error, "Server through an unauthenticated api error (401): %s", url);
				ret = Flowable.error(error);
			} else if (errorController.isFatalApiResponse(error)) {
				Timber.tag(TAG).w(error, "Server through a fatal api error (409): %s", url);
				ret = Flowable.error(error);
			} else {
				if (errorController.isGatewayProblem(error)) {
					Timber.tag(TAG).w(error, "Gateway error 50(2|4): %s", url);
					errorWeight = .014f;
				} else if (errorController.isConnectionIssue(error)) {
					Timber.tag(TAG).w(error, "Generic connection issue: %s", url);
					errorWeight = .002f;
				} else if (errorController.isUnprocessableRequest(error)) {
					Timber.tag(TAG).w(error, "Server threw an unprocessable request error (4xx): %s", url);
					// Returns at once, which skips the retry count, the delay and the retry
					// analytics.
					return Flowable.error(error);
				}

				mRetries++;
				if (mRetries * errorWeight >= 1) {
					if (mJobQueue.isQFlushing()) {
						Timber.tag(TAG).log(8, new ISRetryException(error), "Retried a (%.3f) queued job %d time(s) for url %s", errorWeight, mRetries, url);
						ISAnalyticsDataBuilder builder = ISAnalyticsDataBuilder.forTracking("request_queue.blocked")
								.with("attempt", mRetries)
								.with("health", errorWeight)
								.with("exception", error);

						if (error instanceof HttpException) {
							builder.with("response_status", ((HttpException) error).code());
						}

						mAnalyticsApi.track(builder);
					} else {
						Timber.tag(TAG).w("Retried a (%.3f) queued job %d time(s) for url %s", errorWeight, mRetries, url);
					}
				}

				// The cap doubles with each retry and stops at 16 seconds: retry 1 draws between 0
				// and 2, retry 3 between 0 and 8, and retry 4 onward between 0 and 16.
				long delayInSeconds = ISNumberUtil.randomIntBetween(0, (int) Math.min(UPPER_CAP_IN_SECONDS, Math.pow(2, mRetries)));
				Timber.tag(TAG).d("XXXX Job being re-attempted [attempt no: %d] [delay before retry: %d seconds]", mRetries, delayInSeconds);

				mCallback.onTrackJob(ISAnalyticsDataBuilder.forTracking("request_queue.retry")
						.with("retries", mRetries)
						.with("retry_delay", delayInSeconds));

				ret = Flowable.timer(delayInSeconds, TimeUnit.SECONDS);
			}
		}

		return ret;
	}

	public static class ISRetryException extends Exception {
		public ISRetryException(Throwable deliverError) {
			super(deliverError);
		}
	}
}
