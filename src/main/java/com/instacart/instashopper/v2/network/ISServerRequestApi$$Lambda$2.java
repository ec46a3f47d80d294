/*
 * RxJava Function that maps an ISLoadDashboardResponse through _lambda$loadDashboard$0 on the
 * captured ISServerRequestApi and returns that method's result. Input of any other type throws
 * ClassCastException.
 */
package com.instacart.instashopper.v2.network;

import io.reactivex.functions.Function;


final class ISServerRequestApi$$Lambda$2 implements Function {
    private final ISServerRequestApi arg$1;

    private ISServerRequestApi$$Lambda$2(ISServerRequestApi api) {
        this.arg$1 = api;
    }

    public static Function lambdaFactory$(ISServerRequestApi api) {
        return new ISServerRequestApi$$Lambda$2(api);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return this.arg$1._lambda$loadDashboard$0((ISLoadDashboardResponse) obj);
    }
}
