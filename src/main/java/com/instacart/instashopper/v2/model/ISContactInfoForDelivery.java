/*
 * Jackson wrapper whose only content is the shallow delivery found under the JSON key
 * order_delivery.
 */
package com.instacart.instashopper.v2.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ISContactInfoForDelivery implements Serializable
{
    private ISShallowOrderDelivery mShallowOrderDelivery;

    /**
     * Both the getter and the setter are bound to order_delivery, so reading and writing use the
     * same key.
     */
    @JsonProperty("order_delivery")
    public ISShallowOrderDelivery getShallowOrderDelivery()
    {
        return mShallowOrderDelivery;
    }

    @JsonProperty("order_delivery")
    public void setShallowOrderDelivery(ISShallowOrderDelivery delivery)
    {
        mShallowOrderDelivery = delivery;
    }
}
