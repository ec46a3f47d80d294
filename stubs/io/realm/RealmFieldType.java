// Stand-in for the Realm database (io.realm, Realm Java 2.x API): Realm is native-only and no usable version is served.
package io.realm;

/** Column types named by the generated proxies. */
public enum RealmFieldType {
    INTEGER, BOOLEAN, STRING, DATE, OBJECT, LIST
}
