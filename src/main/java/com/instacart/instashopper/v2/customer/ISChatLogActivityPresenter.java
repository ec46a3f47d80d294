/*
 * Tracks who the other chat party is and whether they may be contacted, and turns that into screen
 * text. setChatPayload is the only method that changes either field. Before any payload arrives,
 * the toolbar title and the do-not-contact text fall back to generic strings, and contact is
 * allowed.
 */
package com.instacart.instashopper.v2.customer;

import android.content.Context;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISSender;
import com.instacart.instashopper.v2.network.ISChatPayload;
import com.instacart.library.util.ILC;

import java.util.Iterator;
import java.util.List;

public class ISChatLogActivityPresenter {
    /**
     * Starts true, so contact is allowed until a payload says otherwise.
     */
    private boolean mCanContactCustomer = true;
    private ISSender mOtherUser = null;

    String getDoNotContactText(Context pContext) {
        // Without a known customer the message names a generic customer string instead of a first
        // name.
        String sender = (mOtherUser == null)? pContext.getString(R.string.text_customer) : mOtherUser.getFirstName();
        return pContext.getString(R.string.is_oclog_donotcontact_1, sender);
    }

    boolean canContactCustomer() {
        return mCanContactCustomer;
    }

    String getToolbarTitle(Context pContext) {
        if(mOtherUser == null) {
            return pContext.getString(R.string.text_chat);
        } else {
            return pContext.getString(R.string.chatlog_title_toolbar, mOtherUser.getFirstName());
        }
    }

    void setChatPayload(final ISChatPayload pChatResponse) {
        mOtherUser = pChatResponse.getCustomer();
        // A payload with no customer nulls mOtherUser but leaves the flag at its previous value:
        // true on the first call, or whatever the last payload decided.
        if(mOtherUser != null) {
            mCanContactCustomer = mOtherUser.isNotificationEnabled();
        }
        // Disabled notifications still allow contact if any log entry counts as a chat per
        // ISChatLogPresenter; the loop stops at the first such entry.
        if (!mCanContactCustomer) {
            List<ISChatLog> logList = pChatResponse.getChatLogs();
            if(ILC.size(logList) != 0) {
                for (ISChatLog iter : logList) {
                    if(new ISChatLogPresenter(iter).isAChat()) {
                        //if the log already holds a chat then we can contact the customer
                        mCanContactCustomer = true;
                        break;
                    }
                }
            }
        }
    }
}
