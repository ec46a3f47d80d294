package com.instacart.instashopper.v2.model;

import java.io.Serializable;

/**
 * One FAQ page or video: a title and the address that shows it.
 */
public class ISFaq implements Serializable {
    private String mTitle;
    private String mUrl;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
