/*
 * Barcode lookup response carrying an ISItem; each constructor starts from a new empty ISItem,
 * with or without an error.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.library.network.ILDataResponse;

public class ISLookupBarcodeResponse extends ILDataResponse<ISItem, ISLookupBarcodeRequest> {
  public ISLookupBarcodeResponse() {
    super(new ISItem());
  }

  public ISLookupBarcodeResponse(Throwable error) {
    super(new ISItem(), error);
  }
}
