package io.realm;

/** The field accessors of ISInAppStickyAlertMessage, as Realm's generated code names them. */
public interface ISInAppStickyAlertMessageRealmProxyInterface {
    public String realmGet$mBody();
    public String realmGet$mHeader();
    public String realmGet$mParentUUID();
    public void realmSet$mBody(String value);
    public void realmSet$mHeader(String value);
    public void realmSet$mParentUUID(String value);
}
