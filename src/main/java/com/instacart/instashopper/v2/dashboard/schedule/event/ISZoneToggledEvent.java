/*
 * Event carrying a zone and whether it is now checked. ISAvailabilityZoneFragment adds the zone to
 * the day's list when it is checked and removes it otherwise.
 */
package com.instacart.instashopper.v2.dashboard.schedule.event;

import com.instacart.instashopper.v2.model.ISZone;

public class ISZoneToggledEvent {

    private ISZone mZone;

    private boolean mChecked;

    public ISZoneToggledEvent(ISZone zone, boolean checked) {
        mZone = zone;
        mChecked = checked;
    }

    public ISZone getZone() {
        return mZone;
    }

    public boolean isChecked() {
        return mChecked;
    }
}
