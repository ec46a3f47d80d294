/*
 * Response for posting paperwork that carries an ISPaperworkPayload; each constructor passes a new
 * empty payload, and the second also records the error.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISPaperworkPayload;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISPostPaperworkResponse extends ILDataResponse<ISPaperworkPayload, ILAbstractNetworkRequest> {
  public ISPostPaperworkResponse() {
    super(new ISPaperworkPayload());
  }

  public ISPostPaperworkResponse(Throwable error) {
    super(new ISPaperworkPayload(), error);
  }
}
