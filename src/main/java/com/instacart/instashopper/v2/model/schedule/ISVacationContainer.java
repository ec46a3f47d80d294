/*
 * Wraps a list of vacations with a flag saying whether one is in effect. The list starts empty, so
 * getVacations returns null only after setVacations(null).
 */
package com.instacart.instashopper.v2.model.schedule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ISVacationContainer implements Serializable {
    private List<ISVacation> mVacations = new ArrayList<>();
    private boolean mIsOnVacation;

    public List<ISVacation> getVacations() {
        return mVacations;
    }

    public void setVacations(List<ISVacation> vacations) {
        mVacations = vacations;
    }

    public boolean getOnVacation() {
        return mIsOnVacation;
    }

    public void setOnVacation(boolean isOnVacation) {
        mIsOnVacation = isOnVacation;
    }
}
