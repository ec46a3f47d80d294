/*
 * A Serializable map point record with plain getters and setters: float coordinates, an associated
 * id and type that together say what the point marks, and an optional description.
 */
package com.instacart.instashopper.v2.model;

import java.io.Serializable;

/**
 * A point on a store map: position in map units and the item or location it stands for.
 */
public class ISMapPoint implements Serializable {
    /**
     * Coordinates take any float; no range or unit check happens here.
     */
    private float mX;
    private float mY;
    /**
     * Id and type are stored separately, and nothing here checks that they agree.
     */
    private long mAssociatedId;
    private String mAssociatedType;
    private String mDescription;

    public float getX() {
        return mX;
    }

    public void setX(float x) {
        mX = x;
    }

    public float getY() {
        return mY;
    }

    public void setY(float y) {
        mY = y;
    }

    public long getAssociatedId() {
        return mAssociatedId;
    }

    public void setAssociatedId(long associatedId) {
        mAssociatedId = associatedId;
    }

    public String getAssociatedType() {
        return mAssociatedType;
    }

    public void setAssociatedType(String associatedType) {
        mAssociatedType = associatedType;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }
}
