// Stand-in for the Realm database (io.realm, Realm Java 2.x API): Realm is native-only and no usable version is served.
package io.realm.internal;

/** The native file handle of a Realm. The stand-in has no file and no tables. */
public final class SharedRealm {
    private final String path;

    public SharedRealm(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean hasTable(String name) {
        return false;
    }

    public Table getTable(String name) {
        throw new UnsupportedOperationException("The in-memory stand-in has no native tables: " + name);
    }
}
