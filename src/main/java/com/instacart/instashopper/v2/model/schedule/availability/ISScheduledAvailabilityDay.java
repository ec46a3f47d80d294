/*
 * One scheduled day: its date, a busy-hour flag, its availability blocks and zones, and whether it
 * falls on vacation. Both lists start empty rather than null. ISAvailabilityBlocks reads the
 * blocks and zones when it builds its output snapshot.
 */
package com.instacart.instashopper.v2.model.schedule.availability;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.instacart.instashopper.v2.model.ISZone;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ISScheduledAvailabilityDay implements Serializable {
    private Date mDate;
    private boolean mBusyHour;
    /**
     * Starts empty, so removeBlock and iteration work before setBlocks is called. A later
     * setBlocks(null) would break both.
     */
    private List<ISAvailabilityBlock> mBlocks = new ArrayList<>();
    private List<ISZone> mAvailabilityZones = new ArrayList<>();
    private boolean mIsOnVacation;

    public Date getDate() {
        return mDate;
    }

    public void setDate(Date date) {
        mDate = date;
    }

    public boolean getBusyHour() {
        return mBusyHour;
    }

    public void setBusyHour(boolean busyHour) {
        mBusyHour = busyHour;
    }

    public List<ISAvailabilityBlock> getBlocks() {
        return mBlocks;
    }

    public void setBlocks(List<ISAvailabilityBlock> blocks) {
        mBlocks = blocks;
    }

    public List<ISZone> getAvailabilityZones() {
        return mAvailabilityZones;
    }

    public void setAvailabilityZones(List<ISZone> availabilityZones) {
        mAvailabilityZones = availabilityZones;
    }

    public boolean isOnVacation() {
        return mIsOnVacation;
    }

    public void setOnVacation(boolean isOnVacation) {
        mIsOnVacation = isOnVacation;
    }

    @JsonIgnore
    public void removeBlock(ISAvailabilityBlock block) {
        mBlocks.remove(block);
    }
}
