/*
 * Response whose data is an ISLockerInfo; both constructors hand the parent a new empty
 * ISLockerInfo, and the second also records the error.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISLockerInfo;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISLockerResponse extends ILDataResponse<ISLockerInfo, ILAbstractNetworkRequest> {
  public ISLockerResponse() {
    super(new ISLockerInfo());
  }
  public ISLockerResponse(Throwable error) {
    super(new ISLockerInfo(), error);
  }
}
