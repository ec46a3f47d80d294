/*
 * RxJava Consumer that passes each ISFetchDriverResponse to _lambda$fetchDriver$12 on the captured
 * ISServerRequestApi. It produces no value, so it is used only for that method's side effects.
 */
package com.instacart.instashopper.v2.network;

import io.reactivex.functions.Consumer;


final class ISServerRequestApi$$Lambda$17 implements Consumer {
    private final ISServerRequestApi arg$1;

    private ISServerRequestApi$$Lambda$17(ISServerRequestApi api) {
        this.arg$1 = api;
    }

    public static Consumer lambdaFactory$(ISServerRequestApi api) {
        return new ISServerRequestApi$$Lambda$17(api);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.arg$1._lambda$fetchDriver$12((ISFetchDriverResponse) obj);
    }
}
