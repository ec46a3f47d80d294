package io.realm;

import java.util.Date;

/** The field accessors of ISInAppStickyAlertBanner, as Realm's generated code names them. */
public interface ISInAppStickyAlertBannerRealmProxyInterface {
    public String realmGet$mParentUUID();
    public Date realmGet$mTimestamp();
    public String realmGet$mTitle();
    public void realmSet$mParentUUID(String value);
    public void realmSet$mTimestamp(Date value);
    public void realmSet$mTitle(String value);
}
