/*
 * RxJava Function that passes each ISBatch to
 * _lambda$sendTransitionForwardWithOrderItemsRequest$10 on the captured ISServerRequestApi and
 * returns the result. Input that is not an ISBatch makes the cast throw ClassCastException.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISBatch;

import io.reactivex.functions.Function;


final class ISServerRequestApi$$Lambda$14 implements Function {
    private final ISServerRequestApi arg$1;

    private ISServerRequestApi$$Lambda$14(ISServerRequestApi api) {
        this.arg$1 = api;
    }

    public static Function lambdaFactory$(ISServerRequestApi api) {
        return new ISServerRequestApi$$Lambda$14(api);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return this.arg$1._lambda$sendTransitionForwardWithOrderItemsRequest$10((ISBatch) obj);
    }
}
