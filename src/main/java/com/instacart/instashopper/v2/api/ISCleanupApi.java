/*
 * Clears locally stored shopper data, either all of it or only what no longer matches the batches
 * in a dashboard response. cleanUpBatches collects every batch carried on a dashboard card. It
 * then starts a background removal of sticky alerts that belong to other deliveries, and hands the
 * same list to the database layer's nukeBatch. This singleton keeps the one injected ISDbApi for
 * both paths.
 */
package com.instacart.instashopper.v2.api;

import com.instacart.instashopper.v2.communication.ISChatConversation;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardCard;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardPresentation;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardSection;
import com.instacart.instashopper.v2.push.ISInAppStickyAlert;
import com.instacart.library.util.ILC;
import com.instacart.library.util.ILT;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class ISCleanupApi {

    //region Constants
    private static final String TAG = ISCleanupApi.class.getSimpleName();
    //endregion

    //region Fields
    private ISDbApi mDbApi;
    //endregion

    //region Initializers
    @Inject
    public ISCleanupApi(ISDbApi dbApi) {
        mDbApi = dbApi;
    }
    //endregion

    //region Actions
    public void deleteLocalDatabase() {
        // Clears the database layer first, then wipes the default Realm; deleteAll runs in an
        // asynchronous transaction, so this method returns before the Realm is empty.
        mDbApi.delete();
        // The try-with-resources closes this Realm instance once the transaction is queued; the
        // async transaction runs on its own background instance.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransactionAsync(
                    realm1 -> realm1.deleteAll());
        }

    }

    /**
     * Sections with no cards add nothing, and neither do cards whose data or batch is null. Null
     * sections leave the list empty, which makes the sticky-alert step skip all deletion.
     */
    public void cleanUpBatches(ISDashboardPresentation payloadResponse) {
        ArrayList<ISBatch> currentBatches = new ArrayList<>();

        if (payloadResponse.getSections() != null) {
            for (ISDashboardSection section : payloadResponse.getSections()) {
                if (ILT.isNotEmpty(section.getCards())) {
                    for (ISDashboardCard card : section.getCards()) {
                        if (card.getData() != null && card.getData().getBatch() != null) {
                            currentBatches.add(card.getData().getBatch());
                        }
                    }
                }
            }
        }

        // Only subscribes a background chain and returns at once, so nukeBatch below may run
        // before any alert is deleted.
        cleanupStickyAlerts(currentBatches);

        mDbApi.nukeBatch(currentBatches);
    }

    /**
     * Turns every delivery of the given batches into a conversation compound id; for example,
     * batches holding deliveries 5 and 9 give the ids built from "OrderDelivery" with 5 and with
     * 9. An empty batch list or no deliveries ends the chain before any Realm work. Any error in
     * the chain is only logged as a warning, and successful emissions are ignored.
     */
    private void cleanupStickyAlerts(List<ISBatch> currentBatches) {
        //Delete the sticky alerts whose conversation belongs to none of the current batches.
        Flowable.just(currentBatches)
                .filter(batches -> ILC.size(batches) > 0)
                .flatMap(Flowable::fromIterable)
                .flatMap(iSBatch -> Flowable.fromIterable(iSBatch.getOrderDeliveries()))
                .map(delivery -> ISChatConversation.getCompoundId("OrderDelivery", delivery.getId()))
                .toList()
                .filter(conversationIds -> ILC.size(conversationIds) > 0)
                .toFlowable()
                .doOnNext(conversationIds -> {
                    // Runs on the io thread picked by subscribeOn; the ids are copied into an
                    // array because the Realm in() query takes a String array.
                    try (Realm transactionRealm = Realm.getDefaultInstance()) {
                        String[] whereIdArray = new String[conversationIds.size()];
                        conversationIds.toArray(whereIdArray);

                        transactionRealm.executeTransactionAsync(asyncRealm -> {
                            // not() combined with in() on the conversation's compound id selects
                            // the alerts whose conversation id is absent from the list, so alerts
                            // tied to current deliveries are kept.
                            RealmResults<ISInAppStickyAlert> alerts = asyncRealm.where(ISInAppStickyAlert.class)
                                    .not()
                                    .in(ISRealmUtils.getColumnKeyForQuery("mConversation", "mCompoundId"), whereIdArray)
                                    .findAll();

                            for (ISInAppStickyAlert alert : alerts) {
                                // Each selected alert is removed through its own deleteCascade
                                // inside the same async transaction.
                                alert.deleteCascade();
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stickyAlert -> {

                }, throwable -> Timber.tag(TAG).w(throwable, "Problem cleaning up conversations for that batch"));
    }
    //endregion
}
