/*
 * The three schedule ratings posted by the buttons fragment and sent with feedback.
 */
package com.instacart.instashopper.v2.dashboard.shopperfeedback;

public enum ISScheduleRating {
    satisfied,
    not_enough,
    too_many

}
