package com.instacart.library.network;

/**
 * Base Network Response object
 *
 */
public interface ILNetworkResponse<REQUEST_TYPE extends ILNetworkRequest>
    extends ILBaseResponse<REQUEST_TYPE> {

  /**
   * Assigns network request on which the response was received
   * @param networkRequest the network request
   */
  void setNetworkRequest(ILNetworkRequest networkRequest);

  /**
   * Specifies success status of the response
   * @param successful true if operation successful, false otherwise
   */
  void setSuccessful(boolean successful);

  /**
   * Sets code of the response
   * @param statusCode the status code
   */
  void setStatusCode(int statusCode);

  /**
   * Sets message of the response
   * @param statusMessage the status message
   */
  void setStatusMessage(String statusMessage);

  /**
   * Sets error of the response
   * @param error the response error
   */
  void setError(Throwable error);
}
