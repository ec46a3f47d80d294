package com.instacart.instashopper.v2.dashboard.schedule.event;

/**
 * Requested learning more about tier scheduling
 */
public class ISSchedulingTierLearnMoreRequestEvent {
}
