/*
 * Holds one batch's id, its time window, its customer and its shopper as plain get/set fields with
 * no checks, so nothing here ensures the window start comes before its end.
 */
package com.instacart.instashopper.v2.model.dashboard;

import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.instashopper.v2.model.ISUser;

import java.io.Serializable;
import java.util.Date;

public class ISCbtBatch implements Serializable {

    private long mId;
    /**
     * Date is mutable and the getters return the stored instance, so changing a returned Date
     * changes this batch's window.
     */
    private Date mWindowStartsAt;
    private Date mWindowEndsAt;
    private ISUser mCustomer;
    private ISDriver mShopper;

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public Date getWindowStartsAt() {
        return mWindowStartsAt;
    }

    public void setWindowStartsAt(Date windowStartsAt) {
        this.mWindowStartsAt = windowStartsAt;
    }

    public Date getWindowEndsAt() {
        return mWindowEndsAt;
    }

    public void setWindowEndsAt(Date windowEndsAt) {
        this.mWindowEndsAt = windowEndsAt;
    }

    public ISUser getCustomer() {
        return mCustomer;
    }

    public void setCustomer(ISUser customer) {
        this.mCustomer = customer;
    }

    public ISDriver getShopper() {
        return mShopper;
    }

    public void setShopper(ISDriver shopper) {
        mShopper = shopper;
    }
}
