/*
 * Response with no data for removing an order item; only success or the recorded error matters.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.library.network.ILEmptyNetworkResponse;

public class ISRemoveOrderItemResponse extends ILEmptyNetworkResponse {
  public ISRemoveOrderItemResponse() {
  }

  public ISRemoveOrderItemResponse(Throwable error) {
    super(error);
  }
}
