/*
 * RxJava Function that maps an ISFetchDriverResponse through _lambda$patchDriverAddress$2 on the
 * captured ISServerRequestApi and returns that method's result. It differs from Lambda$6 only in
 * the method it calls.
 */
package com.instacart.instashopper.v2.network;

import io.reactivex.functions.Function;


final class ISServerRequestApi$$Lambda$5 implements Function {
    private final ISServerRequestApi arg$1;

    private ISServerRequestApi$$Lambda$5(ISServerRequestApi api) {
        this.arg$1 = api;
    }

    public static Function lambdaFactory$(ISServerRequestApi api) {
        return new ISServerRequestApi$$Lambda$5(api);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return this.arg$1._lambda$patchDriverAddress$2((ISFetchDriverResponse) obj);
    }
}
