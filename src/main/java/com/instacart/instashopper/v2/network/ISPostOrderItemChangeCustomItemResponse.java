/*
 * Response for posting a custom item as an order item change; its data is an ISIdContainer, which
 * both constructors create empty, the second also recording the error.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISIdContainer;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISPostOrderItemChangeCustomItemResponse extends ILDataResponse<ISIdContainer, ILAbstractNetworkRequest> {
  public ISPostOrderItemChangeCustomItemResponse() {
    super(new ISIdContainer());
  }

  public ISPostOrderItemChangeCustomItemResponse(Throwable error) {
    super(new ISIdContainer(), error);
  }
}
