/*
 * Declares a getter and setter for each of the message's eight stored fields: body and its HTML
 * form, snippet, subject, two dates, a long id and an unread flag.
 */
package io.realm;

import java.util.Date;

/** The field accessors of ISMessage, as Realm's generated code names them. */
public interface ISMessageRealmProxyInterface {
    public String realmGet$mBody();
    public String realmGet$mBodyHtml();
    public Date realmGet$mCreatedAt();
    public long realmGet$mId();
    public Date realmGet$mPublishAt();
    public String realmGet$mSnippet();
    public String realmGet$mSubject();
    /**
     * The unread flag is a primitive boolean, so it has no null state.
     */
    public boolean realmGet$mUnread();
    public void realmSet$mBody(String value);
    public void realmSet$mBodyHtml(String value);
    public void realmSet$mCreatedAt(Date value);
    public void realmSet$mId(long value);
    public void realmSet$mPublishAt(Date value);
    public void realmSet$mSnippet(String value);
    public void realmSet$mSubject(String value);
    public void realmSet$mUnread(boolean value);
}
