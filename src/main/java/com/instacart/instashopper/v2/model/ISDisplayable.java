/*
 * Contract for anything shown as a line item: its item, display price (resolved from Resources),
 * quantity both as text and as a number, styled name and primary image URL.
 */
package com.instacart.instashopper.v2.model;

import android.content.res.Resources;

import java.io.Serializable;

public interface ISDisplayable extends Serializable
{
    ISItem getItem();
    String getDisplayPrice(Resources rs);
    String getDisplayQuantity();
    double getQuantity();
    CharSequence getFormattedDisplayName();
    String getPrimaryImageUrl();
}
