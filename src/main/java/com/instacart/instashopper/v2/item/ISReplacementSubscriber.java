/*
 * Passes Otto event bus deliveries to a plain callback. Once an instance is registered on a bus,
 * its @Subscribe methods receive barcode lookup and order item fetch responses, and each response
 * goes unchanged to the Listener given at construction.
 */
package com.instacart.instashopper.v2.item;

import com.instacart.instashopper.v2.network.ISFetchOrderItemResponse;
import com.instacart.instashopper.v2.network.ISLookupBarcodeResponse;
import com.squareup.otto.Subscribe;

public class ISReplacementSubscriber {
    public interface Listener {
        void onLookupBarcodeResponse(ISLookupBarcodeResponse response);
        void onFetchOrderItemResponse(ISFetchOrderItemResponse response);
    }

    /**
     * Receives every forwarded event. It is never null-checked, so a null listener fails on the
     * first event.
     */
    private final Listener mListener;

    public ISReplacementSubscriber(Listener listener) {
        mListener = listener;
    }

    @Subscribe
    public void onLookupBarcodeResponse(ISLookupBarcodeResponse r) {
        mListener.onLookupBarcodeResponse(r);
    }

    @Subscribe
    public void onFetchOrderItemResponse(ISFetchOrderItemResponse r) {
        mListener.onFetchOrderItemResponse(r);
    }
}
