/*
 * Reset-password response with no payload, built empty or wrapping a Throwable.
 */
package com.instacart.instashopper.v2.auth;

import com.instacart.library.network.ILEmptyNetworkResponse;

public class ISResetPasswordResponse extends ILEmptyNetworkResponse {
  public ISResetPasswordResponse() {}
  public ISResetPasswordResponse(Throwable e) {
    super(e);
  }
}
