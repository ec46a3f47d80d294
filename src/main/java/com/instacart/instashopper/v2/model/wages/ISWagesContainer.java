/*
 * Holds a list of ISWageWeek pay periods and a total of hours worked as one serializable object.
 */
package com.instacart.instashopper.v2.model.wages;

import java.io.Serializable;
import java.util.List;

public class ISWagesContainer implements Serializable {
    /**
     * Has no initializer, so getPayPeriods returns null until setPayPeriods runs.
     */
    private List<ISWageWeek> mPayPeriods;
    private double mHoursWorked;

    public List<ISWageWeek> getPayPeriods() {
        return mPayPeriods;
    }

    public void setPayPeriods(List<ISWageWeek> mPayPeriods) {
        this.mPayPeriods = mPayPeriods;
    }

    public double getHoursWorked() {
        return mHoursWorked;
    }

    public void setHoursWorked(double mHoursWorked) {
        this.mHoursWorked = mHoursWorked;
    }
}
