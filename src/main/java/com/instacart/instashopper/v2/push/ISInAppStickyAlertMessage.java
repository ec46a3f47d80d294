package com.instacart.instashopper.v2.push;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * Realm-stored alert text, filled from the JSON keys "body" and "header". The primary-key parent
 * UUID is never parsed and has to be set separately.
 */
@RealmClass
public class ISInAppStickyAlertMessage implements RealmModel{

    @JsonProperty("body")
    public String mBody;
    @JsonProperty("header")
    public String mHeader;
    @PrimaryKey
    private String mParentUUID;



    String getHeader() {
        return mHeader;
    }

    void setHeader(String header) {
        mHeader = header;
    }

    String getBody() {
        return mBody;
    }

    void setBody(String body) {
        mBody = body;
    }

    void setParentUUID(String UUID) {
        mParentUUID = UUID;
    }


}
