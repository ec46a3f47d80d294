/*
 * Event with no fields; receiving it is the whole request.
 */
package com.instacart.instashopper.v2.dashboard.schedule.event;

public class ISPastShiftsRequestedEvent {
}
