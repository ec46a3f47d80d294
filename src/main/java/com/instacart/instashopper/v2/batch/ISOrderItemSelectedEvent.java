/*
 * Carries the selected ISOrderItem to subscribers; the item is fixed at construction and may be
 * null.
 */
package com.instacart.instashopper.v2.batch;

import com.instacart.instashopper.v2.model.ISOrderItem;

public class ISOrderItemSelectedEvent
{
    private final ISOrderItem mOrderItem;

    public ISOrderItemSelectedEvent(ISOrderItem orderContent)
    {
        mOrderItem = orderContent;
    }

    public ISOrderItem getOrderItem()
    {
        return mOrderItem;
    }
}
