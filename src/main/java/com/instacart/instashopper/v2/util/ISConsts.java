/*
 * Shared constants grouped into nested interfaces by topic; fields in an interface are implicitly
 * public static final.
 */
package com.instacart.instashopper.v2.util;

public interface ISConsts {
  String HEADER_CONTENT_TYPE = "Content-Type";

  interface Shift {
    /**
     * 24*60*60*1000 = 86,400,000, which fits in an int before it is widened to long.
     */
    long CANCELATION_RELIABILITY_WARNING_DELAY = 24 * 60 * 60 * 1000; // 24 hours, in millis
  }

  interface ConfirmationDialogCode {
    int ITEM_REPLACEMENT = 1;
    int SCHEDULING_TIER_EDUCATION_MODAL = 2;
  }

  interface ItemAttribute {
    String GLUTEN_FREE = "Gluten Free";
    String KOSHER = "Kosher";
    String ORGANIC = "Organic";
    String VEGAN = "Vegan";
  }

  interface OrderHealth {
    float MAX_REFUNDED_RATIO_AVERAGE = 0.10f;
    float MAX_REFUNDED_RATIO_GOOD = 0.05f;
    float TIMER_ALERT_RATIO = 0.90f;
  }
}
