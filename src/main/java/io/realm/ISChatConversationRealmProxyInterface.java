/*
 * Declares a getter and a setter for each of the twelve persisted fields of a chat conversation,
 * under the realmGet$ and realmSet$ names that Realm accessors use; code reaches these fields by
 * casting a model object to this interface.
 */
package io.realm;

import com.instacart.instashopper.v2.communication.ISChatMessage;
import java.util.Date;

/** The field accessors of ISChatConversation, as Realm's generated code names them. */
public interface ISChatConversationRealmProxyInterface {
    public String realmGet$mCompoundId();
    /**
     * The last message is a linked ISChatMessage object, whose own accessors are declared in
     * ISChatMessageRealmProxyInterface.
     */
    public ISChatMessage realmGet$mLastMessage();
    public String realmGet$mSenderAvatarUrl();
    public String realmGet$mSenderInitials();
    public String realmGet$mSenderName();
    public String realmGet$mSenderRole();
    public Date realmGet$mSentAt();
    public long realmGet$mTopicId();
    public String realmGet$mTopicType();
    public int realmGet$mUnreadCount();
    public String realmGet$mWarehouse();
    public Date realmGet$mWindowEndsAt();
    public void realmSet$mCompoundId(String value);
    public void realmSet$mLastMessage(ISChatMessage value);
    public void realmSet$mSenderAvatarUrl(String value);
    public void realmSet$mSenderInitials(String value);
    public void realmSet$mSenderName(String value);
    public void realmSet$mSenderRole(String value);
    public void realmSet$mSentAt(Date value);
    public void realmSet$mTopicId(long value);
    public void realmSet$mTopicType(String value);
    public void realmSet$mUnreadCount(int value);
    public void realmSet$mWarehouse(String value);
    public void realmSet$mWindowEndsAt(Date value);
}
