/*
 * Abstract base for events that carry one ISAvailabilityBlock. The start-time, end-time and
 * remove-block click events extend it, and subscribers read the block through getBlock.
 */
package com.instacart.instashopper.v2.dashboard.schedule.event;

import com.instacart.instashopper.v2.model.schedule.availability.ISAvailabilityBlock;

public abstract class ISAvailabilityBlockEvent {

    private ISAvailabilityBlock mBlock;

    public ISAvailabilityBlockEvent(ISAvailabilityBlock block) {
        mBlock = block;
    }

    public ISAvailabilityBlock getBlock() {
        return mBlock;
    }
}
