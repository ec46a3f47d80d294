/*
 * Menu entry data made of a title and a link string; its only behaviour turns the link into an
 * Android Uri.
 */
package com.instacart.instashopper.v2.model;

import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.instacart.instashopper.v2.util.ISApplicationUrlUtil;

import java.io.Serializable;

/**
 * A drawer menu entry: its title and the app link it opens (e.g. "#batches").
 */
public class ISDriverSubmenuEntry implements Serializable {
    private String mTitle;
    private String mUrl;

    /**
     * Leaves both fields null for the setters to fill.
     */
    public ISDriverSubmenuEntry() {
    }

    public ISDriverSubmenuEntry(String url) {
        mUrl = url;
    }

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

    @JsonIgnore
    public Uri toInstashopperUri() {
        // ISApplicationUrlUtil rewrites the link before parsing, and JsonIgnore keeps this method
        // out of JSON.
        return Uri.parse(ISApplicationUrlUtil.toInstashopperUrl(mUrl));
    }
}
