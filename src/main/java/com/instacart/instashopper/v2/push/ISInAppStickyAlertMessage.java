/*
 * Realm-stored header and body of a sticky in-app alert, read from the JSON keys "header" and
 * "body" and keyed by a parent UUID. Besides its package-private accessors, it implements the
 * Realm proxy interface with methods that read and write the same three fields directly, so both
 * sets of accessors see identical state.
 */
package com.instacart.instashopper.v2.push;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.realm.ISInAppStickyAlertMessageRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class ISInAppStickyAlertMessage implements ISInAppStickyAlertMessageRealmProxyInterface, RealmModel{

    @JsonProperty("body")
    public String mBody;
    @JsonProperty("header")
    public String mHeader;
    /**
     * This primary key has no JSON name, so it is set only through a setter, and it allows at most
     * one stored message per parent UUID.
     */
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

    @Override
    public String realmGet$mBody() {
        return mBody;
    }

    @Override
    public String realmGet$mHeader() {
        return mHeader;
    }

    @Override
    public String realmGet$mParentUUID() {
        return mParentUUID;
    }

    @Override
    public void realmSet$mBody(String value) {
        mBody = value;
    }

    @Override
    public void realmSet$mHeader(String value) {
        mHeader = value;
    }

    @Override
    public void realmSet$mParentUUID(String value) {
        mParentUUID = value;
    }
}
