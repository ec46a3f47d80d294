/*
 * Lists the batch types; getFormattedName swaps underscores for spaces, so picking_only becomes
 * "picking only".
 */
package com.instacart.instashopper.v2.model;

public enum ISBatchType
{
    cbt, delivery, delivery_only, picking_only, picking_only_with_cbt, pickup, pickup_with_cbt;

    public String getFormattedName()
    {
        return name().replace("_", " ");
    }
}
