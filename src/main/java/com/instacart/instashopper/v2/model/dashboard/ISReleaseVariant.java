/*
 * Pairs a download URL with a list of variant id strings. The list starts empty, and setVariantIds
 * stores the given list itself.
 */
package com.instacart.instashopper.v2.model.dashboard;

import java.io.Serializable;
import java.util.ArrayList;

public class ISReleaseVariant implements Serializable {
    private String mDownloadUrl;
    private ArrayList<String> mVariantIds = new ArrayList<>();

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.mDownloadUrl = downloadUrl;
    }

    public ArrayList<String> getVariantIds() {
        return mVariantIds;
    }

    public void setVariantIds(ArrayList<String> variantIds) {
        this.mVariantIds = variantIds;
    }
}
