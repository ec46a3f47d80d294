/*
 * Event with no fields; its type alone carries the message.
 */
package com.instacart.instashopper.v2.dashboard.schedule.event;

public class ISHasChangedShiftHoursEvent {

}
