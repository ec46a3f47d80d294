package com.instacart.library.network;

import com.instacart.library.util.ILPredicate;

/**
 * Checks if a request equals the provided one and is in progress
 *
 */
public class ILEqualOngoingRequestPredicate implements ILPredicate<ILNetworkRequest> {

  /**
   * Matches by equals, so a different instance that is equal to this request also counts.
   */
  private final ILNetworkRequest mUniqueRequest;

  public ILEqualOngoingRequestPredicate(ILNetworkRequest request) {
    mUniqueRequest = request;
  }

  @Override
  public boolean apply(ILNetworkRequest request) {
    // The request passed in must be non-null, since equals is called on it.
    return request.equals(mUniqueRequest) && request.isInProcess();
  }
}
