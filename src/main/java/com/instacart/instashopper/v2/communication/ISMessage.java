/*
 * A Realm-stored message record holding a subject, three forms of body text, a read flag and two
 * dates, and it is also Serializable. It has only plain getters and setters with no logic. COL_ID
 * and COL_UNREAD hold field names, so Realm queries can refer to those fields by name.
 */
package com.instacart.instashopper.v2.communication;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.io.Serializable;
import java.util.Date;

@RealmClass
public class ISMessage implements RealmModel, Serializable {

    /**
     * These strings must match the private field names exactly, because Realm resolves query field
     * names against the fields themselves. Renaming either field without updating its constant
     * makes such queries fail at runtime.
     */
    public static final String COL_ID = "mId";
    public static final String COL_UNREAD = "mUnread";

    /**
     * Realm keeps mId unique among stored ISMessage records, so two messages with the same id
     * cannot both be stored.
     */
    @PrimaryKey
    private long mId;
    private String mSubject;
    private String mBody;
    private String mBodyHtml;
    private String mSnippet;
    private boolean mUnread;
    private Date mPublishAt;
    private Date mCreatedAt;

    /**
     * New messages start unread until setUnread(false) is called.
     */
    public ISMessage() {
        mUnread = true;
    }

    public long getId() {
        return this.mId;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public String getSubject() {
        return this.mSubject;
    }

    public void setSubject(String subject) {
        this.mSubject = subject;
    }

    public String getBody() {
        return this.mBody;
    }

    public void setBody(String body) {
        this.mBody = body;
    }

    public String getBodyHtml() {
        return this.mBodyHtml;
    }

    public void setBodyHtml(String bodyHtml) {
        this.mBodyHtml = bodyHtml;
    }

    public String getSnippet() {
        return this.mSnippet;
    }

    public void setSnippet(String snippet) {
        this.mSnippet = snippet;
    }

    public boolean isUnread() {
        return this.mUnread;
    }

    public void setUnread(boolean unread) {
        this.mUnread = unread;
    }

    public Date getPublishAt() {
        return this.mPublishAt;
    }

    public void setPublishAt(Date publishAt) {
        this.mPublishAt = publishAt;
    }

    public Date getCreatedAt() {
        return this.mCreatedAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.mCreatedAt = createdAt;
    }
}
