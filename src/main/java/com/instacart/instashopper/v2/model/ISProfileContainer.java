/*
 * Serializable bundle of a driver, a map of vehicle types and a list of states, all read and
 * replaced through plain accessors.
 */
package com.instacart.instashopper.v2.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ISProfileContainer implements Serializable {

    private ISDriver mDriver;
    /**
     * Both collections start empty rather than null. The getters return the stored objects
     * themselves, so callers edit the container's own map and list.
     */
    private HashMap<String, String> mVehicleTypes = new HashMap<>();
    private List<ISState> mStates = new ArrayList<>();

    public ISDriver getDriver() {
        return mDriver;
    }

    public void setDriver(ISDriver driver) {
        this.mDriver = driver;
    }

    public List<ISState> getStates() {
        return mStates;
    }

    public void setStates(List<ISState> states) {
        this.mStates = states;
    }

    public HashMap<String, String> getVehicleTypes() {
        return mVehicleTypes;
    }

    public void setVehicleTypes(HashMap<String, String> vehicleTypes) {
        this.mVehicleTypes = vehicleTypes;
    }

}
