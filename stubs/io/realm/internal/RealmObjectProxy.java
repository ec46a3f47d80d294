// Stand-in for the Realm database (io.realm, Realm Java 2.x API): Realm is native-only and no usable version is served.
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

/** Implemented by the generated proxies; the stand-in store keeps plain model objects and makes none. */
public interface RealmObjectProxy extends RealmModel {

    void realm$injectObjectContext();

    ProxyState realmGet$proxyState();

    /** A detached copy and the smallest depth it was made at. */
    class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
