/*
 * Holds one chat entry for display and serialization: the text, an image URL, the sender, the
 * source, the time, and read state. from() converts a server-side ISChatMessage into this shape.
 * Equality, hashing and ordering are defined on a few fields only, so collections and sorts treat
 * entries by identity and time. Setters other than setImageTmp are package-private, so only code
 * in this package changes an entry after it is built.
 */
package com.instacart.instashopper.v2.customer;

import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.instacart.instashopper.v2.communication.ISChatMessage;
import com.instacart.instashopper.v2.model.ISSender;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(value = {"mImageTmp"})
public class ISChatLog implements Serializable, Comparable<ISChatLog> {

    private String mContent;
    private Date mTimestamp;
    private long mId;
    private ISSender mSender;
    private String mSource;
    private String mImageUrl;
    private String mIconType;
    private boolean mFromCurrentShopper;
    private Date mReadAt;
    // Holds a local image Uri for the current session only. It is transient, so Java serialization
    // skips it, and the class-level ignore keeps Jackson from writing it.
    private transient Uri mImageTmp;

    @JsonIgnore
    public static ISChatLog from(ISChatMessage chat) {
        // The message's content, image URL, sender fields and creation time are copied. Icon type,
        // read time and mFromCurrentShopper keep their defaults, which are null, null and false.
        ISChatLog chatLog = new ISChatLog();
        chatLog.setContent(chat.getBody());
        chatLog.setImageUrl(chat.getImageUrl());

        ISSender sender = new ISSender();
        sender.setAvatarUrl(chat.getSenderAvatarUrl());
        sender.setDescription(chat.getSenderDescription());
        sender.setId(chat.getSenderId());
        sender.setName(chat.getSenderName());

        chatLog.setSender(sender);
        // Source is always "shopper" here. For the id, message id 42 becomes the string "142" and
        // then the long 142. If the joined string is 20 digits or more, or contains a minus sign,
        // Long.parseLong throws NumberFormatException.
        chatLog.setSource("shopper");
        // id is the chat message id with a leading "1"
        chatLog.setId(Long.parseLong("1" + chat.getId()));
        chatLog.setTimestamp(chat.getCreatedAt());

        return chatLog;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR-ing its high and low halves. It then mixes in
        // sender, source and timestamp with multiplier 31, which are the same four fields equals
        // compares, so equal entries hash alike.
        int result = (int) (getId() ^ (getId() >>> 32));
        result = 31 * result + (getSender() != null ? getSender().hashCode() : 0);
        result = 31 * result + (getSource() != null ? getSource().hashCode() : 0);
        result = 31 * result + (getTimestamp() != null ? getTimestamp().hashCode() : 0);
        return result;
    }

    @Override
    public int compareTo(ISChatLog otherObject) {
        // The comparison is reversed (other against this), so an ascending sort puts newer entries
        // first. For example, if this entry is 10:00 and the other is 11:00, the result is
        // positive, so this entry sorts after. A null timestamp on either side throws
        // NullPointerException.
        return otherObject.getTimestamp().compareTo(this.mTimestamp);
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ISChatLog chatLog = (ISChatLog) o;

        // Content, image URL, icon type, read time and the current-shopper flag are ignored. Two
        // entries differing only in those fields count as equal.
        return getId() == chatLog.getId() &&
                (getSender() != null ? getSender().equals(chatLog.getSender()) : chatLog.getSender() == null) &&
                (getSource() != null ? getSource().equals(chatLog.getSource()) : chatLog.getSource() == null) &&
                (getTimestamp() != null ? getTimestamp().equals(chatLog.getTimestamp()) : chatLog.getTimestamp() == null);
    }

    void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    public Uri getImageTmp() {
        return this.mImageTmp;
    }

    public void setImageTmp(Uri tmpImage) {
        this.mImageTmp = tmpImage;
    }

    public ISSender getSender() {
        return this.mSender;
    }

    void setSender(ISSender sender) {
        this.mSender = sender;
    }

    public long getId() {
        return this.mId;
    }

    void setId(long id) {
        this.mId = id;
    }

    public String getContent() {
        return this.mContent;
    }

    void setContent(String content) {
        this.mContent = content;
    }

    public Date getTimestamp() {
        return this.mTimestamp;
    }

    void setTimestamp(Date timestamp) {
        this.mTimestamp = timestamp;
    }

    public String getSource() {
        return this.mSource;
    }

    void setSource(String source) {
        this.mSource = source;
    }

    public String getIconType() {
        return this.mIconType;
    }

    void setIconType(String iconType) {
        this.mIconType = iconType;
    }

    public boolean isFromCurrentShopper() {
        return this.mFromCurrentShopper;
    }

    void setFromCurrentShopper(boolean fromCurrentShopper) {
        this.mFromCurrentShopper = fromCurrentShopper;
    }

    Date getReadAt() {
        return this.mReadAt;
    }

    void setReadAt(Date readAt) {
        this.mReadAt = readAt;
    }

}
