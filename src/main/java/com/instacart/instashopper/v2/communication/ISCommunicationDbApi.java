/*
 * Reads and replaces the chat sections, conversations and inbox messages held in the default
 * Realm. The read methods open a Realm, may narrow conversations to a batch's order deliveries,
 * and return a Flowable that either emits one snapshot or follows asynchronous query results,
 * closing the Realm when the stream ends. saveDataFromServer deletes the stored sections and
 * messages and writes the server's lists in one asynchronous transaction, turning the server
 * objects into the JSON Realm loads with the injected ObjectMapper.
 */
package com.instacart.instashopper.v2.communication;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.instacart.instashopper.v2.api.ISRealmUtils;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISCommunicationSection;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.library.util.ILC;
import com.instacart.library.util.ILT;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class ISCommunicationDbApi {
    private static final String TAG = ISCommunicationDbApi.class.getSimpleName();

    /**
     * Used only by the two insert methods, to serialize server lists to JSON before Realm imports
     * them.
     */
    private ObjectMapper mObjectMapper;

    @Inject
    public ISCommunicationDbApi(ObjectMapper objectMapper) {
        mObjectMapper = objectMapper;
    }

    /**
     * Flowable.using opens a Realm for each subscription and closes it when the stream ends;
     * because copyFromRealm detaches the results, the emitted list stays usable after that close.
     */
    public Flowable<List<ISChatConversation>> unreadChatConversationSimple(ISBatch batch) {
        Callable<Realm> resourceSupplier = () -> Realm.getDefaultInstance();
        Consumer<Realm> resourceDisposer = realm -> realm.close();
        Function<Realm, Flowable<List<ISChatConversation>>> sourceSupplier = (realm -> {
            RealmQuery<ISChatConversation>  query = realm.where(ISChatConversation.class)
                    .greaterThan("mUnreadCount", 0);


            // A null batch, or one without deliveries, keeps only the unread filter, so unread
            // conversations on every topic are returned.
            if (batch != null){
                List<ISOrderDelivery> deliveries = batch.getOrderDeliveries();

                if(ILT.isNotEmpty(deliveries)) {
                    // The Long array is sized to the delivery list, so each slot is filled; for
                    // deliveries with ids 7 and 9 it holds {7, 9}, and the query then keeps unread
                    // conversations whose topic type is OrderDelivery and topic id is 7 or 9.
                    Long[] orderDeliveryIds = new Long[deliveries.size()];
                    int index = 0;
                    for (ISOrderDelivery delivery : deliveries) {
                        orderDeliveryIds[index++] = delivery.getId();
                    }

                    query = query.equalTo("mTopicType", "OrderDelivery")
                            .in("mTopicId", orderDeliveryIds);
                }
            }


            return Flowable.just(realm.copyFromRealm(query.findAll()));
        });

        return Flowable.using(resourceSupplier, sourceSupplier, resourceDisposer);
    }


    /**
     * Unlike unreadChatConversationSimple, the Realm here opens when the method is called rather
     * than on subscription, and doFinally closes it only when the returned stream terminates or is
     * cancelled.
     */
    public Flowable<List<ISChatConversation>> unreadChatConversations(boolean fromStream, ISBatch batch) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<ISChatConversation> query = realm.where(ISChatConversation.class)
                .greaterThan("mUnreadCount", 0); // Realm query for unRead chat conversations

        if (batch != null){
            List<ISOrderDelivery> deliveries = batch.getOrderDeliveries();

            if(ILT.isNotEmpty(deliveries)) {
                Long[] orderDeliveryIds = new Long[deliveries.size()];
                int index = 0;
                for (ISOrderDelivery delivery : deliveries) {
                    orderDeliveryIds[index++] = delivery.getId();
                }

                query = query.equalTo("mTopicType", "OrderDelivery")
                        .in("mTopicId", orderDeliveryIds);
            }
        }

        Flowable<List<ISChatConversation>> chatConversationFlowable;

        // With fromStream false the query runs now and one list is emitted; with true the async
        // results, sorted newest mSentAt first, are passed through ISRealmUtils.flowableFrom and
        // toListWhenReady.
        if (!fromStream) {
            chatConversationFlowable = Flowable.just(ISRealmUtils.toList(query.findAll()))
                    .doFinally(realm::close);
        } else {
            chatConversationFlowable = ISRealmUtils.flowableFrom(query.findAllAsync().sort("mSentAt", Sort.DESCENDING))
                    .compose(ISRealmUtils.toListWhenReady())
                    .doFinally(realm::close);
        }

        return chatConversationFlowable;
    }

    /**
     * Same snapshot-or-stream pattern as unreadChatConversations, for messages flagged unread,
     * with no batch filter and no sort.
     */
    Flowable<List<ISMessage>> unreadInboxMessages(boolean fromStream) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<ISMessage> query = realm.where(ISMessage.class)
                .equalTo("mUnread", true); // Realm query for unRead messages
        Flowable<List<ISMessage>> inboxFlowable;

        if (!fromStream) {
            inboxFlowable = Flowable.just(ISRealmUtils.toList(query.findAll()))
                    .doFinally(realm::close);
        } else {
            inboxFlowable = ISRealmUtils.flowableFrom(query.findAllAsync())
                    .compose(ISRealmUtils.toListWhenReady())
                    .doFinally(realm::close);
        }

        return inboxFlowable;
    }

    /**
     * Deleting before inserting inside one transaction makes the stored data mirror the response:
     * sections and messages the server no longer sends do not survive. The transaction lambda
     * receives its own Realm, so the try-with-resources may close the calling Realm as soon as the
     * transaction is scheduled.
     */
    void saveDataFromServer(final ISCommunication responseData) {
        try (Realm customerRealm = Realm.getDefaultInstance()) {
            // Update realm with new data
            customerRealm.executeTransactionAsync(realm -> {
                try {
                    deleteOldCommunicationSections(realm);
                    insertNewCommunicationSections(realm, responseData);
                    deleteOldInboxMessages(realm);
                    insertNewInboxMessages(realm, responseData);
                } catch (IOException e) {
                    e.printStackTrace();

                    Timber.tag(TAG).e(e, "Error when writing communication info lists to json string");

                    // Rethrown so that Realm cancels the transaction and the stored data is kept.
                    throw new RuntimeException(e);
                }
            });
        }
    }

    /**
     * Filters sections through their mConversations link, using column keys that
     * ISRealmUtils.getColumnKeyForQuery builds from the link and field names, so a section is kept
     * based on the topic type and topic id of its linked conversations.
     */
    Flowable<List<ISCommunicationSection>> chatCommunicationSections(boolean fromStream, ISBatch batch) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<ISCommunicationSection> query = realm.where(ISCommunicationSection.class);
                // Realm query for sections

        if (batch != null){
            List<ISOrderDelivery> deliveries = batch.getOrderDeliveries();


            if(ILT.isNotEmpty(deliveries)) {
                Long[] orderDeliveryIds = new Long[deliveries.size()];
                int index = 0;
                for (ISOrderDelivery delivery : deliveries) {
                    orderDeliveryIds[index++] = delivery.getId();
                }

                String columnKeyCommSections = ISRealmUtils.getColumnKeyForQuery("mConversations", "mTopicType");
                String columnKeyOrderConv = ISRealmUtils.getColumnKeyForQuery("mConversations", "mTopicId");
                query = query.equalTo(columnKeyCommSections, "OrderDelivery")
                        .in(columnKeyOrderConv, orderDeliveryIds);
            }
        }

        Flowable<List<ISCommunicationSection>> flowableResults;

        // copyFromRealm detaches each emitted list, so it can still be read after doFinally closes
        // the Realm.
        if (!fromStream) {
            flowableResults = Flowable.just(query.findAll())
                    .map(obj -> realm.copyFromRealm((RealmResults<ISCommunicationSection>) obj))
                    .doFinally(realm::close);
        } else {
            flowableResults = ISRealmUtils.flowableFrom(query.findAllAsync())
                    .compose(ISRealmUtils.toListWhenReady())
                    .map(obj -> realm.copyFromRealm((List<ISCommunicationSection>) obj))
                    .doFinally(realm::close);
        }

        return flowableResults;
    }

    /**
     * Returns every stored message, read or unread, as detached copies in both modes.
     */
    Flowable<List<ISMessage>> inboxMessages(boolean fromStream) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<ISMessage> query = realm.where(ISMessage.class); // Realm query for messages

        Flowable<List<ISMessage>> flowableResults = null;

        if (!fromStream) {
            flowableResults = Flowable.just(ISRealmUtils.toList(query.findAll()))
                    .map(obj -> realm.copyFromRealm((List<ISMessage>) obj))
                    .doFinally(realm::close);
        } else {
            flowableResults = ISRealmUtils.flowableFrom(query.findAllAsync())
                    .compose(ISRealmUtils.toListWhenReady())
                    .map(obj -> realm.copyFromRealm((List<ISMessage>) obj))
                    .doFinally(realm::close);
        }

        return flowableResults;
    }


    /**
     * Insert new communication inbox messages into the database - throws exception so the caller can log parsing failures
     */
    private void insertNewInboxMessages(@NonNull Realm realm, @NonNull ISCommunication responseData) throws IOException {
        List<ISMessage> messages = responseData.getInbox();

        // Only runs when the response holds at least one message; with none, nothing is written,
        // and since the old messages were already deleted in the same transaction, the inbox ends
        // up empty.
        if (ILC.size(messages) >= 1) {
            // Serialize the server objects and convert the json into the format realm expects
            String jsonString = ISRealmUtils.convertServerJsonToRealmJsonFormat(mObjectMapper.writeValueAsString(messages));

            // Objects whose primary key already exists are updated and the rest are created, all
            // inside the caller's transaction.
            realm.createOrUpdateAllFromJson(ISMessage.class, jsonString);
        }
    }

    /**
     * Insert new communication sections into the database - throws exception so the caller can log parsing failures
     */
    private void insertNewCommunicationSections(@NonNull Realm realm, @NonNull ISCommunication responseData) throws IOException {
        List<ISCommunicationSection> sections = responseData.getSections();

        // An empty or missing section list writes nothing, leaving no sections after the earlier
        // delete.
        if (!ILT.isEmpty(sections)) {
            // Set the compound id on every chat conversation before storing it
            for (ISCommunicationSection section : sections) {
                for (ISChatConversation chatConversation : section.getConversations()) {
                    // The compound id has to be set before serialization so that it appears in the
                    // JSON and therefore in the stored conversation rows.
                    chatConversation.setCompoundId();
                }
            }

            // Serialize the server objects and convert the json into the format realm expects
            String jsonString = ISRealmUtils.convertServerJsonToRealmJsonFormat(mObjectMapper.writeValueAsString(sections));

            realm.createOrUpdateAllFromJson(ISCommunicationSection.class, jsonString);
        }
    }

    /**
     * Delete all inbox messages
     */
    private void deleteOldInboxMessages(Realm realm) {
        // Removes every message, not just read ones, because the full inbox is rewritten from the
        // response afterwards.
        RealmResults<ISMessage> messagesToDelete = realm.where(ISMessage.class).findAll();

        // Delete old messages
        messagesToDelete.deleteAllFromRealm();
    }

    /**
     * Delete all communication sections - each section is deleted individually so that deleteCascade runs on it
     */
    private void deleteOldCommunicationSections(@NonNull Realm realm) {
        // Runs first in the save transaction, so by the time new sections are inserted none of the
        // old sections or their children remain.
        RealmResults<ISCommunicationSection> sectionsToDelete = realm.where(ISCommunicationSection.class).findAll();

        // Delete old sections and their children
        for (ISCommunicationSection section : sectionsToDelete) {
            section.deleteCascade();
        }
    }
}
