package com.instacart.instashopper.v2.model;

import java.io.Serializable;

/**
 * A state the profile screen offers: its name is listed, its code is written to the profile.
 */
public class ISState implements Serializable {
    private String mName;
    private String mCode;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }
}
