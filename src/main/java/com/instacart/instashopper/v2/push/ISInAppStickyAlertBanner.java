/*
 * Realm-stored record of a sticky in-app alert banner, filled from the JSON keys "timestamp" and
 * "title" and keyed by a parent UUID that the package sets through its package-private setter.
 */
package com.instacart.instashopper.v2.push;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.Date;

@RealmClass
public class ISInAppStickyAlertBanner implements RealmModel {

    @JsonProperty("timestamp")
    private Date mTimestamp;
    @JsonProperty("title")
    private String mTitle;
    /**
     * As the primary key, this allows at most one stored banner per parent UUID.
     */
    @PrimaryKey
    private String mParentUUID;

    Date getTimestamp() {
        return mTimestamp;
    }

    void setTimestamp(Date timestamp) {
        mTimestamp = timestamp;
    }

    String getTitle() {
        return mTitle;
    }

    void setTitle(String title) {
        mTitle = title;
    }

    String getParentUUID() {
        return mParentUUID;
    }

    void setParentUUID(String UUID) {
        mParentUUID = UUID;
    }
}
