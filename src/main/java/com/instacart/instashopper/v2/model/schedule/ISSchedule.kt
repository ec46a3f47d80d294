/*
 * Holds schedule data as a mutable, Java-serializable bean: scheduled shifts and availabilities,
 * scheduling-tier and vacation flags, role, zone and location lists with a primary pick for each,
 * and hourly pay text.
 */
package com.instacart.instashopper.v2.model.schedule

import com.instacart.instashopper.v2.model.ISRole
import com.instacart.instashopper.v2.model.ISWarehouseLocation
import com.instacart.instashopper.v2.model.ISZone
import com.instacart.instashopper.v2.model.schedule.availability.ISScheduledAvailabilities
import com.instacart.instashopper.v2.model.schedule.shift.ISScheduledShifts
import java.io.Serializable

class ISSchedule : Serializable {

    var shifts: ISScheduledShifts? = null
    var availability: ISScheduledAvailabilities? = null
    var schedulingTierPeriodAfterFirstWeek: Boolean = false
    var schedulingTierSecondWeekStartDate: String? = null
    var currentlyOnVacation: Boolean = false
    /**
     * This field and upcomingWeek can be assigned only from code in the same module, while every
     * other field is publicly writable.
     */
    var currentWeek: ISScheduledShifts? = null
        internal set
    var upcomingWeek: ISScheduledShifts? = null
        internal set

    var availabilityEnabled: Boolean = false
    /**
     * Lists start empty rather than null, so callers can iterate them before any values are
     * assigned.
     */
    var roles: List<ISRole> = ArrayList()
    var zones: List<ISZone> = ArrayList()
    var warehouseLocation: List<ISWarehouseLocation> = ArrayList()
    /**
     * Primary picks stay null until set, and nothing here ties them to an entry of the matching
     * list.
     */
    var primaryRole: ISRole? = null
    var primaryZone: ISZone? = null
    var primaryWarehouseLocation: ISWarehouseLocation? = null

    var hourlyPayDescription: String? = null
    var hourlyPayHelpUrl: String? = null
}
