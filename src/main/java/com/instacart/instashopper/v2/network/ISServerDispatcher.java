/*
 * Keeps its own ordered list of registered servers alongside the base manager's registration and
 * fans settings out to every server in it. Token, impersonation and demo mode are applied by
 * looping over that list, mostly as common headers. Only servers registered before a setter runs
 * receive its value. Cancellation and the queued-request check also walk the list, while getServer
 * picks a server by its registration index.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.library.network.ILNetworkRequest;
import com.instacart.library.network.ILNetworkServer;
import com.instacart.library.network.ILServerManager;
import com.instacart.library.util.ILC;
import com.instacart.library.util.ILPredicate;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ISServerDispatcher extends ILServerManager {

    public static final String HEADER_SHOPPER_IMPERSONATED = "X-Shopper-Impersonated";
    public static final String HEADER_SHOPPER_IMPERSONATED_LEGACY = "Shopper-Impersonated";
    private static final String HEADER_DEMO_MODE = "X-Demo-Mode";

    /**
     * Registration order matters here: getServer, getUserAgent and getToken treat index 0 as the
     * default server.
     */
    private final List<ISInstacartServer> mServers = new LinkedList<>();
    private String mImpersonateShopperId;

    @Override
    public void registerServer(ILNetworkServer server) {
        super.registerServer(server);
        // The base registration runs first, so a server that is not an ISInstacartServer fails
        // this cast after the base manager already holds it.
        mServers.add((ISInstacartServer)server);
    }

    public String getUserAgent() {
        // Unlike getToken, this does not check for an empty list and throws if no server has been
        // registered.
        return mServers.get(0).getUserAgent();
    }

    public Object getToken() {
        return ILC.size(mServers) > 0 ? mServers.get(0).getToken() : null;
    }

    public void setToken(String token) {
        for (ISInstacartServer server : mServers) {
            server.setToken(token);
        }
    }

    public String getImpersonateShopperId() {
        return mImpersonateShopperId;
    }

    /**
     * Both the current and the legacy header name carry the same id; passing null removes both
     * from every server.
     */
    public void setImpersonate(String id) {
        mImpersonateShopperId = id;
        for (ISInstacartServer server : mServers) {
            if (id != null) {
                server.putCommonHeader(HEADER_SHOPPER_IMPERSONATED, id);
                server.putCommonHeader(HEADER_SHOPPER_IMPERSONATED_LEGACY, id);
            }
            else {
                server.removeCommonHeader(HEADER_SHOPPER_IMPERSONATED);
                server.removeCommonHeader(HEADER_SHOPPER_IMPERSONATED_LEGACY);
            }
        }
    }

    public void setDemoMode(boolean enabled) {
        for (ISInstacartServer server : mServers) {
            if (enabled)
                server.putCommonHeader(HEADER_DEMO_MODE, String.valueOf(true));
            else
                server.removeCommonHeader(HEADER_DEMO_MODE);
        }
    }

    @Override
    public List<ILNetworkRequest> cancelRequests(ILPredicate<ILNetworkRequest> ILPredicate) {
        List<ILNetworkRequest> result = new ArrayList<>();
        for (ILNetworkServer server : mServers) {
            for (ILNetworkRequest request : server.findRequests(ILPredicate)) {
                request.cancel();
                result.add(request);
            }
        }
        return result;
    }

    public boolean hasQueuedRequests() {
        for (ISInstacartServer server : mServers) {
            if (server.hasQueuedRequests()) {
                return true;
            }
        }
        return false;
    }

    public ISInstacartServer getServer(int type) {
        // Type is a registration index; an index past the end falls back to the first server, so
        // with two servers a type of 5 returns the first. A negative type still throws.
        return type < mServers.size() ? mServers.get(type) : mServers.get(0);
    }
}
