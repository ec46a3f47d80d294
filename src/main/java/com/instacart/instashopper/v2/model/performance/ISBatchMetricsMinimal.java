/*
 * Holds a batch's rating and speed and turns them into a drawable resource id and a display
 * string, chosen by the batch's type and workflow state.
 */
package com.instacart.instashopper.v2.model.performance;

import android.content.res.Resources;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISBatchWorkflowState;

import java.io.Serializable;

public class ISBatchMetricsMinimal implements Serializable {

    /**
     * Jackson binds enums by constant name, so the incoming value must be exactly great, good, ok
     * or bad.
     */
    public enum BatchRating {
        great,
        good,
        ok,
        bad
    }

    private BatchRating mRating;
    private int mSpeed;

    public BatchRating getRating() {
        return mRating;
    }

    public void setRating(BatchRating rating) {
        mRating = rating;
    }

    public int getSpeed() {
        return mSpeed;
    }

    public void setSpeed(int speed) {
        mSpeed = speed;
    }

    @JsonIgnore
    public int getIconResId(ISBatch batch) {
        if (batch == null || batch.getBatchType() == null || mRating == null) {
            return 0;
        } else{
            switch (mRating) {

                case great:
                    return R.drawable.is_star;
                case good:
                    return R.drawable.is_down;
                case bad:
                    return R.drawable.is_down_gray;
                default:
                    return batch.isPickingOnly() ? R.drawable.is_up : 0;
            }
        }
    }

    /**
     * Chooses the text by batch type. picking_only always shows the speed, and delivery_only shows
     * the on-time or not-on-time text once completed and nothing before. delivery does the same
     * when completed and otherwise shows the speed. For example, a delivery batch still in
     * progress with speed 42 gets the lastOrder_spi string formatted with 42.
     */
    public String getMessage(ISBatch batch, Resources res) {
        if (batch == null || batch.getBatchType() == null)
            return null;
        switch (batch.getBatchType()) {
            case picking_only:
                return res.getString(R.string.is_batchMetrics_lastOrder_spi, mSpeed);
            case delivery_only:
                // Only a bad rating selects the not-on-time text; great, good, ok and a null
                // rating all give the on-time text.
                return batch.getWorkflowState() == ISBatchWorkflowState.completed ? res.getString(mRating == BatchRating.bad ? R.string.is_batchMetrics_lastDelivery_notOnTime : R.string.is_batchMetrics_lastDelivery_onTime) : null;
            case delivery:
                return batch.getWorkflowState() == ISBatchWorkflowState.completed ? res.getString(mRating == BatchRating.bad ? R.string.is_batchMetrics_lastDelivery_notOnTime : R.string.is_batchMetrics_lastDelivery_onTime) : res.getString(R.string.is_batchMetrics_lastOrder_spi, mSpeed);
        }
        // Any other batch type gets no message.
        return null;
    }
}
