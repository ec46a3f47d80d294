/*
 * Queues and runs a stored job that sends one order item change to the server. add first changes
 * local state, either building a new custom item and appending it to the delivery or updating an
 * existing item from the params, and then enqueues the job. Later, executeTask POSTs the new
 * custom item or PUTs changes to the existing one. Jackson saves only the JsonProperty fields, so
 * the services are injected again in the constructor. On an unprocessable-request error the local
 * change is rolled back, and after a successful POST the returned id is copied onto the local
 * in-flight item.
 */
package com.instacart.instashopper.v2.job;

import android.widget.Toast;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.help.ISDemoModeApi;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.presenter.ISOrderItemViewPresenter;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.network.ISRetrofitEndpoint;
import com.instacart.instashopper.v2.network.ServerShopperWebV3;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISErrorController;

import io.reactivex.Completable;

import java.util.HashMap;

import javax.inject.Inject;

import timber.log.Timber;

/** Tape Job to HTTP PUT or POST an ISOrderItem
 * */
public class ISPutOrPostCustomItemServerTapeJob extends ISRelentlessTapeJob<Void> implements ISOrderItemTapeJobIface {

    private static final String TAG = ISPutOrPostCustomItemServerTapeJob.class.getSimpleName();
    private static final long serialVersionUID = -4579785468175522512L;

    /**
     * JsonIgnore keeps the services out of the stored job; the constructor refills them through
     * ISDaggerUtil.
     */
    @Inject @JsonIgnore ISDemoModeApi mDemoModeApi;
    @Inject @JsonIgnore ISApplication mApplication;
    @Inject @ServerShopperWebV3 @JsonIgnore ISInstacartServer mShopperWebV3Server;
    @Inject @JsonIgnore ISOrderApi mOrderApi;

    @JsonProperty ("orderItem") private ISOrderItem mOrderItem;
    @JsonProperty ("item") private ISItem mItem;
    @JsonProperty ("params") private HashMap<String, Object> mParams;
    @JsonProperty ("deliveryId") private long mDeliveryId;
    @JsonProperty("isCustomItem") private boolean mIsCustomItem;

    /**
     * Used both by add and by Jackson when a queued job is read back from storage.
     */
    @JsonCreator
    private ISPutOrPostCustomItemServerTapeJob (@JsonProperty("deliveryId") long deliveryId,
                                                @JsonProperty("orderItem") ISOrderItem orderItem,
                                                @JsonProperty("item") ISItem item,
                                                @JsonProperty("params") HashMap<String, Object> params,
                                                @JsonProperty("isCustomItem") boolean isCustomItem) {
        super();

        mOrderItem = orderItem;
        mParams = params;
        mItem = item;
        mDeliveryId = deliveryId;
        mIsCustomItem = isCustomItem;

        // Injecting here covers restored jobs, which never pass through add; add also needs
        // mDemoModeApi set before it reads it.
        ISDaggerUtil.inject(this);
    }

    public static void add(final ISTapeJobQueue jobQueue,
                           final ISOrderDelivery delivery,
                           ISOrderItem orderItem,
                           final ISItem item,
                           final HashMap<String, Object> params) {

        // params must not be null, or toString throws before anything is queued.
        Timber.tag(TAG).i("---- adding task to Q - job for custom item [params: %s]", params.toString());

        // A null orderItem means a new custom item to POST; a non-null one means an existing item
        // to PUT.
        boolean isCustomItem = true;

        if (orderItem != null){
            isCustomItem = false;
        }

        // if we have an item, we update the params.
        // if not, we create a new orderItem from the params and set it as the orderItem to run the job on
        if (isCustomItem) {
            // delivery must not be null. The item is appended right away so it shows locally
            // before the server answers; executeTask later finds it by its in-flight id.
            orderItem = ISOrderItemViewPresenter.buildOrderItemFromParams(delivery.getId(), params, item);
            delivery.getOrderItems().add(orderItem);
        }
        else {
            final ISOrderItemViewPresenter orderItemController = new ISOrderItemViewPresenter(orderItem);
            // The existing item is changed in place with the same params that the PUT will send.
            orderItemController.updateFromParams(params, item);
        }

        final ISPutOrPostCustomItemServerTapeJob job =
                new ISPutOrPostCustomItemServerTapeJob(delivery.getId(), orderItem, item, params, isCustomItem);
        // Demo mode is recorded when the job is queued, not when it runs.
        job.setDemoMode(job.mDemoModeApi.isDemoMode());
        jobQueue.add(job);
    }

    @Override
    Completable executeTask(final CompletedCallback completedCallback) {
        if (mIsCustomItem){
            // The POST is keyed by delivery id, because the new item has no server id yet.
            return mShopperWebV3Server.apiFactory(ISRetrofitEndpoint.class)
                    .postOrderItemChangeCustomItem(mDeliveryId, mParams)
                    .doOnError(e -> {
                        final ISErrorController errorController = new ISErrorController<>();
                        if (errorController.isUnprocessableRequest(e)) {
                            ISBatch currentBatch = mOrderApi.findBatchUsingDeliveryId(mDeliveryId);
                            // Looked up again by in-flight id, because a restored job holds a copy
                            // rather than the object held in the delivery.
                            final ISOrderItem updatedOrderItem = mOrderApi.findInFlightOrderItem(currentBatch.getId(), mOrderItem.getInFlightId());
                            if (updatedOrderItem != null) {
                                final ISOrderDelivery delivery = mOrderApi.findDelivery(currentBatch, mDeliveryId);
                                delivery.getOrderItems().remove(updatedOrderItem);
                                Toast.makeText(mApplication,
                                        mApplication.getString(R.string.is_orderitem_update_failed, updatedOrderItem.getItem().getDisplayName(), errorController.getErrorMessageForDisplay(e, mApplication.getResources())),
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                    })
                    .filter(r -> r.getData() != null)
                    .flatMapCompletable(
                            result -> Completable.fromAction(() -> {
                                // A reply with null data was filtered out above, so this action
                                // runs only when the server returned an item.
                                ISBatch currentBatch = mOrderApi.findBatchUsingDeliveryId(mDeliveryId);
                                final ISOrderItem updatedOrderItem = mOrderApi.findInFlightOrderItem(currentBatch.getId(), mOrderItem.getInFlightId());

                                // In demo mode there is no real server id, so the in-flight id
                                // takes its place; for example, an in-flight id of 7 becomes the
                                // item id 7.
                                long id = mDemoModeApi.isDemoMode() ? mOrderItem.getInFlightId() : result.getData().getId();
                                if (updatedOrderItem != null) {
                                    updatedOrderItem.setId(id);
                                } else {
                                    // the in-flight item is no longer in the batch; keep the id on the job's own copy
                                    mOrderItem.setId(id);
                                    Timber.tag(TAG).w(new IllegalStateException("could not update new item"),
                                            "executeTask could not update new item, in flight id %s", mOrderItem.getInFlightId());
                                }
                            }));
        }
        else {
            // The PUT uses the server id of the job's own copy of the item and sends the same
            // params that add applied locally.
            return mShopperWebV3Server.apiFactory(ISRetrofitEndpoint.class).putOrderItemChange(mOrderItem.getId(), mParams)
                    .doOnError(e -> {
                        final ISErrorController errorController = new ISErrorController<>();
                        if (errorController.isUnprocessableRequest(e)) {
                            ISBatch currentBatch = mOrderApi.findBatchUsingDeliveryId(mDeliveryId);
                            // Found by server id here, since an existing item already has one.
                            final ISOrderItem updatedOrderItem = mOrderApi.findOrderItem(currentBatch.getId(), mOrderItem.getId());
                            // clear the local status if it still matches the one this job sent
                            if (updatedOrderItem != null && mOrderItem.getStatus() == updatedOrderItem.getStatus()) {
                                // A null status drops the local change that the server rejected.
                                updatedOrderItem.setStatus(null);
                            }
                        }
                    });
        }
    }

    @Override
    public ISOrderItem getOrderItem() {
        // For custom items this is the same object add put into the delivery until the job is
        // restored from storage, after which it is a separate copy.
        return mOrderItem;
    }

    public long getDeliveryId() {
        return mDeliveryId;
    }

}
