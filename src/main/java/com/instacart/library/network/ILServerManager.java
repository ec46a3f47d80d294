/*
 * Groups registered servers and fans out request queries, cancellation and cleanup across them,
 * merging results in registration order. It also keeps one global response listener and pushes it
 * to every server, including servers registered later. shutdown cancels all requests, detaches the
 * listener from each server and forgets the servers, after which the manager is empty but can take
 * new registrations.
 */
package com.instacart.library.network;

import com.instacart.library.util.ILPredicate;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ILServerManager  {
    private final List<ILNetworkServer> mServers = new LinkedList<>();
    private ILGlobalResponseListener mGlobalResponseListener;

    public void registerServer(ILNetworkServer server) {
        mServers.add(server);
        // A server registered before any listener is set receives null, and gets the listener
        // later through setNetworkResponseListener.
        server.setNetworkResponseListener(mGlobalResponseListener);
    }

    public void shutdown() {
        // Cancellation comes first, while the servers are still registered and still attached to
        // the listener.
        cancelAllRequests();

        for (ILNetworkServer server : mServers) {
            server.setNetworkResponseListener(null);
        }

        mServers.clear();
        mGlobalResponseListener = null;
    }

    public void cancelAllRequests() {
        for (ILNetworkServer server : mServers) {
            server.cancelAllRequests();
        }
    }

    public ILNetworkRequest findRequest(String id) {
        for (ILNetworkServer server : mServers) {
            // Returns the first match in registration order, or null when no server knows the id.
            ILNetworkRequest request = server.findRequest(id);
            if (request != null) {
                return request;
            }
        }

        return null;
    }

    public List<ILNetworkRequest> cancelRequests(ILPredicate<ILNetworkRequest> filter) {
        List<ILNetworkRequest> cancelledRequests = new ArrayList<>();

        for (ILNetworkServer server : mServers) {
            List<ILNetworkRequest> targets = server.findRequests(filter);
            for (ILNetworkRequest target : targets) {
                // Each match is cancelled at once and also returned, so the caller gets a list of
                // what was cancelled, which is empty if nothing matched.
                target.cancel();
                cancelledRequests.add(target);
            }
        }

        return cancelledRequests;
    }

    public List<ILNetworkRequest> findRequests(ILPredicate<ILNetworkRequest> filter) {
        List<ILNetworkRequest> list = new ArrayList<>();

        for (ILNetworkServer server : mServers) {
            list.addAll(server.findRequests(filter));
        }

        return list;
    }

    public int count(ILPredicate<ILNetworkRequest> filter) {
        int result = 0;
        for (ILNetworkServer server : mServers) {
            // Per-server counts are summed, so servers with 2 and 3 matches give 5.
            result += server.count(filter);
        }

        return result;
    }

    public List<ILNetworkRequest> getAllRequests() {
        List<ILNetworkRequest> result = new ArrayList<>();
        for (ILNetworkServer server : mServers) {
            result.addAll(server.getRequests());
        }

        return result;
    }

    public void executeUnique(ILNetworkRequest uniqueRequest) {
        ILEqualOngoingRequestPredicate ongoing = new ILEqualOngoingRequestPredicate(uniqueRequest);
        List<ILNetworkRequest> similarRequests = findRequests(ongoing);

        // The request runs only if no ongoing request matches it under
        // ILEqualOngoingRequestPredicate; otherwise it is dropped without notice.
        if (similarRequests.size() == 0) {
            uniqueRequest.execute();
        }
    }

    public void garbageCollectRequests() {
        for (ILNetworkServer server : mServers) {
            server.garbageCollectRequests();
        }
    }

    public void setNetworkResponseListener(ILGlobalResponseListener listener) {
        mGlobalResponseListener = listener;
        for (ILNetworkServer server : mServers) {
            server.setNetworkResponseListener(listener);
        }
    }
}
