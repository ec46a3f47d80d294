/*
 * Keeps one URL string for Realm; getUrl and setUrl go through the realmGet$ and realmSet$
 * accessors so that a Realm proxy subclass can serve them from its own storage.
 */
package com.instacart.instashopper.v2.communication;

import io.realm.ISImageRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm-persisted image attached to a chat message; the server sends it as "image": {"url": ...}.
 */
@RealmClass
public class ISImage implements ISImageRealmProxyInterface, RealmModel {

    private String mUrl;

    public ISImage() {
        // Only a proxy instance gets its object context injected.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getUrl() {
        return realmGet$mUrl();
    }

    public void setUrl(String pUrl) {
        realmSet$mUrl(pUrl);
    }

    @Override
    public String realmGet$mUrl() {
        return mUrl;
    }

    @Override
    public void realmSet$mUrl(String mUrl) {
        this.mUrl = mUrl;
    }
}
