package com.instacart.library.network;

/**
 * Global App server response listener that is informed of any network response
 *
 */
public interface ILGlobalResponseListener {
  /**
   * Informs of any network response that occurred
   * @param response the network response
   */
  void onNetworkResponse(ILBaseResponse response);
}
