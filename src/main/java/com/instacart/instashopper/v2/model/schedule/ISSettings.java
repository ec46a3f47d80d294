/*
 * Holds scheduling preferences: whether split shifts are allowed, target hours per day and per
 * week, and the choices offered for each. The weekly choices map an hours value to its display
 * label, and findHoursPerWeek reverses that lookup from a label back to hours. toMap turns the
 * whole object into a key/value map using the mapper the API object supplies.
 */
package com.instacart.instashopper.v2.model.schedule;

import com.instacart.instashopper.v2.api.ISDbApi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ISSettings implements Serializable {
    private boolean mAllowSplitShifts;
    private double mHoursPerDay;
    private double mHoursPerWeek;
    private List<Double> mHoursPerDayOptions = new ArrayList<>();
    /**
     * Keyed by hours value, with the display label as the value; it is a HashMap, so key iteration
     * order is unspecified.
     */
    private Map<Double, String> mHoursPerWeekOptions = new HashMap<>();

    public double getHoursPerDay() {
        return mHoursPerDay;
    }

    public void setHoursPerDay(double hoursPerDay) {
        mHoursPerDay = hoursPerDay;
    }

    public double getHoursPerWeek() {
        return mHoursPerWeek;
    }

    public void setHoursPerWeek(double hoursPerWeek) {
        mHoursPerWeek = hoursPerWeek;
    }

    public boolean isAllowSplitShifts() {
        return mAllowSplitShifts;
    }

    public void setAllowSplitShifts(boolean allowSplitShifts) {
        mAllowSplitShifts = allowSplitShifts;
    }

    public List<Double> getHoursPerDayOptions() {
        return mHoursPerDayOptions;
    }

    public void setHoursPerDayOptions(List<Double> hoursPerDayOptions) {
        mHoursPerDayOptions = hoursPerDayOptions;
    }

    public Map<Double, String> getHoursPerWeekOptions() {
        return mHoursPerWeekOptions;
    }

    public void setHoursPerWeekOptions(Map<Double, String> hoursPerWeekOptions) {
        mHoursPerWeekOptions = hoursPerWeekOptions;
    }

    // Looks up the hours value whose label matches the given text; 0 if none does.
    public double findHoursPerWeek(String text){

        // A null text never matches, so the scan falls through to 0. With options {20.0: "20 hrs",
        // 30.0: "30 hrs"}, the text "30 hrs" returns 30.0. If two keys share a label, map
        // iteration order decides which one is returned.
        for(double key : mHoursPerWeekOptions.keySet()){
            if(text != null && text.equals(mHoursPerWeekOptions.get(key))){
                return key;
            }
        }

        return 0;
    }

    /**
     * convertValue builds the map from this object's public getters, so both option collections
     * become entries alongside the scalar settings.
     */
    public Map<String, Object> toMap(ISDbApi api){
        return api.getMapper().convertValue(this, Map.class);
    }
}
