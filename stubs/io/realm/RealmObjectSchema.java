// Stand-in for the Realm database (io.realm, Realm Java 2.x API): Realm is native-only and no usable version is served.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

/** The fields of one class, as the generated proxies declare them. */
public final class RealmObjectSchema {
    private final String className;
    private final Map<String, RealmFieldType> fields = new LinkedHashMap<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public RealmObjectSchema add(String fieldName, RealmFieldType type, boolean primary, boolean indexed, boolean required) {
        fields.put(fieldName, type);
        return this;
    }

    public RealmObjectSchema add(String fieldName, RealmFieldType type, RealmObjectSchema linkedTo) {
        fields.put(fieldName, type);
        return this;
    }
}
