/*
 * Service that runs when Firebase issues a new instance token. It injects its dependencies and has
 * the notification presenter send the current token, with the configuration, to the shopper web
 * server.
 */
package com.instacart.instashopper.v2.push;

import com.google.firebase.iid.FirebaseInstanceIdService;
import com.instacart.instashopper.v2.ISConfiguration;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.network.ServerShopperWeb;
import com.instacart.instashopper.v2.util.ISDaggerUtil;

import javax.inject.Inject;

/**
 * Registers the new push token with the server whenever Firebase refreshes it.
 */
public class ISInstanceIDListenerService extends FirebaseInstanceIdService {
    @Inject ISConfiguration mConfiguration;
    @Inject ISNotificationFactoryPresenter mNotificationApi;
    /**
     * The qualifier selects the shopper web binding among the ISInstacartServer instances.
     */
    @Inject @ServerShopperWeb ISInstacartServer mShopperWebServer;

    @Override
    public void onTokenRefresh() {
        // Injection happens at the start of each refresh, so the fields are filled before use.
        ISDaggerUtil.inject(this);
        mNotificationApi.sendCurrentPushTokenToServer(mConfiguration, mShopperWebServer);
    }
}
