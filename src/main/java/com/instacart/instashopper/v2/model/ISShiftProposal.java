/*
 * Holds a shift proposal: its id, the zone it belongs to, whether it was accepted, and a message
 * for the acceptance.
 */
package com.instacart.instashopper.v2.model;

import java.io.Serializable;

public class ISShiftProposal implements Serializable {

    private long mId;
    /**
     * Defaults to false until setAccepted is called.
     */
    private boolean mAccepted;
    private String mAcceptMessage;
    private long mZoneId;

    public ISShiftProposal() {
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public boolean isAccepted() {
        return mAccepted;
    }

    public void setAccepted(boolean accepted) {
        mAccepted = accepted;
    }

    public String getAcceptMessage() {
        return mAcceptMessage;
    }

    public void setAcceptMessage(String acceptMessage) {
        mAcceptMessage = acceptMessage;
    }

    public long getZoneId() {
        return mZoneId;
    }

    public void setZoneId(long zoneId) {
        mZoneId = zoneId;
    }
}
