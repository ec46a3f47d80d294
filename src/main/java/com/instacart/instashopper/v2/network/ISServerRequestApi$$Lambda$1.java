/*
 * RxJava Function that turns an ISFetchBatchResponse into the payload returned by its
 * ILDataResponse getData method. It captures nothing, so every lambdaFactory$ caller gets the same
 * static instance.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.library.network.ILDataResponse;

import io.reactivex.functions.Function;


final class ISServerRequestApi$$Lambda$1 implements Function {
    private static final ISServerRequestApi$$Lambda$1 instance = new ISServerRequestApi$$Lambda$1();

    private ISServerRequestApi$$Lambda$1() {
    }

    public static Function lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ((ILDataResponse) (ISFetchBatchResponse) obj).getData();
    }
}
