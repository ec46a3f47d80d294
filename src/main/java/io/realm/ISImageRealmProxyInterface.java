package io.realm;

/** The field accessors of ISImage, as Realm's generated code names them. */
public interface ISImageRealmProxyInterface {
    public String realmGet$mUrl();
    public void realmSet$mUrl(String value);
}
