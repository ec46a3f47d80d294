/*
 * Supplies an RxJava transformer that resubscribes to a failing Observable after a delay.
 * retryWhen hands the error stream to retryFunc, which flatMaps each error through a RetryFunction
 * created when the handler is applied. Errors the ILRetryStrategy rejects, or that arrive after
 * the attempt budget is spent, end the stream; every other error emits a timer whose tick triggers
 * the resubscription. All callers share one static exponential back-off strategy.
 */
package com.instacart.library.network.rx;

import com.instacart.library.network.ILExponentialBackOffStrategy;
import com.instacart.library.network.ILRequestBackOffStrategy;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class ILRxBackoff {
    private static final ILRequestBackOffStrategy mRequestBackOffStrategy = new ILExponentialBackOffStrategy(2, 100);

    private ILRxBackoff() {
    }

    public static <T> ObservableTransformer<T, T> backoff(final ILRetryStrategy retryStrategy) {
        // Defaults to two retries after the first failure.
        return backoff(2, retryStrategy);
    }

    public static <T> ObservableTransformer<T, T> backoff(final int retryAttempts, final ILRetryStrategy retryStrategy) {
        return new ObservableTransformer<T, T>() {
            @Override
            public Observable<T> apply(Observable<T> observable) {
                return observable.retryWhen(retryFunc(retryStrategy, retryAttempts));
            }
        };
    }

    private static Function<? super Observable<? extends Throwable>, ? extends Observable<?>> retryFunc(
            final ILRetryStrategy retryStrategy, final int attempts) {
        return new Function<Observable<? extends Throwable>, Observable<Long>>() {
            @Override
            public Observable<Long> apply(Observable<? extends Throwable> observable) {
                return observable.flatMap(new RetryFunction(attempts, mRequestBackOffStrategy, retryStrategy));
            }
        };
    }

    /**
     * Counts retries in mutable state, so each instance serves the single handler invocation that
     * created it.
     */
    static class RetryFunction implements Function<Throwable, Observable<Long>> {

        private int mAttempts;
        private int mRetryCounter = 0;
        private ILRequestBackOffStrategy mBackOffStrategy;
        private final ILRetryStrategy mRetryStrategy;

        public RetryFunction(int attempts, ILRequestBackOffStrategy backOffStrategy, ILRetryStrategy retryStrategy) {
            mAttempts = attempts;
            mBackOffStrategy = backOffStrategy;
            mRetryStrategy = retryStrategy;
        }

        @Override
        public Observable<Long> apply(Throwable throwable) {
            if (!mRetryStrategy.isRetryNeeded(throwable)) {
                return Observable.error(throwable);
            }
            // All retry attempts used up
            if (mRetryCounter++ >= mAttempts) {
                return Observable.error(throwable);
            }
            // The counter was already incremented, so the first retry asks for delay index 0; with
            // two attempts the errors request indices 0 and 1, and a third error fails the stream.
            long newInterval = mBackOffStrategy.getDelayTime(mRetryCounter - 1, mAttempts);
            return Observable.timer(newInterval, TimeUnit.MILLISECONDS);
        }
    }
}
