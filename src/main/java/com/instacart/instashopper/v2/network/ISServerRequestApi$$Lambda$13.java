/*
 * RxJava Function bound to an ISServerRequestApi, a batchId and a refresh flag. For each
 * ISFetchOrderItemsResponse it calls _lambda$sendFetchBatchAndOrderItemsRequest$9 with batchId,
 * refresh and the response, in that order.
 */
package com.instacart.instashopper.v2.network;

import io.reactivex.functions.Function;


final class ISServerRequestApi$$Lambda$13 implements Function {
    private final ISServerRequestApi arg$1;
    private final long arg$2;
    /**
     * The flag is set when the factory is called, so every response this instance handles uses the
     * same value.
     */
    private final boolean arg$3;

    private ISServerRequestApi$$Lambda$13(ISServerRequestApi api, long batchId, boolean refresh) {
        this.arg$1 = api;
        this.arg$2 = batchId;
        this.arg$3 = refresh;
    }

    public static Function lambdaFactory$(ISServerRequestApi api, long batchId, boolean refresh) {
        return new ISServerRequestApi$$Lambda$13(api, batchId, refresh);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return this.arg$1._lambda$sendFetchBatchAndOrderItemsRequest$9(this.arg$2, this.arg$3, (ISFetchOrderItemsResponse) obj);
    }
}
