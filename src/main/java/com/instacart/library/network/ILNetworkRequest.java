package com.instacart.library.network;

/**
 * Base Network request object that must be extended by actual network request implementation
 *
 */
public interface ILNetworkRequest<RESPONSE_TYPE extends ILBaseResponse> {

  /**
   * Gets the api-server that executes requests
   * @return the api-server
   */
  ILNetworkServer getServer();

  /**
   * Executes the network request
   */
  void execute();

  /**
   * Unique request identifier
   * @return the request id
   */
  String getId();

  /**
   * Cancels the network request
   */
  void cancel();

  /**
   * Checks whether current network request has not been started yet
   * @return true if not yet executed, false otherwise
   */
  boolean isPending();

  /**
   * Set pending state of network request
   * @param pending boolean state of network request
   */
  void setPending(boolean pending);

  /**
   * Registers listener for network response
   * @param listener network response listener
   */
  void addResponseListener(ILResponseListener<RESPONSE_TYPE> listener);

  /**
   * Removes listener for network response
   * @param listener network response listener
   */
  void removeResponseListener(ILResponseListener<RESPONSE_TYPE> listener);

  /**
   * Checks whether request has actually sent to the server
   * @return true if request sent to the server, otherwise false
   */
  boolean isInProcess();

  /**
   * Checks whether request has completed (either successfully or with error)
   * @return true if request has completed, otherwise false
   */
  boolean isCompleted();

  /**
   * Checks whether request has been canceled
   * @return true if the request has been aborted, otherwise false
   */
  boolean isCanceled();

  /**
   * Retrieves response associated with the network request
   * @return the response
   */
  RESPONSE_TYPE getResponse();

  /**
   * Gets origin of network request
   * @return the string representation of the network request origin
   */
  @Deprecated
  String getOrigin();

  /**
   * Sets optional origin of network request to track
   * @param origin the string representation of the network request origin
   */
  @Deprecated
  void setOrigin(String origin);

  /**
   * Milliseconds: 5 * 60 * 1000 = 300000, which is five minutes. Like any interface field, it is
   * implicitly public static final.
   */
  long REQUEST_EXPIRATION = 5 * 60 * 1000;

  /**
   * Checks whether request time is expired
   * @return true if expired otherwise false
   */
  boolean isExpired();
}
