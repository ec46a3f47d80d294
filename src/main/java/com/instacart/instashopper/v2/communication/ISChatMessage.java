/*
 * Persists one chat message in Realm with its sender details, body, optional image, read flag and
 * the topic it belongs to. It can also build an unsaved message from a push notification. Messages
 * sort by creation time through compareTo and count as equal when their ids match. Public
 * accessors delegate to realmGet$/realmSet$ pairs so a Realm proxy can stand behind them, and
 * ISChatConversation.deleteCascade() calls this class's deleteCascade(), which removes the linked
 * image before the message.
 */
package com.instacart.instashopper.v2.communication;

import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.instacart.instashopper.v2.model.ISChatIface;
import com.instacart.instashopper.v2.model.ISUserKt;

import io.realm.ISChatMessageRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;
import java.util.Map;

import timber.log.Timber;

@RealmClass
public class ISChatMessage implements Comparable<ISChatMessage>, ISChatIface, ISChatMessageRealmProxyInterface, RealmModel {
    private static final String TAG = ISChatMessage.class.getSimpleName();

    /**
     * Builds a chat message from a push alert of the form "name: body" and its url.
     * @param pAlert push alert text
     * @param pUrl push url, its last path segment is the topic id
     * @return the message, partially filled if the push could not be parsed
     */
    public static ISChatMessage fromPush(String pAlert, String pUrl) {
        // The creation time is set before parsing, so even a message from an unparseable push has
        // a date for sorting.
        ISChatMessage msg = new ISChatMessage();
        msg.setCreatedAt(new Date());
        try {
            // The type depends only on whether the url contains "Region" anywhere; any other url,
            // including a different letter case, gives "OrderDelivery".
            msg.setTopicType(pUrl.contains("Region") ? "Region" : "OrderDelivery");
            // The last path segment must be a decimal number, e.g. a path ending in "/42" gives
            // topic id 42; anything else throws and is caught below, leaving only the type set.
            msg.setTopicId(Long.parseLong(Uri.parse(pUrl).getLastPathSegment()));
            // Splitting with limit 2 keeps later colons in the body, e.g. "Shopper: on my way: 5
            // min" gives "on my way: 5 min". An alert without a colon throws here, leaving the
            // body and sender unset.
            msg.setBody(pAlert.split(":", 2)[1].trim());
            // Only the first piece is used, so splitting without a limit still yields the same
            // name, "Shopper" in the example above.
            String name = pAlert.split(":")[0].trim();
            msg.setSenderName(name);
            String initials = ISUserKt.getInitials(name);
            msg.setSenderInitials(initials);
        } catch (Exception e) {
           // Any failure, including a null url or alert, is logged as a warning with both inputs.
           // The message is still returned, with whatever fields were set before the failing step.
           Timber.tag(TAG).w(new IllegalStateException("could not unmarshall chat from push. url="+pUrl+", alert="+pAlert, e),"");
        }
        return msg;
    }

    /**
     * Server id. equals compares only this value, and fromPush never sets it, so messages built
     * from pushes all share id 0 and are equal to one another.
     */
    private long mId;
    private long mSenderId;
    private Date mCreatedAt;
    private String mBody;
    private String mSenderType;
    private String mSenderName;
    private String mSenderInitials;
    private boolean mRead;
    private String mImageUrl;
    /**
     * Fallback source for getImageUrl() when mImageUrl is null; deleteCascade() removes it
     * together with the message.
     */
    private ISImage mImage;
    private String mSenderAvatarUrl;
    private String mSenderDescription;
    private boolean mFromCustomer;
    private long mTopicId;
    private String mTopicType; // one of [OrderDelivery, Region]

    /**
     * Proxy instances receive their Realm object context here; plain instances keep values in
     * their own fields.
     */
    public ISChatMessage(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int compareTo(ISChatMessage pISChatMessage) {
        // Orders by creation time, oldest first; both dates must be non-null or a
        // NullPointerException is thrown, and the other message's date is read through its getter.
        return realmGet$mCreatedAt().compareTo(pISChatMessage.getCreatedAt());
    }

    @Override
    @JsonIgnore
    public Date getMessageDate() {
        // Messages are dated by creation time alone, unlike conversations, which prefer a window
        // end.
        return realmGet$mCreatedAt();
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
        // Messages carry no extra parameters, so interface callers receive null.
        return null;
    }

    @Override
    public boolean equals(Object pObject) {
        // Identity is the id alone, so two copies of the same message with different read flags or
        // bodies are equal.
        return pObject != null && (pObject instanceof ISChatMessage) && realmGet$mId() == ((ISChatMessage) pObject).getId();
    }

    public String getSenderName() {
        return realmGet$mSenderName();
    }

    public void setSenderName(String pSenderName) {
        realmSet$mSenderName(pSenderName);
    }

    public String getSenderInitials() {
        return realmGet$mSenderInitials();
    }

    public void setSenderInitials(String pSenderInitials) {
        realmSet$mSenderInitials(pSenderInitials);
    }

    public String getBody() {
        return realmGet$mBody();
    }

    public void setBody(String pBody) {
        realmSet$mBody(pBody);
    }

    public Date getCreatedAt() {
        return realmGet$mCreatedAt();
    }

    public void setCreatedAt(Date pCreatedAt) {
        realmSet$mCreatedAt(pCreatedAt);
    }

    public String getSenderType() {
        return realmGet$mSenderType();
    }

    public void setSenderType(String pSenderType) {
        realmSet$mSenderType(pSenderType);
    }

    public boolean isRead() {
        return realmGet$mRead();
    }

    public void setRead(boolean pRead) {
        realmSet$mRead(pRead);
    }

    @JsonIgnore
    public boolean isFromDriver() {
        // This is a case-sensitive match on the sender type; a null type gives false.
        return "Driver".equals(realmGet$mSenderType());
    }

    public long getId() {
        return realmGet$mId();
    }

    public void setId(long pId) {
        realmSet$mId(pId);
    }

    public String getImageUrl() {
        // Prefers the direct url, then the linked image's url, e.g. mImageUrl null with an image
        // present returns that image's url; with neither, the result is null.
        return realmGet$mImageUrl() != null ? realmGet$mImageUrl() : ((realmGet$mImage() == null) ? null : realmGet$mImage().getUrl());
    }

    public void setImageUrl(String pImageUrl) {
        realmSet$mImageUrl(pImageUrl);
    }

    public long getSenderId() {
        return realmGet$mSenderId();
    }

    public void setSenderId(long pSenderId) {
        realmSet$mSenderId(pSenderId);
    }

    public String getSenderDescription() {
        return realmGet$mSenderDescription();
    }

    public void setSenderDescription(String pSenderDescription) {
        realmSet$mSenderDescription(pSenderDescription);
    }

    public String getSenderAvatarUrl() {
        return realmGet$mSenderAvatarUrl();
    }

    public void setSenderAvatarUrl(String pSenderAvatarUrl) {
        realmSet$mSenderAvatarUrl(pSenderAvatarUrl);
    }

    public boolean isFromCustomer() {
        return realmGet$mFromCustomer();
    }

    public void setFromCustomer(boolean pFromCustomer) {
        realmSet$mFromCustomer(pFromCustomer);
    }

    public ISImage getImage() {
        return realmGet$mImage();
    }

    public void setImage(ISImage pImage) {
        realmSet$mImage(pImage);
    }

    /**
     * Package-private, so only code in this package, such as ISChatConversation.deleteCascade(),
     * removes messages this way. The image goes first because the link cannot be read once the
     * message is deleted.
     */
    void deleteCascade() {
        if (realmGet$mImage() != null) {
            RealmObject.deleteFromRealm(realmGet$mImage());
        }
        RealmObject.deleteFromRealm(this);
    }

    /**
     * Backing-field accessors; the public getters and setters route through these rather than
     * touching the fields.
     */
    @Override
    public String realmGet$mBody() {
        return mBody;
    }

    @Override
    public Date realmGet$mCreatedAt() {
        return mCreatedAt;
    }

    @Override
    public boolean realmGet$mFromCustomer() {
        return mFromCustomer;
    }

    @Override
    public long realmGet$mId() {
        return mId;
    }

    @Override
    public ISImage realmGet$mImage() {
        return mImage;
    }

    @Override
    public String realmGet$mImageUrl() {
        return mImageUrl;
    }

    @Override
    public boolean realmGet$mRead() {
        return mRead;
    }

    @Override
    public String realmGet$mSenderAvatarUrl() {
        return mSenderAvatarUrl;
    }

    @Override
    public String realmGet$mSenderDescription() {
        return mSenderDescription;
    }

    @Override
    public long realmGet$mSenderId() {
        return mSenderId;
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
    public String realmGet$mSenderType() {
        return mSenderType;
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
    public void realmSet$mBody(String mBody) {
        this.mBody = mBody;
    }

    @Override
    public void realmSet$mCreatedAt(Date mCreatedAt) {
        this.mCreatedAt = mCreatedAt;
    }

    @Override
    public void realmSet$mFromCustomer(boolean mFromCustomer) {
        this.mFromCustomer = mFromCustomer;
    }

    @Override
    public void realmSet$mId(long mId) {
        this.mId = mId;
    }

    @Override
    public void realmSet$mImage(ISImage mImage) {
        this.mImage = mImage;
    }

    @Override
    public void realmSet$mImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
    }

    @Override
    public void realmSet$mRead(boolean mRead) {
        this.mRead = mRead;
    }

    @Override
    public void realmSet$mSenderAvatarUrl(String mSenderAvatarUrl) {
        this.mSenderAvatarUrl = mSenderAvatarUrl;
    }

    @Override
    public void realmSet$mSenderDescription(String mSenderDescription) {
        this.mSenderDescription = mSenderDescription;
    }

    @Override
    public void realmSet$mSenderId(long mSenderId) {
        this.mSenderId = mSenderId;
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
    public void realmSet$mSenderType(String mSenderType) {
        this.mSenderType = mSenderType;
    }

    @Override
    public void realmSet$mTopicId(long mTopicId) {
        this.mTopicId = mTopicId;
    }

    @Override
    public void realmSet$mTopicType(String mTopicType) {
        this.mTopicType = mTopicType;
    }
}
