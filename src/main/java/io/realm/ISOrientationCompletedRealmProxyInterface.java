package io.realm;

import java.util.Date;

/** The field accessors of ISOrientationCompleted, as Realm's generated code names them. */
public interface ISOrientationCompletedRealmProxyInterface {
    public Date realmGet$completedAt();
    public String realmGet$identifier();
    public void realmSet$completedAt(Date value);
    public void realmSet$identifier(String value);
}
