/*
 * Returns the batch's own warehouse location, falling back to its suggested location when none is
 * set.
 */
package com.instacart.instashopper.v2.model;

public class ISBatchController {
    private ISBatch mBatch;

    public ISBatchController(ISBatch batch) {
        this.mBatch = batch;
    }

    public ISWarehouseLocation getWarehouseLocation() {
        if (mBatch.getWarehouseLocation() == null) {
            return mBatch.getSuggestedWarehouseLocation();
        } else {
            return mBatch.getWarehouseLocation();
        }
    }
}
