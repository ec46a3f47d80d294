/*
 * Stateless RxJava Function that unwraps an ISAvailableCbtResponse to the payload from
 * ILDataResponse.getData. Because it captures nothing, lambdaFactory$ returns one shared static
 * instance.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.library.network.ILDataResponse;

import io.reactivex.functions.Function;


final class ISServerRequestApi$$Lambda$15 implements Function {
    private static final ISServerRequestApi$$Lambda$15 instance = new ISServerRequestApi$$Lambda$15();

    private ISServerRequestApi$$Lambda$15() {
    }

    public static Function lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ((ILDataResponse) (ISAvailableCbtResponse) obj).getData();
    }
}
