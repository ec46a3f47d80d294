/*
 * Persists one in-app sticky alert in Realm, linking a banner, a message and a chat conversation
 * along with its timing and batch. Every read and write goes through the realmGet$/realmSet$
 * accessor pairs. A Realm-managed proxy can override these to reach stored data, while an
 * unmanaged instance uses its own fields. The constructor gives each new alert a random UUID
 * primary key, a creation time of now and a batch id of -1. deleteCascade removes the alert
 * together with the objects it links.
 */
package com.instacart.instashopper.v2.push;

import com.instacart.instashopper.v2.communication.ISChatConversation;
import com.instacart.instashopper.v2.ext.ISDateExt;

import io.realm.ISInAppStickyAlertRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;
import java.util.UUID;

import timber.log.Timber;

@RealmClass
public class ISInAppStickyAlert implements ISInAppStickyAlertRealmProxyInterface, RealmModel {

    /**
     * These constants name persisted fields for queries and must match the field names below
     * exactly.
     */
    public static final String COL_CONVERSATION        = "mConversation";
    public static final String COL_CREATED_AT          = "mCreatedAt";

    private static final int DEFAULT_EXPIRATION_MINUTES = 5;
    private static final String TAG                     = ISInAppStickyAlert.class.getSimpleName();

    @PrimaryKey
    String                       mUUID;
    public long                  mId;
    public String                mType;
    public String                mUrl;

    private Date                 mCreatedAt;
    private Date                 mExpireAt;
    private ISInAppStickyAlertBanner mBanner;
    private ISInAppStickyAlertMessage mMessage;
    private ISChatConversation   mConversation;
    private long                 mBatchId;

    public ISInAppStickyAlert() {
        // A managed proxy must have its Realm object context injected before the setter calls
        // below, so that those calls act on it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The -1 default stays until setBatchId is called.
        realmSet$mBatchId(-1L); //This is the default
        realmSet$mUUID(UUID.randomUUID().toString());
        realmSet$mCreatedAt(new Date());
    }

    public void deleteCascade() {
        RealmObject.deleteFromRealm(realmGet$mBanner());
        RealmObject.deleteFromRealm(realmGet$mMessage());
        // The conversation link is read before this alert is deleted, because a deleted managed
        // object can no longer be read.
        ISChatConversation conversation = realmGet$mConversation();
        RealmObject.deleteFromRealm(this);

        // The conversation is deleted last. Any Throwable it raises, including a
        // NullPointerException when no conversation is linked, is logged and swallowed, so the
        // alert, banner and message stay deleted.
        try {
            conversation.deleteCascade();
        } catch (Throwable t) {
            Timber.tag(TAG).w(t, "deleteCascade failed");
        }
    }

    String getUUID() {
        return realmGet$mUUID();
    }

    ISChatConversation getConversation() {
        return realmGet$mConversation();
    }

    void setConversation(ISChatConversation conversation) {
        realmSet$mConversation(conversation);
    }

    ISInAppStickyAlertMessage getMessage() {
        return realmGet$mMessage();
    }

    void setMessage(ISInAppStickyAlertMessage message) {
        realmSet$mMessage(message);
    }

    ISInAppStickyAlertBanner getBanner() {
        return realmGet$mBanner();
    }

    void setBanner(ISInAppStickyAlertBanner banner) {
        realmSet$mBanner(banner);
    }

    void setExpireAt(Date expireAt) {
        realmSet$mExpireAt(expireAt);
    }

    Date getExpireAt() {
        // When no expiry is stored, a default of now plus DEFAULT_EXPIRATION_MINUTES is computed
        // on each call and not saved. A call at 10:00 returns 10:05, and a later call returns a
        // later time.
        return realmGet$mExpireAt() != null ? realmGet$mExpireAt() : ISDateExt.addMinutes(new Date(), DEFAULT_EXPIRATION_MINUTES);
    }

    Long getBatchId() {
        return realmGet$mBatchId();
    }

    /**
     * The Long is unboxed into the long field, so passing null throws NullPointerException.
     */
    void setBatchId(Long batchId) {
        realmSet$mBatchId(batchId);
    }

    String getType() {
        return realmGet$mType();
    }

    String getUrl() {
        return realmGet$mUrl();
    }

    Long getId() {
        return realmGet$mId();
    }

    Date getCreatedAt() {
        return realmGet$mCreatedAt();
    }

    /**
     * The accessors from here down read and write the plain fields of an unmanaged instance, and a
     * managed proxy overrides them.
     */
    @Override
    public ISInAppStickyAlertBanner realmGet$mBanner() {
        return mBanner;
    }

    @Override
    public long realmGet$mBatchId() {
        return mBatchId;
    }

    @Override
    public ISChatConversation realmGet$mConversation() {
        return mConversation;
    }

    @Override
    public Date realmGet$mCreatedAt() {
        return mCreatedAt;
    }

    @Override
    public Date realmGet$mExpireAt() {
        return mExpireAt;
    }

    @Override
    public long realmGet$mId() {
        return mId;
    }

    @Override
    public ISInAppStickyAlertMessage realmGet$mMessage() {
        return mMessage;
    }

    @Override
    public String realmGet$mType() {
        return mType;
    }

    @Override
    public String realmGet$mUUID() {
        return mUUID;
    }

    @Override
    public String realmGet$mUrl() {
        return mUrl;
    }

    @Override
    public void realmSet$mBanner(ISInAppStickyAlertBanner mBanner) {
        this.mBanner = mBanner;
    }

    @Override
    public void realmSet$mBatchId(long mBatchId) {
        this.mBatchId = mBatchId;
    }

    @Override
    public void realmSet$mConversation(ISChatConversation mConversation) {
        this.mConversation = mConversation;
    }

    @Override
    public void realmSet$mCreatedAt(Date mCreatedAt) {
        this.mCreatedAt = mCreatedAt;
    }

    @Override
    public void realmSet$mExpireAt(Date mExpireAt) {
        this.mExpireAt = mExpireAt;
    }

    @Override
    public void realmSet$mId(long mId) {
        this.mId = mId;
    }

    @Override
    public void realmSet$mMessage(ISInAppStickyAlertMessage mMessage) {
        this.mMessage = mMessage;
    }

    @Override
    public void realmSet$mType(String mType) {
        this.mType = mType;
    }

    @Override
    public void realmSet$mUUID(String mUUID) {
        this.mUUID = mUUID;
    }

    @Override
    public void realmSet$mUrl(String mUrl) {
        this.mUrl = mUrl;
    }
}
