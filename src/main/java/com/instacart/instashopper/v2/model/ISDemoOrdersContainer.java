/*
 * A two-level Serializable list with no logic: the container holds warehouses, and each warehouse
 * holds a name and its own demo deliveries. Both lists start empty rather than null, so code can
 * iterate them before anything is set. A setter replaces the list outright, so passing null makes
 * the matching getter return null.
 */
package com.instacart.instashopper.v2.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The training list: demo deliveries grouped by the warehouse that offers them.
 */
public class ISDemoOrdersContainer implements Serializable {
    /**
     * The getter hands out this same list, so adding to what it returns changes the container.
     */
    private List<DemoWarehouse> mWarehouses = new ArrayList<>();

    public List<DemoWarehouse> getWarehouses() {
        return mWarehouses;
    }

    public void setWarehouses(List<DemoWarehouse> warehouses) {
        mWarehouses = warehouses;
    }

    public static class DemoWarehouse implements Serializable {
        private String mName;
        /**
         * Starts empty like the outer list, so a warehouse with no deliveries has an empty list,
         * not null.
         */
        private List<DemoDelivery> mOrderDeliveries = new ArrayList<>();

        public String getName() {
            return mName;
        }

        public void setName(String name) {
            mName = name;
        }

        public List<DemoDelivery> getOrderDeliveries() {
            return mOrderDeliveries;
        }

        public void setOrderDeliveries(List<DemoDelivery> orderDeliveries) {
            mOrderDeliveries = orderDeliveries;
        }
    }

    /**
     * One demo delivery; its id is the order_delivery_id that fetches the training batch.
     */
    public static class DemoDelivery implements Serializable {
        private long mId;
        private String mName;
        /**
         * Batch type, comment and items are free text that nothing here parses or checks; items is
         * one string, not a list.
         */
        private String mBatchType;
        private String mComment;
        private String mItems;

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

        public String getBatchType() {
            return mBatchType;
        }

        public void setBatchType(String batchType) {
            mBatchType = batchType;
        }

        public String getComment() {
            return mComment;
        }

        public void setComment(String comment) {
            mComment = comment;
        }

        public String getItems() {
            return mItems;
        }

        public void setItems(String items) {
            mItems = items;
        }
    }
}
