/*
 * Serializable model that Jackson fills from JSON: a titled leaderboard with the drivers shown, a
 * total driver count and two index fields. Each shown driver has a name, a speed kept as text, and
 * a rank.
 */
package com.instacart.instashopper.v2.performance;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class ISPerfLeaderboard implements Serializable {
    private static final long serialVersionUID = -9164322414498496625L;

    @JsonProperty("title") public String leaderBoardTitle;
    @JsonProperty("drivers_shown") public List<ISDriverShown> drivers;
    @JsonProperty("drivers_count") public int driversCount;
    @JsonProperty("driver_index") public int driverIndex;
    @JsonProperty("truncate_index") public int truncateIndex;

    /**
     * One shown leaderboard entry; speed is kept as the string the JSON supplies rather than as a
     * number.
     */
    public static class ISDriverShown implements Serializable {
        private static final long serialVersionUID = -599316195551569176L;
        @JsonProperty("shopper") public String shopperName;
        @JsonProperty("speed") public String shopperSpeed;
        @JsonProperty("rank") public int rank;
    }
}
