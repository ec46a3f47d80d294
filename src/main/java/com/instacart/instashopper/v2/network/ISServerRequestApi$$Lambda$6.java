/*
 * RxJava Function that maps an ISFetchDriverResponse through _lambda$patchDriver$3 on the captured
 * ISServerRequestApi and returns the result unchanged. Each factory call makes a new wrapper.
 */
package com.instacart.instashopper.v2.network;

import io.reactivex.functions.Function;


final class ISServerRequestApi$$Lambda$6 implements Function {
    private final ISServerRequestApi arg$1;

    private ISServerRequestApi$$Lambda$6(ISServerRequestApi api) {
        this.arg$1 = api;
    }

    public static Function lambdaFactory$(ISServerRequestApi api) {
        return new ISServerRequestApi$$Lambda$6(api);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return this.arg$1._lambda$patchDriver$3((ISFetchDriverResponse) obj);
    }
}
