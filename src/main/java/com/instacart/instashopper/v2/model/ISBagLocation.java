/*
 * A single bag placed in a storage location, with its location type, an optional name, and when
 * and how it was found. Found state is set by markFound, which stamps the time from ISTrueTime and
 * records whether a scanner or a forced mark did it. Bags sort by location type order and count as
 * equal when their mIndex matches.
 */
package com.instacart.instashopper.v2.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.util.ISTrueTime;

import java.io.Serializable;
import java.util.Date;

public class ISBagLocation implements Serializable, Comparable<ISBagLocation> {

    private static final String FOUND_VIA_SCANNER = "scanner";
    private static final String FOUND_VIA_FORCE_MARK = "force_mark";

    private BagLocationType mLocationType;
    private String mLocationName;
    /**
     * Null means the bag has not been found yet; isFound reads only this field.
     */
    private Date mFoundAt;
    private String mFoundVia;
    /**
     * Identity of the bag within its list; equals compares only this value.
     */
    private int mIndex;
    private long mOrderDeliveryId;

    public BagLocationType getLocationType() {
        return mLocationType;
    }

    public void setLocationType(BagLocationType locationType) {
        mLocationType = locationType;
    }

    @Nullable public String getLocationName() {
        return mLocationName;
    }

    public void setLocationName(String locationName) {
        mLocationName = locationName;
    }

    @Nullable
    public Date getFoundAt() {
        return mFoundAt;
    }

    public void setFoundAt(Date foundAt) {
        mFoundAt = foundAt;
    }

    @Nullable
    public String getFoundVia() {
        return mFoundVia;
    }

    public void setFoundVia(String foundVia) {
        mFoundVia = foundVia;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public long getOrderDeliveryId() {
        return mOrderDeliveryId;
    }

    public void setOrderDeliveryId(long orderDeliveryId) {
        mOrderDeliveryId = orderDeliveryId;
    }

    @JsonIgnore
    public boolean isFound() {
        return mFoundAt != null;
    }

    public boolean isFoundViaScanner() {
        // A bag whose mFoundVia says scanner but whose mFoundAt is null still counts as not found
        // here.
        return isFound() && FOUND_VIA_SCANNER.equals(mFoundVia);
    }

    @JsonIgnore
    public void markFound(ISTrueTime trueTime, boolean viaScanner) {
        mFoundAt = trueTime.now();
        mFoundVia = viaScanner
                ? FOUND_VIA_SCANNER
                : FOUND_VIA_FORCE_MARK;
    }

    @Override
    public int compareTo(@NonNull ISBagLocation another) {
        // Sorts by enum order, shelf then fridge then freezer. For example shelf (0) against
        // freezer (2) gives -2, so shelf comes first.
        return mLocationType.getIndex() - another.mLocationType.getIndex();
    }

    @Override
    public boolean equals(Object other) {
        // Two bags with the same index are equal even if their type, name or found state differ.
        // ISBags.retainAll depends on this.
        return other instanceof ISBagLocation
                && this.mIndex == ((ISBagLocation) other).getIndex();
    }

    public enum BagLocationType {
        shelf(R.string.text_shelf),
        fridge(R.string.text_fridge),
        freezer(R.string.text_freezer);

        public final @StringRes
        int labelResId;

        BagLocationType(@StringRes int labelResId) {
            this.labelResId = labelResId;
        }

        public int getIndex() {
            return indexOf(this);
        }

        public static int indexOf(BagLocationType bagLocationType) {
            for (int i = 0; i < BagLocationType.values().length; i++) {
                if (BagLocationType.values()[i] == bagLocationType) {
                    return i;
                }
            }
            // A value not among the constants, which can only be null, gets length + 1, so with
            // three types it returns 4 and sorts after all real types.
            return BagLocationType.values().length + 1;
        }
    }
}
