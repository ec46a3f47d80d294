/*
 * Unchecked exception that wraps a failed network response so it can be thrown and later inspected
 * through getResponse.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.library.network.ILMetaInfoNetworkResponse;
import com.instacart.library.network.ILNetworkResponse;

public class ISNetworkResponseException extends RuntimeException {
  private ILNetworkResponse mResponse;

  public ISNetworkResponseException(ILNetworkResponse response) {
    mResponse = response;
  }

  public ILNetworkResponse getResponse() {
    return mResponse;
  }

  @Override
  public String toString() {
    CharSequence errorMessage;
    // Meta-info responses can build a fuller error message, so they use it; any other response
    // falls back to its plain error message.
    if (mResponse instanceof ILMetaInfoNetworkResponse) {
      errorMessage = ((ILMetaInfoNetworkResponse)mResponse).getFullErrorMessage();
    } else {
      errorMessage = mResponse.getErrorMessage();
    }
    // The result is the simple class name followed by the status code, the chosen message and the
    // request's own string form.
    return String.format("%s: status code %s, message %s, request %s ", getClass().getSimpleName(), mResponse.getStatusCode(), errorMessage, mResponse.getNetworkRequest());
  }
}
