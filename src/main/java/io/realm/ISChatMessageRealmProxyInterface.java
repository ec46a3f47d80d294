/*
 * Declares a getter and a setter for each of the fifteen persisted fields of a chat message, under
 * Realm's realmGet$ and realmSet$ naming, so code can read and write them by casting a model
 * object to this interface.
 */
package io.realm;

import com.instacart.instashopper.v2.communication.ISImage;
import java.util.Date;

/** The field accessors of ISChatMessage, as Realm's generated code names them. */
public interface ISChatMessageRealmProxyInterface {
    public String realmGet$mBody();
    public Date realmGet$mCreatedAt();
    public boolean realmGet$mFromCustomer();
    public long realmGet$mId();
    /**
     * The image is a linked ISImage object whose accessors are in ISImageRealmProxyInterface;
     * mImageUrl is a separate plain string field.
     */
    public ISImage realmGet$mImage();
    public String realmGet$mImageUrl();
    public boolean realmGet$mRead();
    public String realmGet$mSenderAvatarUrl();
    public String realmGet$mSenderDescription();
    public long realmGet$mSenderId();
    public String realmGet$mSenderInitials();
    public String realmGet$mSenderName();
    public String realmGet$mSenderType();
    public long realmGet$mTopicId();
    public String realmGet$mTopicType();
    public void realmSet$mBody(String value);
    public void realmSet$mCreatedAt(Date value);
    public void realmSet$mFromCustomer(boolean value);
    public void realmSet$mId(long value);
    public void realmSet$mImage(ISImage value);
    public void realmSet$mImageUrl(String value);
    public void realmSet$mRead(boolean value);
    public void realmSet$mSenderAvatarUrl(String value);
    public void realmSet$mSenderDescription(String value);
    public void realmSet$mSenderId(long value);
    public void realmSet$mSenderInitials(String value);
    public void realmSet$mSenderName(String value);
    public void realmSet$mSenderType(String value);
    public void realmSet$mTopicId(long value);
    public void realmSet$mTopicType(String value);
}
