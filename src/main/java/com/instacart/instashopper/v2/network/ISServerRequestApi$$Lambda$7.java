/*
 * RxJava Function that captures only an ISOrderDelivery, with no ISServerRequestApi, because its
 * target _lambda$fetchDeliveryBags$4 is static. It passes the delivery and each
 * ISFetchDeliveryBagsResponse to that method and returns the result.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISOrderDelivery;

import io.reactivex.functions.Function;


final class ISServerRequestApi$$Lambda$7 implements Function {
    private final ISOrderDelivery arg$1;

    private ISServerRequestApi$$Lambda$7(ISOrderDelivery delivery) {
        this.arg$1 = delivery;
    }

    public static Function lambdaFactory$(ISOrderDelivery delivery) {
        return new ISServerRequestApi$$Lambda$7(delivery);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return ISServerRequestApi._lambda$fetchDeliveryBags$4(this.arg$1, (ISFetchDeliveryBagsResponse) obj);
    }
}
