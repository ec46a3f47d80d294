/*
 * Persists one chat conversation in Realm, keyed by a compound id of the form "topicType:topicId",
 * together with the sender's display data, unread count, two timestamps and a link to the latest
 * message. The public getters and setters go through realmGet$/realmSet$ pairs, so a Realm proxy
 * can supply the storage behind them. The key is not kept in step automatically: set the topic
 * type and id first, then call setCompoundId(). Equality and hashing use the same two topic values
 * as the key, and deleteCascade() removes the linked message before the conversation itself.
 */
package com.instacart.instashopper.v2.communication;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.instacart.instashopper.v2.model.ISChatIface;
import com.instacart.instashopper.v2.model.ISUserKt;

import io.realm.ISChatConversationRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Containing class for a chat conversation. Latest message included.
 * Primary key is built from the topic type and topic id.
 */
@RealmClass
public class ISChatConversation implements ISChatIface, ISChatConversationRealmProxyInterface, RealmModel {

    /**
     * Field-name strings for queries and sorts; each must match the private field it names below,
     * or lookups by that name stop finding the column.
     */
    public static final String COL_SENT_AT = "mSentAt";
    public static final String COL_PRIMARY_KEY = "mCompoundId";
    public static final String COL_UNREAD_COUNT = "mUnreadCount";
    /**
     * Key under which the compound id appears in JSON, which differs from the field name
     * mCompoundId.
     */
    public static final String COL_PRIMARY_KEY_NAME_IN_JSON = "compound_id";
    public static final String COL_TOPIC_ID = "mTopicId";
    public static final String COL_TOPIC_TYPE = "mTopicType";
    public static final String TABLE_NAME = "mConversations";

    /**
     * Returns null instead of failing when the name is null or empty, or when ISUserKt.getInitials
     * throws for any reason, so callers must handle null.
     */
    public static String getInitials(String name) {
        if (!TextUtils.isEmpty(name)) {
            try {
                return ISUserKt.getInitials(name);
            } catch (Exception e) {
                // let return null
            }
        }
        return null;
    }

    /**
     * Builds the primary key, e.g. ("Region", 42) gives "Region:42". Locale.US keeps the digits
     * ASCII when the device uses another default locale, and a null type yields "null:42".
     */
    public static String getCompoundId(String pTopicType, long pTopicId) {
        return String.format(Locale.US, "%s:%d",pTopicType, pTopicId);
    }

    /**
     * Realm requires a non-null value here, so setCompoundId() must run before the object is
     * stored.
     */
    @Required
    @PrimaryKey
    private String mCompoundId; // primary key
    private String mSenderAvatarUrl;
    private String mSenderInitials;
    private String mSenderName;
    private int mUnreadCount;
    private Date mSentAt;
    /**
     * When set, this takes precedence over mSentAt as the conversation's message date.
     */
    private Date mWindowEndsAt;
    private String mSenderRole;
    private long mTopicId;
    private String mTopicType;
    private String mWarehouse;
    /**
     * Link to the newest message; deleteCascade() removes it together with the conversation.
     */
    private ISChatMessage mLastMessage;

    /**
     * A proxy instance is given its Realm object context on construction; a plain instance skips
     * this and holds values in its own fields.
     */
    public ISChatConversation(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    @JsonIgnore
    public Date getMessageDate() {
        // Falls back to the sent time when no window end is set, e.g. windowEndsAt null and sentAt
        // 10:00 gives 10:00; if both are null, the result is null.
        return getWindowEndsAt()==null?getSentAt():getWindowEndsAt();
    }

    @Override
    public long getTopicId() {
        return realmGet$mTopicId();
    }

    public void setTopicId(long pTopicId) {
        realmSet$mTopicId(pTopicId);
    }

    @Override
    public String getTopicType() {
        return realmGet$mTopicType();
    }

    public void setTopicType(String pTopicType) {
        realmSet$mTopicType(pTopicType);
    }

    @Override
    public Map<String, String> getParams() {
        // Conversations carry no extra parameters, so callers of the interface receive null here.
        return null;
    }

    public String getCompoundId() {
        return realmGet$mCompoundId();
    }
    public void setCompoundId() {
        // Reads the current type and id, so calling it before both are set stores a key such as
        // "null:0" from the defaults; call it again after either value changes.
        realmSet$mCompoundId(getCompoundId(realmGet$mTopicType(), realmGet$mTopicId()));
    }
    public int getUnreadCount() {
        return realmGet$mUnreadCount();
    }
    public void setUnreadCount(int pUnreadCount) {
        realmSet$mUnreadCount(pUnreadCount);
    }

    public Date getWindowEndsAt() {
        return realmGet$mWindowEndsAt();
    }

    public void setWindowEndsAt(Date pWindowEndsAt) {
        realmSet$mWindowEndsAt(pWindowEndsAt);
    }

    public String getWarehouse() {
        return realmGet$mWarehouse();
    }

    public void setWarehouse(String pWarehouse) {
        realmSet$mWarehouse(pWarehouse);
    }

    public String getSenderName() {
        return realmGet$mSenderName();
    }

    public void setSenderName(String pSenderName) {
        realmSet$mSenderName(pSenderName);
    }

    public ISChatMessage getLastMessage() {
        return realmGet$mLastMessage();
    }

    public void setLastMessage(ISChatMessage pLastMessage) {
        realmSet$mLastMessage(pLastMessage);
    }

    public Date getSentAt() {
        return realmGet$mSentAt();
    }

    public void setSentAt(Date pSentAt) {
        realmSet$mSentAt(pSentAt);
    }

    public String getSenderRole() {
        return realmGet$mSenderRole();
    }

    public void setSenderRole(String pSenderRole) {
        realmSet$mSenderRole(pSenderRole);
    }

    public String getSenderAvatarUrl() {
        return realmGet$mSenderAvatarUrl();
    }

    public void setSenderAvatarUrl(String pFromAvatarUrl) {
        realmSet$mSenderAvatarUrl(pFromAvatarUrl);
    }

    public String getSenderInitials() {
        return realmGet$mSenderInitials();
    }

    public void setSenderInitials(String pFromInitials) {
        realmSet$mSenderInitials(pFromInitials);
    }

    public void deleteCascade() {
        if (realmGet$mLastMessage() != null) {
           // The linked message, and through it its image, is deleted first, while this object's
           // link can still be read.
           realmGet$mLastMessage().deleteCascade();
        }
        // After this call the instance can no longer be read or written.
        RealmObject.deleteFromRealm(this);
    }

    @Override
    public boolean equals(Object pObject) {
        // Equal only to another conversation with the same topic id and the same non-null topic
        // type; the compound id and all other fields are ignored.
        return pObject instanceof ISChatConversation &&
                realmGet$mTopicId() == ((ISChatConversation)pObject).realmGet$mTopicId()  &&
                (realmGet$mTopicType() != null && realmGet$mTopicType().equals(((ISChatConversation)pObject).realmGet$mTopicType()));
    }

    @Override
    public int hashCode() {
        // Mirrors equals by mixing the same two values, folding the id to 32 bits as Long.hashCode
        // does; e.g. topicId 5 with a null type gives 31 * 5 + 0 = 155.
        long topicId = realmGet$mTopicId();
        String topicType = realmGet$mTopicType();
        return 31 * (int) (topicId ^ (topicId >>> 32)) + (topicType == null ? 0 : topicType.hashCode());
    }

    @Override
    public String realmGet$mCompoundId() {
        return mCompoundId;
    }

    @Override
    public ISChatMessage realmGet$mLastMessage() {
        return mLastMessage;
    }

    @Override
    public String realmGet$mSenderAvatarUrl() {
        return mSenderAvatarUrl;
    }

    @Override
    public String realmGet$mSenderInitials() {
        return mSenderInitials;
    }

    @Override
    public String realmGet$mSenderName() {
        return mSenderName;
    }

    @Override
    public String realmGet$mSenderRole() {
        return mSenderRole;
    }

    @Override
    public Date realmGet$mSentAt() {
        return mSentAt;
    }

    @Override
    public long realmGet$mTopicId() {
        return mTopicId;
    }

    @Override
    public String realmGet$mTopicType() {
        return mTopicType;
    }

    @Override
    public int realmGet$mUnreadCount() {
        return mUnreadCount;
    }

    @Override
    public String realmGet$mWarehouse() {
        return mWarehouse;
    }

    @Override
    public Date realmGet$mWindowEndsAt() {
        return mWindowEndsAt;
    }

    @Override
    public void realmSet$mCompoundId(String mCompoundId) {
        this.mCompoundId = mCompoundId;
    }

    @Override
    public void realmSet$mLastMessage(ISChatMessage mLastMessage) {
        this.mLastMessage = mLastMessage;
    }

    @Override
    public void realmSet$mSenderAvatarUrl(String mSenderAvatarUrl) {
        this.mSenderAvatarUrl = mSenderAvatarUrl;
    }

    @Override
    public void realmSet$mSenderInitials(String mSenderInitials) {
        this.mSenderInitials = mSenderInitials;
    }

    @Override
    public void realmSet$mSenderName(String mSenderName) {
        this.mSenderName = mSenderName;
    }

    @Override
    public void realmSet$mSenderRole(String mSenderRole) {
        this.mSenderRole = mSenderRole;
    }

    @Override
    public void realmSet$mSentAt(Date mSentAt) {
        this.mSentAt = mSentAt;
    }

    @Override
    public void realmSet$mTopicId(long mTopicId) {
        this.mTopicId = mTopicId;
    }

    @Override
    public void realmSet$mTopicType(String mTopicType) {
        this.mTopicType = mTopicType;
    }

    @Override
    public void realmSet$mUnreadCount(int mUnreadCount) {
        this.mUnreadCount = mUnreadCount;
    }

    @Override
    public void realmSet$mWarehouse(String mWarehouse) {
        this.mWarehouse = mWarehouse;
    }

    @Override
    public void realmSet$mWindowEndsAt(Date mWindowEndsAt) {
        this.mWindowEndsAt = mWindowEndsAt;
    }

}
