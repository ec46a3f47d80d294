/*
 * Queues and replays one order item change request against the shopper web V3 server. add builds a
 * job from the item, delivery id, status, parameter map and optional attachment path, records the
 * demo-mode flag and puts the job on the ISTapeJobQueue. Jackson can later rebuild the job from
 * its @JsonProperty fields through the same private constructor. When the job runs,
 * ISRelentlessTapeJob calls executeTask, which resolves the order item id and calls
 * putOrderItemChange. On an error the controller classifies as unprocessable, handleExecuteError
 * clears the locally stored item's status.
 */
package com.instacart.instashopper.v2.job;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.help.ISDemoModeApi;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.network.ISRetrofitEndpoint;
import com.instacart.instashopper.v2.network.ServerShopperWeb;
import com.instacart.instashopper.v2.network.ServerShopperWebV3;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISErrorController;

import io.reactivex.Completable;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

public class ISPutOrPostOrderItemChangeServerTapeJob extends ISRelentlessTapeJob<Void> implements ISOrderItemTapeJobIface {
	private static final long serialVersionUID = -7932620406619493298L;
	private static final String TAG = ISPutOrPostOrderItemChangeServerTapeJob.class.getSimpleName();

	@JsonProperty("orderItem")
	private ISOrderItem mOrderItem;

	@JsonProperty("oicParams")
	private HashMap<String, Object> mOicParams;

	@JsonProperty("attachmentFile")
	private String mAttachmentFile;

	@JsonProperty("status")
	private ISOrderItem.OrderItemStatus mStatus;

	@JsonProperty("deliveryId")
	private long mDeliveryId;

	@JsonIgnore
	@Inject
	ISApplication mApplication;

	@JsonIgnore
	@Inject
	ISOrderApi mOrderApi;

	@JsonIgnore
	@Inject
	ISDemoModeApi mDemoModeApi;

	@JsonIgnore
	@Inject
	@ServerShopperWeb
	ISInstacartServer mShopperWebServer;

	@JsonIgnore
	@Inject
	@ServerShopperWebV3
	ISInstacartServer mShopperWebV3Server;

	/**
	 * Used by both add and Jackson deserialization, so every instance, whether new or restored,
	 * passes through ISDaggerUtil.inject before use.
	 */
	@JsonCreator
	private ISPutOrPostOrderItemChangeServerTapeJob(@Nullable @JsonProperty("orderItem") ISOrderItem orderItem,
	                                                @JsonProperty("deliveryId") long deliveryId, @JsonProperty("status") ISOrderItem.OrderItemStatus status,
	                                                @NonNull @JsonProperty("oicParams") HashMap<String, Object> oicParams, @Nullable @JsonProperty("attachmentFile") String attachmentFilePath) {
		mOrderItem = orderItem;
		mOicParams = oicParams;
		mAttachmentFile = attachmentFilePath;
		mStatus = status;
		mDeliveryId = deliveryId;

		ISDaggerUtil.inject(this);
	}

	public static void add(ISTapeJobQueue jobQueue, @Nullable ISOrderItem orderItem, long deliveryId,
	                       ISOrderItem.OrderItemStatus status, @NonNull HashMap<String, Object> oicParams,
	                       @Nullable String attachmentFilePath) {
		Timber.tag(TAG).i("---- adding task to Q - job for OrderItemChange [orderItem: %s] [params: %s] [file: %s]",
				(orderItem == null) ? "<new oic create>" : orderItem.getId(), oicParams.toString(), attachmentFilePath);

		ISPutOrPostOrderItemChangeServerTapeJob job = new ISPutOrPostOrderItemChangeServerTapeJob(orderItem, deliveryId, status, oicParams,
				attachmentFilePath);
		// Depends on the constructor having already injected mDemoModeApi; the demo flag is
		// captured when the job is queued, not when it runs.
		job.setDemoMode(job.mDemoModeApi.isDemoMode());
		jobQueue.add(job);
	}

	@Override
	Completable executeTask(CompletedCallback callback) {
		Completable oicApiCall;

		boolean isCreateOicRequest = mOrderItem == null;

		if (!isCreateOicRequest && mOrderItem.getVia() != null) {
			// The map is changed in place, so the picked_via entry stays in mOicParams for as long
			// as this job exists.
			mOicParams.put("picked_via", mOrderItem.getVia());
		}

		// If this is an update, we need to find the inflight id and replace the zero id with it for the api request
		long orderItemId = lookUpInFlightOrderItemId();
		// The id is resolved once per executeTask call, and retries resubscribe to the same
		// Completable, so they reuse this id. In demo mode a zero id is still sent.
		if (orderItemId == 0 && !mDemoModeApi.isDemoMode()) {
			// Outside demo mode a zero id produces a local HttpException with status 422 instead
			// of a request, so the retry logic sees it as a server response with that status.
			Response response = Response.error(422, ResponseBody.create(MediaType.parse("application/json"), "{}"));
			Timber.tag(TAG).w("executeTask order item id 0");
			oicApiCall = Completable.error(new HttpException(response));
		} else {
			// doOnError sits before the retry wrapper, so handleExecuteError runs on every failed
			// attempt before the backoff decides what to do.
			oicApiCall = mShopperWebV3Server.apiFactory(ISRetrofitEndpoint.class).putOrderItemChange(orderItemId, mOicParams).doOnError(this::handleExecuteError);
		}

		return oicApiCall;

	}

	void handleExecuteError(Throwable error) throws Exception {
		// On an unprocessable request (422), reset the stored order item's status if it still matches this job's status.
		ISErrorController controller = new ISErrorController();
		if (controller.isUnprocessableRequest(error)) {
			// If the batch or the item is no longer found, nothing is reset.
			ISBatch batch = mOrderApi.findBatchUsingDeliveryId(mDeliveryId);
			if (batch != null) {
				ISOrderItem item = mOrderApi.findOrderItem(batch.getId(), mOrderItem.getId());
				if (item != null && mStatus == item.getStatus()) {// protect for later job firing against later status change
					item.setStatus(null);
				}
			}
		}
	}

	@Override
	public ISOrderItem getOrderItem() {
		return mOrderItem;
	}

	public ISOrderItem.OrderItemStatus getStatus() {
		return mStatus;
	}

	public long getDeliveryId() {
		return mDeliveryId;
	}

	/**
	 * Returns the item's own id when it is non-zero. Otherwise it finds the batch by delivery id
	 * and the item by in-flight id: for example, an item with id 0 whose in-flight id matches an
	 * item stored in the batch with id 57 returns 57. It returns 0 when either lookup finds
	 * nothing, which executeTask handles as the zero-id case.
	 */
	private long lookUpInFlightOrderItemId() {
		long id = mOrderItem.getId();
		if (id == 0) {
			ISBatch batch = mOrderApi.findBatchUsingDeliveryId(mDeliveryId);
			if (batch != null) {
				ISOrderItem orderItem = mOrderApi.findInFlightOrderItem(batch.getId(), mOrderItem.getInFlightId());
				if (orderItem != null) {
					id = orderItem.getId();
				}
			}
		}

		return id;
	}
}
