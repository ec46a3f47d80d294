/*
 * Immutable event pairing a delivery with a shouldScan flag. Both public final fields are set
 * once, in the constructor.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering.event;

import com.instacart.instashopper.v2.model.ISOrderDelivery;

public class ISPSFindBagsDeliveryChosenEvent {
    public final ISOrderDelivery    delivery;
    public final boolean shouldScan;

    public ISPSFindBagsDeliveryChosenEvent(final ISOrderDelivery delivery, final boolean shouldScan) {
        this.delivery = delivery;
        this.shouldScan = shouldScan;
    }
}
