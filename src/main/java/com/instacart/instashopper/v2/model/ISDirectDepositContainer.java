/*
 * Serializable holder for direct deposit display details that Jackson fills: shopper name, bank
 * name and the last four bank digits.
 */
package com.instacart.instashopper.v2.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ISDirectDepositContainer implements Serializable
{
    @JsonProperty("shopper_name")
    public String shopperName;

    @JsonProperty("bank_last_4")
    public String bankLast4;

    @JsonProperty("bank_name")
    public String bankName;
}
