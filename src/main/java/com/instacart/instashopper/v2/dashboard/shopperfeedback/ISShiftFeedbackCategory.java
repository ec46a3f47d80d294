/*
 * One feedback category as read from JSON: its identifier, the rating types and shift types it
 * applies to, and its display text. The checkbox fragment shows a category only when both lists
 * contain the current values.
 */
package com.instacart.instashopper.v2.dashboard.shopperfeedback;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class ISShiftFeedbackCategory implements Serializable {
    private static final long serialVersionUID = 7819249684798206342L;

    @JsonProperty("identifier")
    public String identifier;

    @JsonProperty("rating_types")
    public List<String> ratingTypesAllowed;

    @JsonProperty("shift_types")
    public List<String> shiftTypes;

    @JsonProperty("details")
    public String detailsDescription;
}
