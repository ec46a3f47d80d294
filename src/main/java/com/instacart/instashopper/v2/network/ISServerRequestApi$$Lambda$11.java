/*
 * RxJava Function bound to an ISServerRequestApi and an ISBatch. Each ISFetchBatchResponse it
 * receives goes, together with the captured batch, to
 * _lambda$sendFetchBatchAndOrderItemsRequest$7, and that method's result is returned. Input of any
 * other type throws ClassCastException.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISBatch;

import io.reactivex.functions.Function;


final class ISServerRequestApi$$Lambda$11 implements Function {
    private final ISServerRequestApi arg$1;
    private final ISBatch arg$2;

    private ISServerRequestApi$$Lambda$11(ISServerRequestApi api, ISBatch batch) {
        this.arg$1 = api;
        this.arg$2 = batch;
    }

    public static Function lambdaFactory$(ISServerRequestApi api, ISBatch batch) {
        return new ISServerRequestApi$$Lambda$11(api, batch);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return this.arg$1._lambda$sendFetchBatchAndOrderItemsRequest$7(this.arg$2, (ISFetchBatchResponse) obj);
    }
}
