package com.instacart.instashopper.v2.model;

import java.io.Serializable;

/**
 * A delivery zone, as the server sends it in zone, zones and primary_zone.
 */
public class ISZone implements Serializable {
    private long mId;
    private String mName;

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ISZone && ((ISZone) o).mId == mId;
    }

    @Override
    public int hashCode() {
        return (int) (mId ^ (mId >>> 32));
    }
}
