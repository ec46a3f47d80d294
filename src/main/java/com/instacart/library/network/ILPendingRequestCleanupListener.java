/*
 * The caller owns the list of weak references, which is changed in place, and entries are matched
 * by equals on the referenced request.
 */
package com.instacart.library.network;

import com.instacart.library.util.ILC;
import com.instacart.library.util.ILPredicate;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Listener that, on cleanup of a non-pending network request, removes it from the provided
 * pending request list and garbage collects the requests of its server
 *
 */
public class ILPendingRequestCleanupListener extends ILResponseListener {
  private final List<WeakReference<ILNetworkRequest>> mRequests;

  public ILPendingRequestCleanupListener(List<WeakReference<ILNetworkRequest>> pendingRequests) {
    mRequests = pendingRequests;
  }

  @Override public void onCleanup(ILBaseResponse response) {
    super.onCleanup(response);
    ILNetworkRequest request = response.getNetworkRequest();

    // A request that is still pending is left alone, both in the list and on its server.
    if (!request.isPending()) {
      int requestIndex = ILC.indexOf(mRequests, new NetworkRequestPredicate(request));
      // Only the first matching entry is removed, and the server's garbage collection runs only
      // when a match was found.
      if (requestIndex >= 0) {
        mRequests.remove(requestIndex);

        ILNetworkServer server = request.getServer();
        if (server != null) {
          server.garbageCollectRequests();
        }
      }
    }
  }

  class NetworkRequestPredicate implements ILPredicate<WeakReference<ILNetworkRequest>> {

    private ILNetworkRequest mRequest;

    public NetworkRequestPredicate(ILNetworkRequest request) {
      mRequest = request;
    }

    @Override public boolean apply(WeakReference<ILNetworkRequest> weakRequest) {
      // Entries whose request has already been garbage collected never match.
      return weakRequest.get() != null && weakRequest.get().equals(mRequest);
    }
  }
}
