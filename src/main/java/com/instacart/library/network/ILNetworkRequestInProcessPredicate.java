package com.instacart.library.network;

import com.instacart.library.util.ILPredicate;

/**
 * Checks if a provided network request is in-process and of provided type
 *
 */
public class ILNetworkRequestInProcessPredicate implements ILPredicate<ILNetworkRequest> {

  private final Class[] mTypes;

  public ILNetworkRequestInProcessPredicate(Class... types) {
    mTypes = types;
  }

  @Override
  public boolean apply(ILNetworkRequest request) {
    if (request.isInProcess()) {
      for (Class type : mTypes) {
        if (type.isAssignableFrom(request.getClass())) {
          return true;
        }
      }
    }
    return false;
  }
}
