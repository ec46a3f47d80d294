/*
 * RxJava Consumer bound to an ISServerRequestApi and an id. Each ISFetchMapsResponse it accepts is
 * passed with that id to _lambda$fetchMaps$11. It returns nothing, so any effect happens inside
 * that method.
 */
package com.instacart.instashopper.v2.network;

import io.reactivex.functions.Consumer;


final class ISServerRequestApi$$Lambda$16 implements Consumer {
    private final ISServerRequestApi arg$1;
    private final long arg$2;

    private ISServerRequestApi$$Lambda$16(ISServerRequestApi api, long id) {
        this.arg$1 = api;
        this.arg$2 = id;
    }

    public static Consumer lambdaFactory$(ISServerRequestApi api, long id) {
        return new ISServerRequestApi$$Lambda$16(api, id);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.arg$1._lambda$fetchMaps$11(this.arg$2, (ISFetchMapsResponse) obj);
    }
}
