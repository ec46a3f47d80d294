package com.instacart.instashopper.v2.util;

import android.content.Context;

import com.instacart.library.util.ILT;

import io.reactivex.CompletableObserver;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.DisposableSubscriber;

import timber.log.Timber;

/**
 * Rx observers and subscribers that ignore regular events and only log errors.
 */
public class ISRxUtils {
    /**
     * Subscriber for Flowable types that ignores onNext and onComplete events and logs errors
     */
    public static class ISLogFullExOnlySubscriber<T> extends DisposableSubscriber<T> {
        /**
         * The tag is the simple class name of the context passed in, so each warning shows which
         * screen owned the subscription.
         */
        private final String TAG;
        public ISLogFullExOnlySubscriber(Context context) {
            this.TAG = context.getClass().getSimpleName();
        }
        @Override
        public void onNext(T t) {
        }

        @Override
        public void onError(Throwable ex) {
            // The fixed text stands in when the localized message is empty, and the throwable is
            // still attached to the warning.
            final String errorMessage = ILT.ifEmpty(ex.getLocalizedMessage(), "onError of ISLogFullExOnlySubscriber");
            Timber.tag(TAG).w(ex, errorMessage);
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Observer for Completable types that ignores onSubscribe and onComplete events and logs errors
     */
    public static class ISLogOnlyExCompletableObserver implements CompletableObserver {
        private final String TAG;
        /**
         * The tag follows the same rule as the Flowable subscriber: the simple class name of the
         * given context.
         */
        public ISLogOnlyExCompletableObserver(Context context) {
            this.TAG = context.getClass().getSimpleName();
        }
      /**
       * The Disposable is not kept, so this observer cannot cancel its own subscription.
       */
      @Override public void onSubscribe(@NonNull Disposable d) {

      }

      @Override public void onComplete() {

      }

      @Override public void onError(@NonNull Throwable ex) {
            final String errorMessage = ILT.ifEmpty(ex.getLocalizedMessage(), "onError of ISLogOnlyExCompletableObserver");
            Timber.tag(TAG).w(ex, errorMessage);
      }
    }
}
