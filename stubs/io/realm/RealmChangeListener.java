// Stand-in for the Realm database (io.realm, Realm Java 2.x API): Realm is native-only and no usable version is served.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T element);
}
