/*
 * Bundles inbox messages and communication sections into one Serializable value.
 */
package com.instacart.instashopper.v2.communication;

import com.instacart.instashopper.v2.model.ISCommunicationSection;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Inbox messages and communication sections.
 */
public class ISCommunication implements Serializable {
    /**
     * Both lists start as the shared immutable empty list, so getters return non-null until a
     * setter passes null, and adding to a default list throws UnsupportedOperationException.
     */
    private List<ISMessage> mInbox = Collections.emptyList();
    private List<ISCommunicationSection> mSections = Collections.emptyList();

    public List<ISMessage> getInbox() {
        return mInbox;
    }

    public void setInbox(List<ISMessage> inbox) {
        this.mInbox = inbox;
    }

    public List<ISCommunicationSection> getSections() {
        return mSections;
    }

    public void setSections(List<ISCommunicationSection> sections) {
        this.mSections = sections;
    }
}
