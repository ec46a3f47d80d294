/*
 * Holds the people tied to a delivery: any number of shift leads, one CBT driver and one picker,
 * each set separately and null until set.
 */
package com.instacart.instashopper.v2.model;

public class ISDeliveryShoppersContainer
{
    /**
     * The array is stored and returned as given, not copied.
     */
    private ISDriver[] mShiftLeads;
    private ISDriver mCbt;
    private ISDriver mPicker;

    public ISDriver[] getShiftLeads()
    {
        return mShiftLeads;
    }

    public void setShiftLeads(ISDriver[] shiftLeads)
    {
        mShiftLeads = shiftLeads;
    }

    public ISDriver getCbt()
    {
        return mCbt;
    }

    public void setCbt(ISDriver cbt)
    {
        mCbt = cbt;
    }

    public ISDriver getPicker()
    {
        return mPicker;
    }

    public void setPicker(ISDriver picker)
    {
        mPicker = picker;
    }
}
