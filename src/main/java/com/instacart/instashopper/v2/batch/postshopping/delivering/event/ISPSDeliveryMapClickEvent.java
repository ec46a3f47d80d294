package com.instacart.instashopper.v2.batch.postshopping.delivering.event;

import com.instacart.instashopper.v2.model.ISOrderDelivery;

/**
 * denotes a particular delivery's map view is clicked
 */
public class ISPSDeliveryMapClickEvent {
    /**
     * Fixed at construction; subscribers read the clicked delivery directly.
     */
    public final ISOrderDelivery delivery;

    public ISPSDeliveryMapClickEvent(final ISOrderDelivery delivery) {
        this.delivery = delivery;
    }
}
