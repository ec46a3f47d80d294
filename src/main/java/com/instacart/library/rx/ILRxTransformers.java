/*
 * Builds an RxJava transformer that narrows a stream of arbitrary objects to those of one class,
 * typed as that class. The factory wraps the class in a private transformer whose apply keeps only
 * instances of it and then casts them.
 */
package com.instacart.library.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

public class ILRxTransformers {

    private ILRxTransformers() {
        // Throwing makes construction fail even through reflection, so the class serves only
        // through its static factory.
        throw new IllegalStateException("no instances.");
    }

    public static <T> ObservableTransformer<Object, T> filterByClass(Class<T> tClass) {
        return new FilterByClassRequestTransformer<>(tClass);
    }

    private static class FilterByClassRequestTransformer<T> implements ObservableTransformer<Object, T> {
        private final Class<T> mClass;

        public FilterByClassRequestTransformer(Class<T> aClass) {
            mClass = aClass;
        }

        @Override
        public Observable<T> apply(Observable<Object> stream) {
            return stream.filter(new Predicate<Object>() {
                @Override
                public boolean test(@NonNull Object networkRequest) throws Exception {
                    // isInstance is false for null and true for subclasses, so the cast that
                    // follows never fails.
                    return mClass.isInstance(networkRequest);
                }
            }).cast(mClass);
        }
    }
}
