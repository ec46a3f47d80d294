/*
 * Serializable holder for one week of earnings. Jackson fills it through the annotated constructor
 * parameters, mapping snake_case JSON keys onto the properties. Fields absent from the JSON keep
 * their defaults: null for the lists and dates, 0 for the cent total and hours. Every property is
 * a var, so the values can be changed after parsing.
 */
package com.instacart.instashopper.v2.earnings

import com.fasterxml.jackson.annotation.JsonProperty
import com.instacart.instashopper.v2.model.ISLineItem
import java.io.Serializable
import java.util.Date

data class ISWeeklyEarningsInfo(
    @param:JsonProperty(value = "daily_earnings")
    var dailyEarnings: List<ISDailyEarning>? = null,

    @param:JsonProperty(value = "delayed_earnings")
    var delayedEarnings: List<ISDailyEarning>? = null,

    @param:JsonProperty(value = "end_date")
    var endDate: Date? = null,

    @param:JsonProperty(value = "line_items")
    var lineItems: List<ISLineItem>? = null,

    @param:JsonProperty(value = "start_date")
    var startDate: Date? = null,

    @param:JsonProperty(value = "total_amount_cents")
    var totalAmountCents: Int = 0,

    @param:JsonProperty(value = "total_hours")
    var totalHours: Float = 0.toFloat()

) : Serializable {

  companion object {
    /**
     * Fixed version identifier for Java serialization of this class.
     */
    private val serialVersionUID = 7904272954830237572L
  }

}
