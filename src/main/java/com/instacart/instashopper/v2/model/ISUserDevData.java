/*
 * Holds lists of warehouses and delivery addresses for a user.
 */
package com.instacart.instashopper.v2.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class ISUserDevData implements Serializable {

    /**
     * Both lists start empty, so the getters return non-null lists unless a setter passes null.
     */
    private List<ISWarehouse> mWarehouses = new ArrayList<>();
    private List<ISOrderDeliveryAddress> mAddresses = new ArrayList<>();

    public ISUserDevData() {

    }

    public List<ISWarehouse> getWarehouses() {
        return mWarehouses;
    }

    public void setWarehouses(List<ISWarehouse> warehouses) {
        mWarehouses = warehouses;
    }

    public List<ISOrderDeliveryAddress> getAddresses() {
        return mAddresses;
    }

    public void setAddresses(List<ISOrderDeliveryAddress> addresses) {
        mAddresses = addresses;
    }
}
