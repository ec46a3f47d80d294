/*
 * Serializable holder that pairs a list of chat logs with the customer sender. Its setters are
 * package-private, so only code in this package can fill it. Equality and hash code both come from
 * those two fields.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.customer.ISChatLog;
import com.instacart.instashopper.v2.model.ISSender;

import java.io.Serializable;
import java.util.List;

public class ISChatPayload implements Serializable {

    private List<ISChatLog> mChatLogs;
    private ISSender mCustomer;

    public List<ISChatLog> getChatLogs() {
        return mChatLogs;
    }

    void setChatLogs(List<ISChatLog> messages) {
        mChatLogs = messages;
    }

    /**
     * Two payloads are equal when both fields match, and two nulls in the same field count as a
     * match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ISChatPayload)) return false;

        ISChatPayload that = (ISChatPayload) o;

        if (getChatLogs() != null ? !getChatLogs().equals(that.getChatLogs()) : that.getChatLogs() != null)
            return false;
        return getCustomer() != null ? getCustomer().equals(that.getCustomer()) : that.getCustomer() == null;

    }

    @Override
    public int hashCode() {
        // A null field adds 0, so equal payloads give equal hashes as equals requires.
        int result = getChatLogs() != null ? getChatLogs().hashCode() : 0;
        result = 31 * result + (getCustomer() != null ? getCustomer().hashCode() : 0);
        return result;
    }

    public ISSender getCustomer() {
        return mCustomer;
    }

    void setCustomer(ISSender customer) {
        mCustomer = customer;
    }
}
