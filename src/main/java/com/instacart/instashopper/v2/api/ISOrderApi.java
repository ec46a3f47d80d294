/*
 * Looks up and replaces batches, deliveries and order items in the map of current batches held by
 * ISBaseDbApi, keyed by batch id. Intent-based finders read ids from extras, with -1 when an extra
 * is missing, and pass them to the id-based finders. Delivery and item searches scan the batches
 * in order and return the first match or null. Updates write into that shared map and then call
 * save on the database API.
 */
package com.instacart.instashopper.v2.api;

import android.content.Intent;

import com.instacart.instashopper.v2.communication.ISChatConversation;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISMapContainer;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.library.util.ILT;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class ISOrderApi {

    private static final String TAG = ISOrderApi.class.getSimpleName();

    // region Members
    private final ISBaseDbApi mDbApi;
    // endregion

    // region Constructors
    public ISOrderApi(ISBaseDbApi dbApi) {
        mDbApi = dbApi;
    }
    // endregion

    // region Finders
    public ISBatch findBatch(Intent intent) {
        // A missing extra yields -1, which is passed on to the map lookup unchanged.
        long batchId = intent.getLongExtra("batch_id", -1);
        return findBatch(batchId);
    }

    public ISBatch findBatch(long batchId) {
        // A plain map get, so an id with no cached batch returns null.
        return getCurrentBatches().get(batchId);
    }

    /**
     * Finds the cached batch that contains the delivery with the given id.
     */
    public ISBatch findBatchUsingDeliveryId(long deliveryId) {

        ISBatch batch = null;

        // Check DB batches

        {
            // The labeled break leaves both loops at the first match, so if several batches held
            // the same delivery id, the first one in map iteration order would win.
            outerloop:
            for (ISBatch b : getCurrentBatches().values()) {
                for (ISOrderDelivery d : b.getOrderDeliveries()) {
                    if (d.getId() == deliveryId) {
                        batch = b;
                        break outerloop;
                    }
                }
            }

        }

        return batch;
    }

    public ISBatch findBatchFromUsingConversation(ISChatConversation chatConversation) {
        ISBatch batch = null;
        // The topic type is compared without case, and a null conversation or another topic type
        // returns null without searching.
        if (chatConversation != null && chatConversation.getTopicType().equalsIgnoreCase("OrderDelivery")) {
            final long deliveryId = chatConversation.getTopicId();
            batch = findBatchUsingDeliveryId(deliveryId);
        }
        return batch;
    }

    public void updateForSync(ISBatch sync) {
        mDbApi.update(sync, true);
    }

    public void update(final ISBatch update) {
        // Putting under the batch's own id replaces any cached batch with that id; save then
        // persists the whole map through the database API.
        getCurrentBatches().put(update.getId(), update);
        mDbApi.save();
    }

    public ISOrderDelivery findDelivery(Intent intent) {
        long orderDeliveryId = intent.getLongExtra("order_delivery_id", -1);
        // When the delivery id is missing or unknown, it falls back to finding the delivery
        // through the batch and one of its order items.
        ISOrderDelivery delivery = findDelivery(orderDeliveryId);
        if (delivery == null) {
            long batchId = intent.getLongExtra("batch_id", -1);
            long orderItemId = intent.getLongExtra("order_item_id", -1);
            delivery = findDeliveryUsingItem(batchId, orderItemId);
        }
        return delivery;
    }

    public ISOrderDelivery findDelivery(long deliveryId) {
        ISOrderDelivery delivery = null;
        for (ISBatch batch : getCurrentBatches().values()) {
            // The assignment inside the test keeps the match found in the current batch, so the
            // loop stops at the first batch that has it.
            if ((delivery = findDelivery(batch, deliveryId)) != null) {
                break;
            }
        }
        return delivery;
    }

    public ISOrderDelivery findDelivery(final ISBatch batch, final long deliveryId) {
        ISOrderDelivery delivery = null;

        List<ISOrderDelivery> deliveries = batch.getOrderDeliveries();
        for (ISOrderDelivery d : deliveries) {
            if (d.getId() == deliveryId) {
                delivery = d;
                break;
            }
        }

        return delivery;
    }

    public ISOrderDelivery findDeliveryUsingItem(long batchId, long orderItemId) {
        ISBatch batch = findBatch(batchId);
        if (batch != null) {
            return batch.findDeliveryUsingOrderItem(orderItemId);
        } else {
            // A missing batch is only logged as a warning with an IllegalStateException, and null
            // is returned.
            Timber.tag(TAG).w(new IllegalStateException("Could not find a delivery orderItemId=" + orderItemId), "");
        }

        return null;
    }

    public void update(final ISOrderDelivery newDelivery) {
        // Nothing changes if no cached batch holds this delivery or if the batch's delivery list
        // is empty.
        ISBatch batch = findBatchUsingDeliveryId(newDelivery.getId());
        if (batch != null) {
            List<ISOrderDelivery> deliveries = batch.getOrderDeliveries();
            if (ILT.isEmpty(deliveries)) {
                return;
            }
            for (int i = 0; i < deliveries.size(); i++) {
                ISOrderDelivery delivery = deliveries.get(i);
                if (delivery.getId() == newDelivery.getId()) {
                    // Replaces the matching entry in place, keeping its position; the match is
                    // expected because the batch was found by this same delivery id.
                    deliveries.set(i, newDelivery);
                    break;
                }
            }

            batch.setOrderDeliveries(deliveries);
            // Re-puts the batch in the map and saves, so the replaced delivery is persisted.
            update(batch);

        }
    }

    public ISOrderItem findOrderItem(Intent intent) {
        // The extra read here is the batch id, despite the local name.
        long orderId = intent.getLongExtra("batch_id", -1);
        long orderItemId = intent.getLongExtra("order_item_id", -1);

        return findOrderItem(orderId, orderItemId);
    }

    public ISOrderItem findOrderItem(final long batchId,
                                      final long orderItemId) {
        ISBatch batch = findBatch(batchId);
        if (batch != null) {
            for (ISOrderItem orderItem : batch.getSortedOrderItems()) {
                if (orderItem.getId() == orderItemId) {
                    return orderItem;
                }
            }
        }
        return null;
    }

    public ISOrderItem findInFlightOrderItem(final long batchId,
                                      final long inFlightOrderItemId) {
        ISBatch batch = findBatch(batchId);
        if (batch != null) {
            for (ISOrderItem orderItem : batch.getSortedOrderItems()) {
                // Matches on the in-flight id rather than the order item id, searching the batch's
                // sorted order items.
                if (orderItem.getInFlightId() == inFlightOrderItemId) {
                    return orderItem;
                }
            }
        }
        return null;
    }

    public ISMapContainer findMap(long batchId) {
        // Store maps are looked up by batch id; a batch without a cached map gives null.
        return mDbApi.getStoreMaps().get(batchId);
    }

    // endregion

    // region Private API
    private Map<Long, ISBatch> getCurrentBatches() {
        // Every finder and update reads this one map from the database API instead of keeping its
        // own copy.
        return mDbApi.getCurrentBatches();
    }
    // endregion
}
