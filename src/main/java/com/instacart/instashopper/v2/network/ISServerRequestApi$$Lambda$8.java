/*
 * Stateless RxJava Function that reduces any ILMetaInfoNetworkResponse to its isSuccess flag,
 * boxed as a Boolean so it can be returned as an Object. One static instance is shared by all
 * callers.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.library.network.ILMetaInfoNetworkResponse;

import io.reactivex.functions.Function;


final class ISServerRequestApi$$Lambda$8 implements Function {
    private static final ISServerRequestApi$$Lambda$8 instance = new ISServerRequestApi$$Lambda$8();

    private ISServerRequestApi$$Lambda$8() {
    }

    public static Function lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return Boolean.valueOf(((ILMetaInfoNetworkResponse) obj).isSuccess());
    }
}
