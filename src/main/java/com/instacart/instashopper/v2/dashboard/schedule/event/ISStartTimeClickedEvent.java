/*
 * Block event whose type alone marks a click on the block's start time; it adds nothing to its
 * base.
 */
package com.instacart.instashopper.v2.dashboard.schedule.event;

import com.instacart.instashopper.v2.model.schedule.availability.ISAvailabilityBlock;

public class ISStartTimeClickedEvent extends ISAvailabilityBlockEvent {

    public ISStartTimeClickedEvent(ISAvailabilityBlock block) {
        super(block);
    }
}
