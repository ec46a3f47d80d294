package com.instacart.instashopper.v2.job;

import com.instacart.instashopper.v2.model.ISOrderItem;

/**
 * Gives a queued tape job's order item to code that handles it.
 */
public interface ISOrderItemTapeJobIface {
    ISOrderItem getOrderItem();
}
