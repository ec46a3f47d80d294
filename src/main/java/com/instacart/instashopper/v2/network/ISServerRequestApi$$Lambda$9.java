/*
 * Wraps an api and an order id as an RxJava Function whose apply hands each response, with that
 * order id, to the api's fetchOrderItems handler.
 */
package com.instacart.instashopper.v2.network;

import io.reactivex.functions.Function;


final /* synthetic */ class ISServerRequestApi$$Lambda$9 implements Function {
   private final ISServerRequestApi api;
   private final long orderId;

   private ISServerRequestApi$$Lambda$9(ISServerRequestApi api, long orderId) {
      this.api = api;
      this.orderId = orderId;
   }

   public static Function lambdaFactory$(ISServerRequestApi api, long orderId) {
      return new ISServerRequestApi$$Lambda$9(api, orderId);
   }

   /**
    * A response of any type other than ISFetchOrderItemsResponse fails the cast with
    * ClassCastException.
    */
   public Object apply(Object response) throws Exception {
      return this.api._lambda$fetchOrderItems$5(this.orderId, (ISFetchOrderItemsResponse)response);
   }
}
