/*
 * Request that removes a single order item, passing the stored id to the removal endpoint and
 * expecting an ISRemoveOrderItemResponse.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.library.network.ILNetworkServer;

import retrofit2.Call;

public class ISRemoveOrderItemRequest extends ISAbstractNetworkRequest<ISRetrofitEndpoint, ISRemoveOrderItemResponse> {
  /**
   * Set once in the constructor, so each request object targets exactly one order item.
   */
  private final long mOrderItemId;

  public ISRemoveOrderItemRequest(ILNetworkServer networkServer, long orderItemId) {
    super(networkServer);
    mOrderItemId = orderItemId;
  }

  @Override
  public Call<ISRemoveOrderItemResponse> executeV2(ISRetrofitEndpoint v2Api) {
    return v2Api.removeOrderItem(mOrderItemId);
  }
}
