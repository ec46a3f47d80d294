/*
 * Holds one order issue read from JSON by Jackson, with each field filled from the snake_case key
 * in its @JsonProperty. It is Serializable with a fixed serialVersionUID, so serialized instances
 * stay readable while the class stays compatible.
 */
package com.instacart.instashopper.v2.performance;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

public class ISPerfOrderIssue implements Serializable {
    private static final long serialVersionUID = -2542988057922400294L;

    @JsonProperty("date")           public Date date;
    @JsonProperty("category")       public String category;
    @JsonProperty("item_name")      public String itemName;
    @JsonProperty("item_image_url") public String itemImageUrl;
    @JsonProperty("color")          public String hexColor;
}
