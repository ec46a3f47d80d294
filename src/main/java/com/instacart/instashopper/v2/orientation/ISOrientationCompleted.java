/*
 * Stores one completed orientation, keyed by identifier with its completion time, as a Realm model
 * that Jackson also maps from JSON. The public getters and setters go through the realmGet$ and
 * realmSet$ accessors, so a Realm proxy subclass can override those to read and write the database
 * while a plain instance uses its own fields.
 */
package com.instacart.instashopper.v2.orientation;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.instacart.library.util.ILDateUtil;

import io.realm.ISOrientationCompletedRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@RealmClass
public class ISOrientationCompleted implements RealmModel, ISOrientationCompletedRealmProxyInterface, Serializable {
    private static final long serialVersionUID = 223306976033711295L;

    /**
     * Names of the stored fields; the JSON key for completedAt is completed_at, not this name.
     */
    public static final String COL_PRIMARY_KEY = "identifier";
    public static final String COL_COMPLETED_AT = "completedAt";

    @PrimaryKey
    @JsonProperty(COL_PRIMARY_KEY)
    private String identifier;

    @JsonProperty("completed_at")
    private Date completedAt;

    public ISOrientationCompleted() {
        // Only a proxy instance gets its Realm object context here; a plain new instance skips it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getIdentifier() {
        return realmGet$identifier();
    }

    public void setIdentifier(String identifier) {
        realmSet$identifier(identifier);
    }

    public String getCompletedAt() {
        // Formats the date with a fixed pattern in UTC and the US locale, so the text does not
        // depend on the device's zone or language.
        return ILDateUtil.getDateAsString(realmGet$completedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", TimeZone.getTimeZone("UTC"), Locale.US);
    }

    public void setCompletedAt(Date completedAt) {
        realmSet$completedAt(completedAt);
    }

    @Override
    public Date realmGet$completedAt() {
        return completedAt;
    }

    @Override
    public String realmGet$identifier() {
        return identifier;
    }

    @Override
    public void realmSet$completedAt(Date completedAt) {
        this.completedAt = completedAt;
    }

    @Override
    public void realmSet$identifier(String identifier) {
        this.identifier = identifier;
    }
}
