/*
 * Holds one string id for a task.
 */
package com.instacart.instashopper.v2.model;

public class ISAsanaTask {
    private String mId;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }
}
