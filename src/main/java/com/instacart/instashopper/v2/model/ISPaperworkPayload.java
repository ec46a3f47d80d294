/*
 * Serializable pair of a URL and a completion time. Unlike ISPaperwork, the time is kept as a raw
 * string and never parsed here.
 */
package com.instacart.instashopper.v2.model;

import java.io.Serializable;

public class ISPaperworkPayload implements Serializable {

    private String mUrl;
    private String mCompletedAt;

    public String getUrl() {
        return mUrl;
    }

    public String getCompletedAt() {
        return mCompletedAt;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public void setCompletedAt(String completedAt) {
        this.mCompletedAt = completedAt;
    }

}
