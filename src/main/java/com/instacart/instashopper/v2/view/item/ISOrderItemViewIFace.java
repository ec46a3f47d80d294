/*
 * Contract for views that show an order item in a batch, either alone or with a replacement item
 * and quantity.
 */
package com.instacart.instashopper.v2.view.item;

import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderItem;

public interface ISOrderItemViewIFace {

    /**
     * Marker for quantities with no value; the row view treats any quantity of zero or less as
     * having no quantity prefix.
     */
    int UNDEFINED_QUANTITY = -1;

    void populate(ISBatch batch, ISOrderDelivery delivery, ISOrderItem orderItem);
    void populate(ISBatch batch, ISOrderDelivery delivery, ISOrderItem orderItem, ISItem replacementItem, double qty);

}
