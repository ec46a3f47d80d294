/*
 * Request that sends its body map to the barcode lookup endpoint and expects an
 * ISLookupBarcodeResponse back.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.library.network.ILNetworkServer;

import retrofit2.Call;

public class ISLookupBarcodeRequest extends ISAbstractNetworkRequest<ISRetrofitEndpoint, ISLookupBarcodeResponse> {

  public ISLookupBarcodeRequest(ILNetworkServer networkServer) {
    super(networkServer);
  }

  @Override
  public Call<ISLookupBarcodeResponse> executeV2(ISRetrofitEndpoint v2Api) {
    return v2Api.lookupBarcode(getBody());
  }

  public String getUpc() {
    // Reads the "code" entry of the request body; the cast throws ClassCastException if that entry
    // holds something other than a String.
    return (String)getBody().get("code");
  }
}
