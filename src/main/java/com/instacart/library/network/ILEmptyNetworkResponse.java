/*
 * Payload-free response that only forwards its two constructors, one with an error, to the simple
 * response.
 */
package com.instacart.library.network;

/**
 * Base Network Response object
 *
 */
public class ILEmptyNetworkResponse<REQUEST_TYPE extends ILNetworkRequest>
    extends ILSimpleNetworkResponse<REQUEST_TYPE> {

  public ILEmptyNetworkResponse() {
    super();
  }

  public ILEmptyNetworkResponse(Throwable error) {
    super(error);
  }

}
