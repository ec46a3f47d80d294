/*
 * Declares one getter and one setter for each of the sticky alert's ten stored fields, each setter
 * taking its getter's return type; three of the fields hold other model objects rather than plain
 * values.
 */
package io.realm;

import java.util.Date;

/** The field accessors of ISInAppStickyAlert, as Realm's generated code names them. */
public interface ISInAppStickyAlertRealmProxyInterface {
    /**
     * The banner, conversation and message accessors take and return other model types rather than
     * strings, numbers or dates.
     */
    public com.instacart.instashopper.v2.push.ISInAppStickyAlertBanner realmGet$mBanner();
    public long realmGet$mBatchId();
    public com.instacart.instashopper.v2.communication.ISChatConversation realmGet$mConversation();
    /**
     * Both timestamps use java.util.Date, while the two ids use primitive longs.
     */
    public Date realmGet$mCreatedAt();
    public Date realmGet$mExpireAt();
    public long realmGet$mId();
    public com.instacart.instashopper.v2.push.ISInAppStickyAlertMessage realmGet$mMessage();
    public String realmGet$mType();
    public String realmGet$mUUID();
    public String realmGet$mUrl();
    public void realmSet$mBanner(com.instacart.instashopper.v2.push.ISInAppStickyAlertBanner value);
    public void realmSet$mBatchId(long value);
    public void realmSet$mConversation(com.instacart.instashopper.v2.communication.ISChatConversation value);
    public void realmSet$mCreatedAt(Date value);
    public void realmSet$mExpireAt(Date value);
    public void realmSet$mId(long value);
    public void realmSet$mMessage(com.instacart.instashopper.v2.push.ISInAppStickyAlertMessage value);
    public void realmSet$mType(String value);
    public void realmSet$mUUID(String value);
    public void realmSet$mUrl(String value);
}
