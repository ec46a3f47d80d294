/*
 * Response that carries a typed payload alongside its inherited meta and error state; the payload
 * stays null with the no-argument constructor and can be replaced later through setData.
 */
package com.instacart.library.network;

/**
 * Composite base Network Response object that provides "data" field
 */
public class ILDataResponse<PAYLOAD_TYPE, REQUEST_TYPE extends ILNetworkRequest>
        extends ILMetaInfoNetworkResponse<REQUEST_TYPE> {

  private PAYLOAD_TYPE mData;

  public ILDataResponse() {
  }

  public ILDataResponse(PAYLOAD_TYPE defaultPayload) {
    mData = defaultPayload;
  }

  public ILDataResponse(PAYLOAD_TYPE defaultPayload, Throwable error) {
    super(error);
    mData = defaultPayload;
  }

  public void setData(PAYLOAD_TYPE data) {
    mData = data;
  }

  public PAYLOAD_TYPE getData() {
    return mData;
  }
}
