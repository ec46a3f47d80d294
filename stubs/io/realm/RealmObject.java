// Stand-in for the Realm database (io.realm, Realm Java 2.x API): Realm is native-only and no usable version is served.
package io.realm;

/** The static helpers on model objects: a stored object is managed, and invalid once deleted. */
public abstract class RealmObject implements RealmModel {

    /** Deletes the stored object from its Realm; an object that no Realm holds is refused. */
    public static <E extends RealmModel> void deleteFromRealm(E object) {
        RealmStore store = RealmStore.holding(object);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.remove(object);
    }

    /** False once the object was deleted from its Realm; an object never stored is valid. */
    public static <E extends RealmModel> boolean isValid(E object) {
        return object != null && !RealmStore.isDeleted(object);
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return RealmStore.holding(object) != null;
    }
}
