package com.instacart.instashopper.v2.model;

import java.io.Serializable;

/**
 * A shift role: key is the role type the server matches (e.g. "picker", "cbt"), name is shown.
 */
public class ISRole implements Serializable {
    private String mKey;
    private String mName;

    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }
}
