package com.instacart.instashopper.v2.model;

import java.io.Serializable;

/**
 * A named location in a store (aisle, shelf); items sort by its rank.
 */
public class ISItemLocation implements Serializable {
    private long mId;
    private String mName;
    private long mRank;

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

    public long getRank() {
        return mRank;
    }

    public void setRank(long rank) {
        mRank = rank;
    }
}
