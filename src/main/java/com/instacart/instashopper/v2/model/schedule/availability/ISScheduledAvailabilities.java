/*
 * Top-level container for scheduled availability: a list of days plus the settings that apply to
 * them. The day list starts empty, and settings stay null until set.
 */
package com.instacart.instashopper.v2.model.schedule.availability;

import com.instacart.instashopper.v2.model.schedule.ISSettings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ISScheduledAvailabilities implements Serializable {
    private List<ISScheduledAvailabilityDay> mDays = new ArrayList<>();
    private ISSettings mSettings;

    public List<ISScheduledAvailabilityDay> getDays() {
        return mDays;
    }

    public void setDays(List<ISScheduledAvailabilityDay> days) {
        mDays = days;
    }

    public ISSettings getSettings() {
        return mSettings;
    }

    public void setSettings(ISSettings settings) {
        mSettings = settings;
    }
}
