/*
 * Block event whose type alone marks a click on the block's end time; it adds nothing to its base.
 */
package com.instacart.instashopper.v2.dashboard.schedule.event;

import com.instacart.instashopper.v2.model.schedule.availability.ISAvailabilityBlock;

public class ISEndTimeClickedEvent extends ISAvailabilityBlockEvent {

    public ISEndTimeClickedEvent(ISAvailabilityBlock block) {
        super(block);
    }
}
