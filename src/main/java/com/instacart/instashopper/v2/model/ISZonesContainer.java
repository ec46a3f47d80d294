/*
 * Pairs a shopper with a list of zones; the list starts empty rather than null, though setZones
 * accepts any list, null included.
 */
package com.instacart.instashopper.v2.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ISZonesContainer implements Serializable {

    private ISDriver mShopper;
    private List<ISZone> mZones = new ArrayList<>();

    public ISDriver getShopper() {
        return mShopper;
    }

    public void setShopper(ISDriver shopper) {
        this.mShopper = shopper;
    }

    public List<ISZone> getZones() {
        return mZones;
    }

    public void setZones(List<ISZone> zones) {
        this.mZones = zones;
    }
}
