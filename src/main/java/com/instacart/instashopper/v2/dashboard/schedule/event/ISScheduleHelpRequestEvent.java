/*
 * Event with no fields; its type alone carries the request.
 */
package com.instacart.instashopper.v2.dashboard.schedule.event;

public class ISScheduleHelpRequestEvent {

    public ISScheduleHelpRequestEvent() {
    }
}
