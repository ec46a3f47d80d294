/*
 * Formats one warehouse location into three address strings, for display, for maps and for
 * navigation, each built from the location's parts with different fallbacks. String.format turns
 * any null part into the text "null".
 */
package com.instacart.instashopper.v2.model.presenter;

import com.instacart.instashopper.v2.model.ISWarehouseLocation;
import com.instacart.library.util.ILT;

public class ISWarehouseLocationPresenter {

    private final ISWarehouseLocation mWarehouseLocation;

    public ISWarehouseLocationPresenter(ISWarehouseLocation warehouseLocation) {
        mWarehouseLocation = warehouseLocation;
    }

    public String getDisplayAddress() {
        // The two-line street-and-city text is built before the call, whether or not the short
        // address ends up being used.
        return ILT.ifEmpty(mWarehouseLocation.getShortAddress(), String.format("%s\n%s",
                mWarehouseLocation.getStreet(),
                mWarehouseLocation.getCity()));
    }

    public String getMapAddress() {
        // A non-null full address is returned as is, even when empty; otherwise street and zip
        // code are joined with a comma.
        return mWarehouseLocation.getAddress() != null ? mWarehouseLocation.getAddress() : String.format("%s, %s",
                mWarehouseLocation.getStreet(),
                mWarehouseLocation.getZipCode());
    }

    public String getNavigationAddress() {
        // Has no fallback: always one line of street, city, state and zip code.
        return String.format("%s %s, %s %s",
                mWarehouseLocation.getStreet(),
                mWarehouseLocation.getCity(),
                mWarehouseLocation.getState(),
                mWarehouseLocation.getZipCode());
    }
}
