/*
 * Serializable holder of translation and rotation arrays. Getters and setters pass the array
 * references themselves, so editing an element through one reference changes it for every holder.
 */
package com.instacart.instashopper.v2.model;

import java.io.Serializable;

public class ISPose implements Serializable {

    private double[] mTranslation;
    private double[] mRotation;

    public double[] getTranslation() {
        return mTranslation;
    }

    public void setTranslation(double[] translation) {
        this.mTranslation = translation;
    }

    public double[] getRotation() {
        return mRotation;
    }

    public void setRotation(double[] rotation) {
        this.mRotation = rotation;
    }

}
