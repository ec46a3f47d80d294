/*
 * Turns one list of sticky alerts into banner text and into the routing choices made on click.
 * populate fills four text views through ViewHolder. The other methods read the first alert's url
 * or type, or scan every alert for one shared conversation or batch. The list is the caller's own
 * and is sorted in place, so its order depends on whether populate has run. Methods that read
 * index 0 need a non-empty list.
 */
package com.instacart.instashopper.v2.push;

import android.content.res.Resources;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.communication.ISChatConversation;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISChatIface;
import com.instacart.library.util.ILC;
import com.instacart.library.util.ILT;

import io.realm.RealmObject;

import java.util.Collections;
import java.util.Date;
import java.util.List;

class ISInAppStickyAlertApiPresenter {
    private final List<ISInAppStickyAlert> mStickyAlerts;

    ISInAppStickyAlertApiPresenter(List<ISInAppStickyAlert> stickyAlerts) {
        mStickyAlerts = stickyAlerts;
    }

    /**
     * timestamp sorts the list before bannerTitle runs. bannerTitle and the calls after it,
     * including any later url or type checks, see the oldest alert at index 0.
     */
    public void populate(View alertContentView) {
        final Resources res = alertContentView.getResources();
        ViewHolder vh = new ViewHolder(alertContentView);
        String time = timestamp(res);
        vh.mHeaderTitle.setText(bannerTitle());
        vh.mHeaderTime.setText(time);
        vh.mFromTitle.setText(fromHeader(res));
        vh.mFromContent.setText(fromMessage(res));
    }

    String bannerTitle() {
        ISInAppStickyAlert stickyAlert = mStickyAlerts.get(0);
        return stickyAlert.getBanner().getTitle();
    }


    /**
     * Relative time of the most recent alert.
     */
    String timestamp(Resources res) {
        // A single alert needs no sorting. Several alerts are ordered oldest first by banner
        // timestamp, so with 10:00 and 10:05 the last index holds 10:05.
        int count = ILC.count(mStickyAlerts);
        if (count > 1) {
            //sort by timestamp
            Collections.sort(mStickyAlerts, (stickyAlert1, stickyAlert2) -> {
                Date alert1Date = stickyAlert1.getBanner().getTimestamp();
                Date alert2date = stickyAlert2.getBanner().getTimestamp();
                return alert1Date.compareTo(alert2date);
            });
        }
        // Last alert is the most recent
        Date timestamp = mStickyAlerts.get(count - 1).getBanner().getTimestamp();
        String relative = DateUtils.getRelativeTimeSpanString(timestamp.getTime(),
                new Date().getTime(),
                DateUtils.SECOND_IN_MILLIS).toString();
        // A relative string that starts with a zero count, such as "0 seconds ago", is replaced
        // with the text_now string.
        if (relative.startsWith("0")) {
            relative = res.getString(R.string.text_now);
        }
        return relative;
    }

    /**
     * Returns the header when all alerts share it: A, A gives A, but A, A, B gives the
     * multiple-chats label. Null headers before the first non-null one are skipped, and an empty
     * list gives null.
     */
    String fromHeader(Resources res) {
        String from = null;
        for (ISInAppStickyAlert stickyAlert : mStickyAlerts) {
            String current = stickyAlert.getMessage().getHeader();
            if (from == null) {
                from = current;
            } else {
                if (!from.equals(current)) {
                    // Use the generic Multiple chats label
                    from = res.getString(R.string.text_multiple_chats);
                    break;
                }
            }
        }
        return from;
    }

    String fromMessage(Resources res) {
        int count = ILC.count(mStickyAlerts);
        // Several chat alerts collapse into a count, so three give text_chatmessages formatted
        // with 3. Otherwise the first alert's body is shown, even when several non-chat alerts are
        // queued.
        if (count > 1 && isChatAlert()) {
            return res.getString(R.string.text_chatmessages, count);
        }
        return mStickyAlerts.get(0).getMessage().realmGet$mBody();
    }

    String url() {
        ISInAppStickyAlert stickyAlert = mStickyAlerts.get(0);
        return stickyAlert.getUrl();
    }

    Boolean isBatchAssignmentAlert() {
        ISInAppStickyAlert stickyAlert = mStickyAlerts.get(0);
        // With the literal on the left, a null type gives false; the match ignores case.
        return stickyAlert != null && "batch_assignment_message".equalsIgnoreCase(stickyAlert.getType());
    }

    Boolean isChatAlert() {
        ISInAppStickyAlert stickyAlert = mStickyAlerts.get(0);
        return stickyAlert != null && "chat_message".equalsIgnoreCase(stickyAlert.getType());
    }

    boolean isAlertValid() {
        ISInAppStickyAlert stickyAlert = mStickyAlerts.get(0);
        // RealmObject.isValid is false once the object is deleted or its Realm is closed, so a
        // stale alert is not acted on.
        return stickyAlert != null && RealmObject.isValid(stickyAlert);
    }

    /**
     * Check if all conversations are the same, and return that single conversation
     */
    ISChatIface getChatConversationToShow(ISOrderApi orderApi) {
        // An alert with no conversation, or one that differs from the first, ends the scan with
        // null. A common conversation is returned only if the order API also finds a batch for it.
        ISChatConversation conversation = null;
        for (ISInAppStickyAlert stickyAlert : mStickyAlerts) {
            if (stickyAlert.getConversation() == null) {
                return null;
            } else if (conversation == null) {
                conversation = stickyAlert.getConversation();
            } else {
                if (!areConversationsEqual(stickyAlert.getConversation(), conversation)) {
                    return null;
                }
            }
        }

        // check if a batch exists corresponding to this conversation
        ISBatch batch = orderApi.findBatchFromUsingConversation(conversation);
        if (batch == null) {
            conversation = null;
        }
        return conversation;
    }

    /**
     * Maps each alert's conversation to a batch and returns the id only if all map to the same
     * one. Batches 7 and 7 give 7; 7 and 9, or any alert with no batch, give null; an empty list
     * gives null.
     */
    Long getBatchIdToShow(ISOrderApi orderApi) {
        Long batchId = null;
        for (ISInAppStickyAlert stickyAlert : mStickyAlerts) {
            ISChatConversation conversation = stickyAlert.getConversation();
            ISBatch batch = orderApi.findBatchFromUsingConversation(conversation);
            if (batch == null) {
                return null;
            } else if (batchId == null) {
                batchId = batch.getId();
            } else {
                if (batchId.longValue() != batch.getId()) {
                    return null;
                }
            }
        }
        return batchId;
    }

    /**
     * Two conversations match only when both have a non-empty topic type and a positive topic id,
     * and their compound ids are equal ignoring case. So a conversation with no topic never
     * matches, not even itself.
     */
    private boolean areConversationsEqual(ISChatConversation c1, ISChatConversation c2) {
        // check if c1 and c2 belong to the same conversation
        return ILT.isNotEmpty(c1.getTopicType()) &&
                c1.getTopicId() > 0 &&
                ILT.isNotEmpty(c2.getTopicType()) &&
                c2.getTopicId() > 0 &&
                ISChatConversation.getCompoundId(c1.getTopicType(),
                        c1.getTopicId()).equalsIgnoreCase(ISChatConversation.getCompoundId(c2.getTopicType(),
                        c2.getTopicId()));
    }

    static class ViewHolder {
        @Bind(R.id.is_stickyInAppAlert_headerTitle) TextView mHeaderTitle;
        @Bind(R.id.is_stickyInAppAlert_headerTime) TextView mHeaderTime;
        @Bind(R.id.is_stickyInAppAlert_fromTitle) TextView mFromTitle;
        @Bind(R.id.is_stickyInAppAlert_fromContent) TextView mFromContent;

        ViewHolder(View stickyAlertContent) {
            // ButterKnife.bind fills the four fields through the matching ViewBinder, which fails
            // if any id is missing from the content view.
            ButterKnife.bind(this, stickyAlertContent);
        }
    }
}
