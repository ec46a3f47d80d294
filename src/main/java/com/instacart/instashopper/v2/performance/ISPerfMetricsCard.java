/*
 * Serializable card model that Jackson fills from JSON. The "type" value picks a CardType, and the
 * other fields hold text, image and routing data, table rows, a leaderboard and order issues. The
 * adapter reads cardType to choose a layout, and each layout uses only some of the other fields.
 */
package com.instacart.instashopper.v2.performance;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

public class ISPerfMetricsCard implements Serializable {
    private static final long serialVersionUID = -6260422419642819852L;
    @JsonProperty("type") public CardType cardType;
    @JsonProperty("image_type") public String imageType;
    @JsonProperty("size") public String cardSize;
    @JsonProperty("image_url") public String imageUrl;
    @JsonProperty("title") public String title;
    @JsonProperty("subtitle") public String subtitle;
    @JsonProperty("detail_text") public String detailText;
    @JsonProperty("action") public String actionName;
    @JsonProperty("url") public String routingUrl;
    @JsonProperty("rows") public ArrayList<ISPerfLineItem> lineItems;
    @JsonProperty("leaderboard") public ISPerfLeaderboard leaderboard;
    @JsonProperty("order_issues") public ArrayList<ISPerfOrderIssue> orderIssues;


    /**
     * One table row with left and right text and a colour string. left and right are
     * package-private, but Jackson still fills them through their annotations.
     */
    public static class ISPerfLineItem implements Serializable {
        @JsonProperty("left") String left;
        @JsonProperty("right") String right;
        @JsonProperty("color") public String hexColor;
    }

    /**
     * The JSON names here must match the server's "type" strings exactly. The adapter gives each
     * constant its own layout except Default, which uses the fallback.
     */
    public enum CardType {
        @JsonProperty("default") Default,
        @JsonProperty("breakdown") Breakdown,
        @JsonProperty("action_only") ActionOnly,
        @JsonProperty("leaderboard") Leaderboard,
        @JsonProperty("separator") Separator,
        @JsonProperty("order_issues") OrderIssues,
        @JsonProperty("streak") Streak,
        @JsonProperty("aside") Aside
    }


}
