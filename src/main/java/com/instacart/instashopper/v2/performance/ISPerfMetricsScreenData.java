/*
 * Holds the metrics screen's JSON payload, read by the landing activity: the toolbar title from
 * "title" and the card list from "cards".
 */
package com.instacart.instashopper.v2.performance;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class ISPerfMetricsScreenData implements Serializable {
    private static final long serialVersionUID = -5625986963555648409L;

    @JsonProperty("title") public String toolbarTitle;
    @JsonProperty("cards") public List<ISPerfMetricsCard> cards;
}
