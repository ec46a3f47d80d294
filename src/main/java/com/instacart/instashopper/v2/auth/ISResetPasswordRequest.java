/*
 * Network request that passes the body held by its superclass to the endpoint's resetPassword call
 * and yields an ISResetPasswordResponse for the given server.
 */
package com.instacart.instashopper.v2.auth;

import com.instacart.instashopper.v2.network.ISAbstractNetworkRequest;
import com.instacart.instashopper.v2.network.ISRetrofitEndpoint;
import com.instacart.library.network.ILNetworkServer;

import retrofit2.Call;

public class ISResetPasswordRequest extends ISAbstractNetworkRequest<ISRetrofitEndpoint, ISResetPasswordResponse> {

  public ISResetPasswordRequest(ILNetworkServer networkServer) {
    super(networkServer);
  }

  @Override
  public Call<ISResetPasswordResponse> executeV2(ISRetrofitEndpoint api) {
    return api.resetPassword(getBody());
  }
}
