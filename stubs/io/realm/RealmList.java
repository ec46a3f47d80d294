// Stand-in for the Realm database (io.realm, Realm Java 2.x API): Realm is native-only and no usable version is served.
package io.realm;

import java.util.ArrayList;

/** A list field of a model: the objects it links to. */
public class RealmList<E extends RealmModel> extends ArrayList<E> {

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        if (objects == null) {
            throw new IllegalArgumentException("The objects argument cannot be null");
        }
        for (E object : objects) {
            add(object);
        }
    }
}
