// Stand-in for the Realm database (io.realm, Realm Java 2.x API): Realm is native-only and no usable version is served.
package io.realm;

import io.realm.internal.Row;

import java.util.List;

/** What a generated proxy knows of its Realm and row. */
public final class ProxyState<E extends RealmModel> {
    private final E model;
    private boolean underConstruction = true;
    private BaseRealm realm;
    private Row row;
    private boolean acceptDefaultValue;
    private List<String> excludeFields;

    public ProxyState(E model) {
        this.model = model;
    }

    public BaseRealm getRealm$realm() { return realm; }
    public void setRealm$realm(BaseRealm realm) { this.realm = realm; }
    public Row getRow$realm() { return row; }
    public void setRow$realm(Row row) { this.row = row; }
    public boolean getAcceptDefaultValue$realm() { return acceptDefaultValue; }
    public void setAcceptDefaultValue$realm(boolean acceptDefaultValue) { this.acceptDefaultValue = acceptDefaultValue; }
    public List<String> getExcludeFields$realm() { return excludeFields; }
    public void setExcludeFields$realm(List<String> excludeFields) { this.excludeFields = excludeFields; }
    public boolean isUnderConstruction() { return underConstruction; }
    public void setConstructionFinished() { underConstruction = false; }
}
