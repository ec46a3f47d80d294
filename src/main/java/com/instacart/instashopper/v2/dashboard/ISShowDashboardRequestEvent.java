/*
 * Carries no fields, so only its type conveys the dashboard request.
 */
package com.instacart.instashopper.v2.dashboard;

public class ISShowDashboardRequestEvent {
}
