/*
 * Groups one chat conversation's data: a summary of the other participant, the message list, the
 * related delivery and the batch id. fromChatIface builds a fresh container from any ISChatIface,
 * starting with an empty message list and filling the summary from the item's string params; the
 * batch id stays 0 and the delivery stays null until set.
 */
package com.instacart.instashopper.v2.model;

import com.instacart.instashopper.v2.communication.ISChatMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ISChatMessagesContainer implements Serializable
{
    /**
     * Display details of the message sender: name, initials, descriptive details, state and avatar
     * URL; every field may be null.
     */
    public static class UserSummary implements Serializable
    {
        private String mSenderName;
        private String mSenderInitials;
        private String mSenderDetails;
        private String mState;
        private String mSenderAvatarUrl;

        public String getSenderName() { return mSenderName; }
        public void setSenderName(String senderName) { mSenderName = senderName; }
        public String getSenderInitials() { return mSenderInitials; }
        public void setSenderInitials(String initials) { mSenderInitials = initials; }
        public String getSenderDetails() { return mSenderDetails; }
        public void setSenderDetails(String details) { mSenderDetails = details; }
        public String getState() { return mState; }
        public void setState(String state) { mState = state; }
        public String getSenderAvatarUrl() { return mSenderAvatarUrl; }
        public void setSenderAvatarUrl(String url) { mSenderAvatarUrl = url; }
    }

    private UserSummary mUserSummary;
    private List<ISChatMessage> mMessages;
    private ISOrderDelivery mDelivery;
    private long mBatchId;

    public UserSummary getUserSummary() { return mUserSummary; }
    public void setUserSummary(UserSummary userSummary) { mUserSummary = userSummary; }
    public List<ISChatMessage> getMessages() { return mMessages; }
    public void setMessages(List<ISChatMessage> messages) { mMessages = messages; }
    public long getBatchId() { return mBatchId; }
    public void setBatchId(long batchId) { mBatchId = batchId; }
    public ISOrderDelivery getDelivery() { return mDelivery; }
    public void setDelivery(ISOrderDelivery delivery) { mDelivery = delivery; }

    public static ISChatMessagesContainer fromChatIface(ISChatIface chatIface)
    {
        ISChatMessagesContainer chatMessagesContainer = new ISChatMessagesContainer();
        // Starts with an empty, mutable list so callers can add messages without a null check.
        chatMessagesContainer.setMessages(new ArrayList<ISChatMessage>());

        UserSummary userSummary = new UserSummary();
        Map<String, String> params = chatIface.getParams();
        // With no params the summary stays empty but is still attached, so getUserSummary does not
        // return null for a container built here.
        if (params != null)
        {
            userSummary.setSenderAvatarUrl(params.get("sender_avatar_url"));
            String senderName = params.get("sender_name");
            userSummary.setSenderName(senderName);

            if (senderName != null)
            {
                // Initials come from the first two space-separated words: "Jane Smith" gives "JS"
                // and "Mary Ann Lee" gives "MA". A one-word name, or two spaces in a row that
                // leave an empty second piece, leaves the initials null.
                String[] namePieces = senderName.split(" ");
                if (namePieces.length > 1 && namePieces[0].length() > 0 && namePieces[1].length() > 0)
                {
                    userSummary.setSenderInitials(namePieces[0].substring(0, 1) + namePieces[1].substring(0, 1));
                }
            }
        }
        chatMessagesContainer.setUserSummary(userSummary);
        return chatMessagesContainer;
    }
}
