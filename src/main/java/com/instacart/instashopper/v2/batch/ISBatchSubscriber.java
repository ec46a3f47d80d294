/*
 * Forwards Otto bus events about batch transitions, batch fetches, driver updates and batch
 * routing to a single listener. A screen can then implement a plain interface instead of carrying
 * @Subscribe methods itself.
 */
package com.instacart.instashopper.v2.batch;

import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.instashopper.v2.network.ISFetchBatchResponse;
import com.instacart.instashopper.v2.network.ISFetchBatchesResponse;
import com.instacart.instashopper.v2.network.ISTransitionBackResponse;
import com.instacart.instashopper.v2.network.ISTransitionForwardResponse;
import com.squareup.otto.Subscribe;

public class ISBatchSubscriber {

    public interface BatchSubscriberListener {
        public void onTransitionForwardResponse(ISTransitionForwardResponse response);

        public void onTransitionBackResponse(ISTransitionBackResponse response);

        public void onFetchBatchesResponse(ISFetchBatchesResponse response);

        public void onFetchBatchResponse(ISFetchBatchResponse response);

        public void onDriverUpdated(ISDriver driver);

        public void onRouteBatch(long batchId);
    }

    /**
     * The listener is fixed at construction and called for every event without a null check, so it
     * must not be null.
     */
    private final BatchSubscriberListener mListener;

    public ISBatchSubscriber(BatchSubscriberListener listener) {
        mListener = listener;
    }

    /**
     * Otto chooses the method by the posted event's type and calls it only while this object is
     * registered on a bus.
     */
    @Subscribe
    public void onTransitionForwardResponse(ISTransitionForwardResponse response) {
        mListener.onTransitionForwardResponse(response);
    }

    @Subscribe
    public void onTransitionBackResponse(ISTransitionBackResponse response) {
        mListener.onTransitionBackResponse(response);
    }

    @Subscribe
    public void onFetchBatchesResponse(ISFetchBatchesResponse response) {
        mListener.onFetchBatchesResponse(response);
    }

    @Subscribe
    public void onFetchBatchResponse(ISFetchBatchResponse response) {
        mListener.onFetchBatchResponse(response);
    }

    @Subscribe
    public void onDriverUpdated(ISDriver driver) {
        mListener.onDriverUpdated(driver);
    }

    /**
     * Unlike the other handlers, this one unwraps the event and passes on only its batch id.
     */
    @Subscribe
    public void onRouteBatch(ISBatchesViewFragment.RouteBatchEvent event) {
        mListener.onRouteBatch(event.getBatchId());
    }
}
