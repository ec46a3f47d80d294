/*
 * RxJava Function that forwards each ISBatch it receives to
 * _lambda$sendFetchBatchAndOrderItemsRequest$8 on the captured ISServerRequestApi and returns the
 * result unchanged. Only the api is captured, yet each factory call makes a new wrapper.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISBatch;

import io.reactivex.functions.Function;


final class ISServerRequestApi$$Lambda$12 implements Function {
    private final ISServerRequestApi arg$1;

    private ISServerRequestApi$$Lambda$12(ISServerRequestApi api) {
        this.arg$1 = api;
    }

    public static Function lambdaFactory$(ISServerRequestApi api) {
        return new ISServerRequestApi$$Lambda$12(api);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return this.arg$1._lambda$sendFetchBatchAndOrderItemsRequest$8((ISBatch) obj);
    }
}
