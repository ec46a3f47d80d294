/*
 * RxJava Function bound to one ISServerRequestApi and one batchId. Applied to a Long, it forwards
 * batchId and then that Long to _lambda$sendFetchBatchAndOrderItemsRequest$6. Each factory call
 * makes a new object because the captured values can differ.
 */
package com.instacart.instashopper.v2.network;

import io.reactivex.functions.Function;


final class ISServerRequestApi$$Lambda$10 implements Function {
    private final ISServerRequestApi arg$1;
    private final long arg$2;

    private ISServerRequestApi$$Lambda$10(ISServerRequestApi api, long batchId) {
        this.arg$1 = api;
        this.arg$2 = batchId;
    }

    public static Function lambdaFactory$(ISServerRequestApi api, long batchId) {
        return new ISServerRequestApi$$Lambda$10(api, batchId);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return this.arg$1._lambda$sendFetchBatchAndOrderItemsRequest$6(this.arg$2, (Long) obj);
    }
}
