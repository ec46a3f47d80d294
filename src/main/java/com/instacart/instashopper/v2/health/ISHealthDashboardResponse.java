/*
 * Jackson-mapped record of one dashboard entry, with name, status and description kept as plain
 * strings under matching JSON keys.
 */
package com.instacart.instashopper.v2.health;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ISHealthDashboardResponse implements Serializable {
    @JsonProperty("name")
    public String name;
    @JsonProperty("status")
    public String status;
    @JsonProperty("description")
    public String description;

    private static final long serialVersionUID = 8574760780157425339L;
}
