package com.instacart.instashopper.v2.push;

import android.os.Bundle;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.api.ISRealmUtils;
import com.instacart.instashopper.v2.communication.ISChatConversation;
import com.instacart.instashopper.v2.communication.ISMessage;
import com.instacart.instashopper.v2.model.ISChatIface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Flowable;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * Stores the in-app sticky alerts that pushes bring (chat messages and batch assignments) and
 * what the shopper has read, in Realm.
 */
@Singleton
public class ISPushDbApi {
    static final String TYPE_CHAT = "chat_message";
    static final String TYPE_BATCH_ASSIGNMENT = "batch_assignment_message";

    @Inject
    ObjectMapper mObjectMapper;

    @Inject
    public ISPushDbApi() {
    }

    /**
     * The chat alerts not yet expired, oldest first, again whenever they change.
     */
    public Flowable<List<ISInAppStickyAlert>> chatConversationAlerts() {
        return alerts(TYPE_CHAT);
    }

    /**
     * The batch assignment alerts not yet expired, oldest first, again whenever they change.
     * Which batch an alert opens is looked up in the order api when it is clicked.
     */
    public Flowable<List<ISInAppStickyAlert>> logisticsAlerts(ISOrderApi orderApi) {
        return alerts(TYPE_BATCH_ASSIGNMENT);
    }

    private Flowable<List<ISInAppStickyAlert>> alerts(String type) {
        Realm realm = Realm.getDefaultInstance();
        return ISRealmUtils.flowableFrom(realm.where(ISInAppStickyAlert.class).equalTo("mType", type)
                .findAllAsync().sort(ISInAppStickyAlert.COL_CREATED_AT, Sort.ASCENDING))
                .compose(ISRealmUtils.toListWhenReady())
                .map(alerts -> {
                    final Date now = new Date();
                    final List<ISInAppStickyAlert> current = new ArrayList<>();
                    for (ISInAppStickyAlert alert : alerts) {
                        if (alert.getExpireAt().after(now)) {
                            current.add(alert);
                        }
                    }
                    return current;
                })
                .doFinally(realm::close);
    }

    /**
     * Saves the alert a push brings: its type, link, banner (title, timestamp) and message (header
     * is the sender, body the text), each a JSON string; a chat alert belongs to its conversation
     * (topic_type, topic_id, also a JSON string), a batch alert to batch_id.
     */
    public void saveInAppStickyAlert(Bundle pushBundle) throws IOException {
        final ISInAppStickyAlert alert = new ISInAppStickyAlert();
        alert.mType = pushBundle.getString("type");
        alert.mUrl = pushBundle.getString(ISNotificationFactoryPresenter.BUNDLE_URL);
        alert.mId = parseLong(pushBundle.getString("shopper_push_id"), 0L);
        alert.setBatchId(parseLong(pushBundle.getString("batch_id"), -1L));

        final ISInAppStickyAlertBanner banner = mObjectMapper.readValue(pushBundle.getString("banner"), ISInAppStickyAlertBanner.class);
        banner.setParentUUID(alert.getUUID());
        alert.setBanner(banner);

        final ISInAppStickyAlertMessage message = mObjectMapper.readValue(pushBundle.getString("message"), ISInAppStickyAlertMessage.class);
        message.setParentUUID(alert.getUUID());
        alert.setMessage(message);

        if (pushBundle.getString("conversation") != null) {
            final ISChatConversation conversation = mObjectMapper.readValue(pushBundle.getString("conversation"), ISChatConversation.class);
            conversation.setSenderName(message.getHeader());
            conversation.setCompoundId();
            alert.setConversation(conversation);
        }

        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransactionAsync(r -> r.copyToRealmOrUpdate(alert));
        }
    }

    /**
     * The conversation has no unread messages any more and its alerts go away.
     */
    public void markChatConversationRead(ISChatIface chatIface) {
        final String compoundId = ISChatConversation.getCompoundId(chatIface.getTopicType(), chatIface.getTopicId());
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransactionAsync(r -> {
                for (ISChatConversation conversation : r.where(ISChatConversation.class)
                        .equalTo(ISChatConversation.COL_PRIMARY_KEY, compoundId).findAll()) {
                    conversation.setUnreadCount(0);
                }
                final RealmResults<ISInAppStickyAlert> alerts = r.where(ISInAppStickyAlert.class)
                        .equalTo(ISRealmUtils.getColumnKeyForQuery(ISInAppStickyAlert.COL_CONVERSATION, ISChatConversation.COL_PRIMARY_KEY), compoundId)
                        .findAll();
                for (ISInAppStickyAlert alert : new ArrayList<>(alerts)) {
                    alert.deleteCascade();
                }
            });
        }
    }

    public void markInboxMessageRead(long messageId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransactionAsync(r -> {
                for (ISMessage message : r.where(ISMessage.class).equalTo(ISMessage.COL_ID, messageId).findAll()) {
                    message.setUnread(false);
                }
            });
        }
    }

    private static long parseLong(String value, long defaultValue) {
        try {
            return value == null ? defaultValue : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
