/*
 * Immutable event carrying the chosen delivery. ISPSStagePickupBatchActivity handles it in an Otto
 * @Subscribe method to open that delivery.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering.event;

import com.instacart.instashopper.v2.model.ISOrderDelivery;

/**
 * denotes a delivery is chosen
 */
public class ISPSDeliveryChosenEvent {
    public final ISOrderDelivery delivery;

    public ISPSDeliveryChosenEvent(final ISOrderDelivery delivery) {
        this.delivery = delivery;
    }
}
