package com.instacart.instashopper.v2.customer;

public class ISChatLogPresenter {
    private ISChatLog mChatLog;

    ISChatLogPresenter(ISChatLog chatLog) {
        this.mChatLog = chatLog;
    }

    /**
     * Returns true if the log was sent by a shopper or a customer.
     */
    public boolean isAChat() {
        String source = mChatLog.getSource();
        // Case-insensitive; a null source gives false.
        return "shopper".equalsIgnoreCase(source) || "customer".equalsIgnoreCase(source);
    }
}
