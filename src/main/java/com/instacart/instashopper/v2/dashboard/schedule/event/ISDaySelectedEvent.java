/*
 * Event carrying the chosen ISScheduledAvailabilityDay as the object itself, not a copy. Any
 * receiver that edits it changes the same instance the sender holds.
 */
package com.instacart.instashopper.v2.dashboard.schedule.event;

import com.instacart.instashopper.v2.model.schedule.availability.ISScheduledAvailabilityDay;

public class ISDaySelectedEvent {

    private ISScheduledAvailabilityDay mScheduledAvailabilityDay;

    public ISDaySelectedEvent(ISScheduledAvailabilityDay day) {
        mScheduledAvailabilityDay = day;
    }

    public ISScheduledAvailabilityDay getAvailabilityDay() {
        return mScheduledAvailabilityDay;
    }
}
