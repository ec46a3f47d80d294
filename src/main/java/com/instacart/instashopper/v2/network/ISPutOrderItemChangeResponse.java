/*
 * Response with no data for an order item change; the error constructor records a failure.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.library.network.ILEmptyNetworkResponse;

public class ISPutOrderItemChangeResponse extends ILEmptyNetworkResponse {
  public ISPutOrderItemChangeResponse() {
  }

  public ISPutOrderItemChangeResponse(Throwable error) {
    super(error);
  }
}
