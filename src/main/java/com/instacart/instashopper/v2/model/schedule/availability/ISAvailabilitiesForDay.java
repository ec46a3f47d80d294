/*
 * Groups the availability hours of one day with that day's zones. The availability list starts
 * empty, while the zone list stays null until setZones is called, so callers must null-check
 * getZones.
 */
package com.instacart.instashopper.v2.model.schedule.availability;

import com.instacart.instashopper.v2.model.ISZone;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ISAvailabilitiesForDay implements Serializable {
    private Date mDay;
    private List<ISAvailabilityHour> mAvailabilities = new ArrayList<>();
    private List<ISZone> mZones;

    public Date getDay() {
        return mDay;
    }

    public void setDay(Date day) {
        mDay = day;
    }

    public List<ISAvailabilityHour> getAvailabilities() {
        return mAvailabilities;
    }

    public void setAvailabilities(List<ISAvailabilityHour> availabilities) {
        mAvailabilities = availabilities;
    }

    public List<ISZone> getZones() {
        return mZones;
    }

    public void setZones(List<ISZone> zones) {
        mZones = zones;
    }
}
