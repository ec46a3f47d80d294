/*
 * Realm-stored group of chat conversations under a title, where the title is the primary key.
 * setConversations copies the given conversations into a new RealmList with duplicates dropped,
 * and deleteCascade removes each conversation through its own deleteCascade before deleting the
 * section itself.
 */
package com.instacart.instashopper.v2.model;

import com.instacart.instashopper.v2.communication.ISChatConversation;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

@RealmClass
public class ISCommunicationSection implements RealmModel, Serializable
{
    @PrimaryKey
    private String mTitle;
    private RealmList<ISChatConversation> mConversations;

    public ISCommunicationSection() { }

    public String getTitle() { return mTitle; }
    public void setTitle(String title) { mTitle = title; }
    public List<ISChatConversation> getConversations() { return mConversations; }

    /**
     * Drops repeats by equals, keeping the first occurrence and the original order; the check
     * scans the growing list, so cost grows with the square of the input size.
     */
    public void setConversations(List<ISChatConversation> conversations)
    {
        List<ISChatConversation> dedupedConversations = new ArrayList<>();
        for (ISChatConversation conversation : conversations)
        {
            if (!dedupedConversations.contains(conversation)) { dedupedConversations.add(conversation); }
        }
        ISChatConversation[] toArray = dedupedConversations.toArray(new ISChatConversation[dedupedConversations.size()]);
        mConversations = new RealmList<>(toArray);
    }

    /**
     * Walks the conversations from last to first and deletes each one's children before removing
     * this section; deleteFromRealm needs a managed object inside an open write transaction.
     */
    public void deleteCascade()
    {
        ListIterator<ISChatConversation> li = mConversations.listIterator(mConversations.size());
        while (li.hasPrevious())
        {
            ISChatConversation c = li.previous();
            c.deleteCascade();
        }
        RealmObject.deleteFromRealm(this);
    }
}
