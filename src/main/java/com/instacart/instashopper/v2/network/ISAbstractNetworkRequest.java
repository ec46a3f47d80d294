/*
 * Narrows ILAbstractNetworkRequest to a base class for requests in this package. It passes the
 * server to the superclass and keeps execute as a plain call to the superclass version.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILNetworkResponse;
import com.instacart.library.network.ILNetworkServer;

public abstract class ISAbstractNetworkRequest<API_TYPE, RESPONSE_TYPE extends ILNetworkResponse>
        extends ILAbstractNetworkRequest<API_TYPE, RESPONSE_TYPE> {

    /**
     * Because the field is static, every subclass shares the value ISAbstractNetworkRequest rather
     * than getting its own class name.
     */
    public static final String TAG = ISAbstractNetworkRequest.class.getSimpleName();

    public ISAbstractNetworkRequest(ILNetworkServer server) {
        super(server);
    }

    @Override
    public void execute() {
        super.execute();
    }
}
