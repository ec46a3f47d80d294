package com.instacart.instashopper.v2.communication;

import android.content.Context;
import android.support.annotation.Nullable;

import com.instacart.instashopper.v2.dashboard.view.ISNotificationIconView;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISCommunicationSection;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.network.ISRetrofitEndpoint;
import com.instacart.instashopper.v2.network.ServerShopperWeb;
import com.instacart.instashopper.v2.util.ISRxUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The shopper's communications: inbox messages and chat conversations, fetched from the server into
 * the local store, and read back from it for the screens and the unread badges.
 */
@Singleton
public class ISCommunicationPresenter {

    private final ISCommunicationDbApi mDbApi;
    private final ISInstacartServer mShopperWebServer;

    @Inject
    public ISCommunicationPresenter(ISCommunicationDbApi dbApi, @ServerShopperWeb ISInstacartServer shopperWebServer) {
        mDbApi = dbApi;
        mShopperWebServer = shopperWebServer;
    }

    /**
     * Fetches the communications and replaces the stored inbox and sections with them. A failed
     * response is an error.
     */
    public Flowable<ISCommunication> fetchCommunicationsInBg() {
        return mShopperWebServer.apiFactory(ISRetrofitEndpoint.class)
                .communications()
                .map(response -> {
                    if (!response.isSuccess()) {
                        throw new IllegalStateException("fetching communications failed");
                    }
                    mDbApi.saveDataFromServer(response.getData());
                    return response.getData();
                });
    }

    /**
     * Keeps the badge on the count of unread chat conversations (of the batch when one is given)
     * plus, outside a batch, unread inbox messages. It follows the store until the disposables are
     * cleared.
     */
    public void hookUnreadIndicator(Context context, ISNotificationIconView unreadIndicator,
                                    CompositeDisposable disposables, @Nullable ISBatch batch) {
        Flowable<Integer> unreadInbox = batch == null
                ? mDbApi.unreadInboxMessages(true).map(List::size)
                : Flowable.just(0);
        disposables.add(Flowable.combineLatest(mDbApi.unreadChatConversations(true, batch).map(List::size), unreadInbox,
                (chats, messages) -> chats + messages)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(unreadIndicator::setUnreadCount)
                .subscribeWith(new ISRxUtils.ISLogFullExOnlySubscriber<>(context)));
    }

    /**
     * The stored chat sections (those of the batch when one is given), following the store.
     */
    Flowable<List<ISCommunicationSection>> chatSections(@Nullable ISBatch batch) {
        return mDbApi.chatCommunicationSections(true, batch);
    }

    /**
     * The stored inbox messages, newest first, following the store.
     */
    Flowable<List<ISMessage>> inboxMessages() {
        return mDbApi.inboxMessages(true).map(messages -> {
            Collections.sort(messages, (m1, m2) -> m2.getPublishAt() == null || m1.getPublishAt() == null
                    ? 0 : m2.getPublishAt().compareTo(m1.getPublishAt()));
            return messages;
        });
    }
}
