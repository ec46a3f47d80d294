/*
 * Block event for a click on a block's remove control. It also carries the position the click came
 * from, read through getPosition.
 */
package com.instacart.instashopper.v2.dashboard.schedule.event;

import com.instacart.instashopper.v2.model.schedule.availability.ISAvailabilityBlock;

public class ISRemoveBlockClickedEvent extends ISAvailabilityBlockEvent {

    private int mPosition;

    public ISRemoveBlockClickedEvent(ISAvailabilityBlock mBlock, int position) {
        super(mBlock);
        mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }
}
