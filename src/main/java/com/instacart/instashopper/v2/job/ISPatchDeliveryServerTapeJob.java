/*
 * Queues a persistent job that sends a delivery's updates to the server as a multipart PATCH,
 * choosing the fields by workflow state. The static add builds the job, rejects it if it would
 * send nothing, compresses the cached receipt image and enqueues it. The job is stored through
 * Jackson as just the delivery and the state. When it is rebuilt, its constructor injects the
 * server again. executeTask rebuilds the parameters at run time, splits them into text parts and
 * image parts, calls patchOrderDelivery, and deletes the cached receipt after a successful
 * response. Compressing, attaching and deleting all use the same path from getReceiptFile.
 */
package com.instacart.instashopper.v2.job;

import android.content.Context;
import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.instacart.instashopper.v2.batch.postshopping.ISPSReceiptCheckAdapterPresenter;
import com.instacart.instashopper.v2.image.ISImageFileData;
import com.instacart.instashopper.v2.image.ISImageProcessApi;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISWorkflow;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.network.ISRetrofitEndpoint;
import com.instacart.instashopper.v2.network.ServerShopperApi;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISOkHttpUtil;
import com.instacart.library.util.ILT;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import timber.log.Timber;

public class ISPatchDeliveryServerTapeJob extends ISRelentlessTapeJob<Void> {

    private static final long serialVersionUID = 124024961447327295L;
    private static final String TAG = ISPatchDeliveryServerTapeJob.class.getSimpleName();

    private static final String PARAM_RECEIPT_IMAGE_PATH = "receipt_image_path";
    private static final String PARAM_SIGNATURE_PATH = "signature_path";

    /**
     * Left out of the JSON form, so a restored job gets this field only from the injection in the
     * constructor.
     */
    @ServerShopperApi
    @Inject
    @JsonIgnore
    ISInstacartServer mShopperApiServer;

    @JsonProperty(value = "delivery")
    private ISOrderDelivery mDelivery;

    @JsonProperty(value = "currentWorkflowState")
    private ISWorkflow.ISWorkflowState mCurrentWorkflowState;

    /**
     * Jackson calls this when rebuilding a stored job. Both fields are assigned before
     * ISDaggerUtil.inject, so the job is fully usable once construction returns.
     */
    @JsonCreator
    private ISPatchDeliveryServerTapeJob(@JsonProperty("delivery") ISOrderDelivery delivery,
                                        @JsonProperty("currentWorkflowState") ISWorkflow.ISWorkflowState workflowState) {

        mDelivery = delivery;
        mCurrentWorkflowState = workflowState;

        ISDaggerUtil.inject(this);
    }

    public static void add(Context context, ISTapeJobQueue queue, ISOrderDelivery delivery, ISWorkflow.ISWorkflowState currentState) {
        Timber.tag(TAG).i("---- adding task to Q - job for updating [delivery : %s] during [%s]", delivery.getId(), currentState.name());

        ISPatchDeliveryServerTapeJob self = new ISPatchDeliveryServerTapeJob(delivery, currentState);

        // Parameters are built here only to reject an empty job up front. The
        // IllegalArgumentException is thrown before queue.add, so nothing is enqueued.
        Map<String, Object> params = self.getRequestParamsForJob(context);
        if (ILT.isEmpty(params)) {
            throw new IllegalArgumentException("Trying to add a delivery job without any information");
        }

        // Compressed in place at the cache path that executeTask later reads for upload and
        // deletes on success.
        final File file = self.getReceiptFile(context, delivery);
        ISImageProcessApi.compressImageFileForUpload(context, file.getAbsolutePath());

        queue.add(self);
    }

    @Override
    Completable executeTask(CompletedCallback callback) {
        // Assumes the callback is the processor service; any other CompletedCallback causes a
        // ClassCastException here.
        ISTapeJobProcessorService service = (ISTapeJobProcessorService) callback;
        Context context = service.getBaseContext();

        // Parameters come from the stored delivery at run time, not from enqueue time. The receipt
        // image is attached only if the cached file still exists when the job runs.
        Map<String, Object> paramsMap = getRequestParamsForJob(context);
        if (ILT.isEmpty(paramsMap)) {
            // Thrown synchronously, before any request stream is built.
            throw new ISUnrecoverableJobException(new IllegalArgumentException("patch delivery job ran without giving any params!"));
        }

        // The Flowable carries one map, so one PATCH is made. A response that is not successful
        // still completes the Completable; it only skips deleting the receipt file.
        return Flowable.just(paramsMap)
                .flatMap(p -> mShopperApiServer.apiFactory(ISRetrofitEndpoint.class)
                        .patchOrderDelivery(mDelivery.getId(), newBody(p), newImages(p)))
                .flatMapCompletable(orderDeliveryResponse ->
                        Completable.fromAction(() -> {
                            if (orderDeliveryResponse.isSuccess()) {
                                // clear the receipt file in cache dir if any
                                final File imageFile = getReceiptFile(context, mDelivery);
                                if (imageFile.exists()) {
                                    imageFile.delete();
                                }
                            }
                        }));
    }

    @NonNull
    private Map<String, Object> getRequestParamsForJob(Context context) {
        final Map<String, Object> paramsMap = new HashMap<>();
        // Only these two states add fields. Any other state returns an empty map, which logs the
        // warning below and makes both callers throw.
        switch (mCurrentWorkflowState) {
            case receipt_sanity_check: {
                if (mDelivery.getNumOfBags() != null) {
                    paramsMap.put("num_of_bags", mDelivery.getNumOfBags());
                }

                // A total of zero or less is left out instead of being sent.
                if (mDelivery.getReceiptTotal() > 0.0) {
                    paramsMap.put("in_store_total", mDelivery.getReceiptTotal());
                }

                if (ILT.isNotEmpty(mDelivery.getReceiptId())) {
                    paramsMap.put("receipt_id", mDelivery.getReceiptId());
                }

                final File receiptImage = getReceiptFile(context, mDelivery);
                if (receiptImage.exists()) {
                    paramsMap.put(PARAM_RECEIPT_IMAGE_PATH, receiptImage.getAbsolutePath());
                }
                break;
            }

            case delivered: {
                // Put even when the name is null, so in the delivered state the map always holds
                // at least this key.
                paramsMap.put("delivery_recipient_name", mDelivery.getDeliveryRecipientName());

                // A null date gives null from convertDate and is skipped. Otherwise it is sent as
                // zero-padded year-month-day text.
                final String dob = convertDate(mDelivery.getDeliveryBirthDate());
                if (ILT.isNotEmpty(dob)) {
                    paramsMap.put("license_date_of_birth", dob);
                }

                final String expiration = convertDate(mDelivery.getDeliveryExpirationDate());
                if (ILT.isNotEmpty(expiration)) {
                    paramsMap.put("license_expiration", expiration);
                }

                if (mDelivery.getDeliverySignatureFilePath() != null) {
                    paramsMap.put(PARAM_SIGNATURE_PATH, mDelivery.getDeliverySignatureFilePath());
                }

                break;
            }
        }
        if (ILT.isEmpty(paramsMap)) {
            Timber.tag(TAG).w(new IllegalArgumentException("patch delivery job attempted without any params!"),
                    "patch delivery job attempted without any params!");
        }

        return paramsMap;
    }

    @NonNull
    private File getReceiptFile(Context context, ISOrderDelivery delivery) {
        // The name depends only on the delivery, so add, getRequestParamsForJob and executeTask
        // all resolve the same file in the image cache directory.
        final String fileName = ISPSReceiptCheckAdapterPresenter.getReceiptImageFilenameWithoutSuffix(delivery) + ".jpg";
        return new File(ISImageProcessApi.getCacheDir(context), fileName);
    }

    private String convertDate(Date input) {
        if (input == null) {
            return null;
        }
        // A new formatter is made on each call rather than shared, because SimpleDateFormat
        // instances hold mutable state. Locale.US keeps the digits ASCII whatever the device
        // locale.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        final String output = dateFormat.format(input);
        return output;
    }

    /**
     * Makes at most two parts: the receipt under "receipt_image" and the signature under
     * "signature". These path keys stay in the map, so newBody also sends them as text fields.
     */
    private List<MultipartBody.Part> newImages(Map<String, Object> paramsMap) {
        final List<MultipartBody.Part> images = new ArrayList<>();
        if (paramsMap.containsKey(PARAM_RECEIPT_IMAGE_PATH)) {
            final String filePath = (String) paramsMap.get(PARAM_RECEIPT_IMAGE_PATH);
            images.add(ISOkHttpUtil.newImagePart(new ISImageFileData(new File(filePath), "receipt_image")));
        }
        if (paramsMap.containsKey(PARAM_SIGNATURE_PATH)) {
            final String filePath = (String) paramsMap.get(PARAM_SIGNATURE_PATH);
            images.add(ISOkHttpUtil.newImagePart(new ISImageFileData(new File(filePath), "signature")));
        }
        return images;
    }

    /**
     * Each entry, including any image path, becomes a text part keyed by its parameter name.
     */
    private Map<String, RequestBody> newBody(Map<String, Object> paramsMap) {
        final Map<String, RequestBody> bodies = new HashMap<>();
        for (String key : paramsMap.keySet()) {
            bodies.put(key, ISOkHttpUtil.newStringRequestBodyUnsafe(paramsMap.get(key)));
        }
        return bodies;
    }

}
