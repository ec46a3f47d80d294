/*
 * Event with no fields; receiving it is the whole signal.
 */
package com.instacart.instashopper.v2.dashboard.schedule.event;

public class ISEditDownShiftConfirmedEvent {
}
