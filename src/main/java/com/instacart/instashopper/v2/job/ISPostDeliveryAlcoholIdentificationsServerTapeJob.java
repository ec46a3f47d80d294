/*
 * Queues and runs a persistent job that posts a delivery's recipient identification details and
 * signature image to the server. add builds the job, derives its request parameters once as a
 * check, then enqueues it. Only the delivery is serialized, so executeTask derives the parameters
 * again from the stored delivery when the job runs. The parameters go out as one multipart text
 * part per entry plus an optional signature file part, and after a successful response the local
 * signature file is deleted. Both add and Jackson restoring a queued job go through the one
 * constructor, which injects the server.
 */
package com.instacart.instashopper.v2.job;

import android.content.Context;
import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.instacart.instashopper.v2.image.ISImageFileData;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.network.ISRetrofitEndpoint;
import com.instacart.instashopper.v2.network.ServerShopperApi;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISOkHttpUtil;
import com.instacart.library.network.ILEmptyNetworkResponse;
import com.instacart.library.util.ILT;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import timber.log.Timber;

/**
 * A tape job that posts the alcohol identification details and signature image of a
 * {@link com.instacart.instashopper.v2.model.ISOrderDelivery} to the server. Values are collected as String->Object
 * pairs and sent as multipart request bodies.
 */
public class ISPostDeliveryAlcoholIdentificationsServerTapeJob extends ISRelentlessTapeJob<Void> {

    private static final String TAG = ISPostDeliveryAlcoholIdentificationsServerTapeJob.class.getSimpleName();

    private static final long serialVersionUID = 8245302715805216137L;

    /**
     * Key of the signature file path. newImage looks it up to attach the file, and newBody also
     * sends the path itself as a text part, because newBody sends every entry.
     */
    private static final String PARAM_SIGNATURE_PATH = "signature_path";
    private static final String PARAM_RECEIPT_IMAGE_PATH = "receipt_image_path";

    /**
     * Left out of the serialized job; the injection in the constructor sets it instead.
     */
    @JsonIgnore
    @Inject
    @ServerShopperApi
    ISInstacartServer mShopperApiServer;

    /**
     * The only state saved with the queued job; executeTask reads every field it sends from here.
     */
    @JsonProperty("delivery")
    private ISOrderDelivery mDelivery;

    @JsonCreator
    private ISPostDeliveryAlcoholIdentificationsServerTapeJob(@JsonProperty("delivery") ISOrderDelivery delivery) {
        mDelivery = delivery;
        // This also runs for jobs restored by Jackson, so mShopperApiServer is set before
        // executeTask uses it.
        ISDaggerUtil.inject(this);
    }

    /**
     * Adds a delivery job to the given queue
     */
    public static void add(Context context, ISTapeJobQueue tapeJobQueue, ISOrderDelivery delivery) {
        Timber.tag(TAG).i("---- adding task to Q - job for updating [delivery : %s]", delivery.getId());
        ISPostDeliveryAlcoholIdentificationsServerTapeJob job = new ISPostDeliveryAlcoholIdentificationsServerTapeJob(delivery);
        // This map is only checked and then dropped; the job stores the delivery, not the
        // parameters.
        Map<String, Object> requestParams = job.getRequestParamsForJob(context, delivery);
        if (ILT.isEmpty(requestParams)) {
            throw new IllegalArgumentException("Trying to add a delivery job without any information");
        } else {
            tapeJobQueue.add(job);
        }
    }



    /**
     * Posts the delivery's alcohol identification to the server.
     * @return completes if the identification was posted to the server without exception, otherwise it errors
     */
    @Override
    Completable executeTask(ISTapeJob.CompletedCallback completedCallback) {
        // The callback must be an ISTapeJobProcessorService, otherwise this cast throws a
        // ClassCastException before any request is made.
        Context baseContext = ((ISTapeJobProcessorService) completedCallback).getBaseContext();
        Map<String, Object> requestParams = getRequestParamsForJob(baseContext, mDelivery);

        if (ILT.isEmpty(requestParams)) {
            // no params to send; the request is still issued
            Timber.tag(TAG).w(new IllegalArgumentException("patch delivery job ran without giving any params!"), "patch delivery job ran without giving any params!");
        }
        // Wrapping the map in a Flowable builds the request inside flatMap, so an exception thrown
        // while building parts or calling the endpoint surfaces as an error of the returned
        // Completable.
        return Flowable.just(requestParams)
                .flatMap(new Function<Map<String, Object>, Flowable<ILEmptyNetworkResponse>>() {
                    @Override
                    public Flowable<ILEmptyNetworkResponse> apply(@NonNull Map<String, Object> requestParams) throws Exception {
                        // The delivery id goes in the path, every parameter as a text part, and
                        // the signature file as the image part, which is null when no signature
                        // path was collected.
                        return mShopperApiServer.apiFactory(ISRetrofitEndpoint.class).postDeliveryAlcoholIdentifications(
                                mDelivery.getId(),
                                newBody(requestParams),
                                newImage(requestParams)
                        );
                    }
                })
                .flatMapCompletable(new Function<ILEmptyNetworkResponse, CompletableSource>() {
                    @Override
                    public CompletableSource apply(final ILEmptyNetworkResponse response) throws Exception {
                        return Completable.fromAction(new Action() {
                            @Override
                            public void run() throws Exception {
                                // The signature file is removed only after a successful response
                                // with a path set; after an unsuccessful response it stays on
                                // disk.
                                if (response.isSuccess() && mDelivery.getDeliverySignatureFilePath() != null) {
                                    File delivery_signature = new File(mDelivery.getDeliverySignatureFilePath());
                                    if (delivery_signature.exists()) {
                                        // cleanup delivery signature
                                        delivery_signature.delete();
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Reads every value from mDelivery. The name is put on every call, even when null. Dates are
     * formatted and added only when non-empty, and the signature path only when set. Country,
     * state, ID number and ID type are added only when the delivery needs alcohol identification
     * and each value is non-null. For example, a delivery that needs identification, with a name,
     * a birth date of 2 March 1990, a state and everything else null, gives name, date_of_birth
     * "1990-03-02" and state.
     */
    @NonNull
    private Map<String, Object> getRequestParamsForJob(Context baseContext, ISOrderDelivery delivery) {
        // collect identification fields to be sent with server request
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("name", mDelivery.getDeliveryRecipientName());
        String licenseDob = convertDate(mDelivery.getDeliveryBirthDate());
        if (ILT.isNotEmpty(licenseDob)) {
            requestParams.put("date_of_birth", licenseDob);
        }
        String licenseExpiration = convertDate(mDelivery.getDeliveryExpirationDate());
        if (ILT.isNotEmpty(licenseExpiration)) {
            requestParams.put("date_of_expiration", licenseExpiration);
        }
        if (mDelivery.getDeliverySignatureFilePath() != null) {
            requestParams.put(PARAM_SIGNATURE_PATH, mDelivery.getDeliverySignatureFilePath());
        }
        if (mDelivery.isNeedsAlcoholIdentification()) {
            if (mDelivery.getDeliveryRecipientCountry() != null) {
                requestParams.put("country", mDelivery.getDeliveryRecipientCountry());
            }
            if (mDelivery.getDeliveryRecipientState() != null) {
                requestParams.put("state", mDelivery.getDeliveryRecipientState());
            }
            if (mDelivery.getDeliveryRecipientLicenseId() != null) {
                requestParams.put("id_number", mDelivery.getDeliveryRecipientLicenseId());
            }
            if (mDelivery.getAlcoholVerificationIdType() != null) {
                requestParams.put("id_type", mDelivery.getAlcoholVerificationIdType());
            }
        }

        if (ILT.isEmpty(requestParams)) {
            Timber.tag(TAG).w(new IllegalArgumentException("post delivery alcohol id job attempted without any params!"), "patch delivery job attempted without any params!");
        }
        return requestParams;
    }

    /**
     * A null date gives null, because format cannot take null. A new formatter is made on each
     * call because SimpleDateFormat is not thread-safe. Locale.US keeps ASCII digits, so 2 March
     * 1990 gives "1990-03-02" in the device's default time zone.
     */
    private String convertDate(Date birthDate) {
        if (birthDate == null) {
            return null;
        }
        // YEAR-MONTH-DAY
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(birthDate);
    }

    /**
     * Returns null when no signature path was collected; otherwise the file at that path becomes a
     * part named "signature". The cast requires the stored path to be a String.
     */
    private MultipartBody.Part newImage(Map<String, Object> requestParams) {
        MultipartBody.Part part = null;
        if (requestParams.containsKey(PARAM_SIGNATURE_PATH)) {
            String receiptImagePath = (String) requestParams.get(PARAM_SIGNATURE_PATH);
            part = ISOkHttpUtil.newImagePart(new ISImageFileData(new File(receiptImagePath), "signature"));
        }
        return part;
    }

    /**
     * Each entry becomes a text RequestBody under the same key, so the server sees the same names
     * as the parameter map.
     */
    private Map<String, RequestBody> newBody(Map<String, Object> requestParams) {
        Map<String, RequestBody> params = new HashMap<>();
        for (String key : requestParams.keySet()) {
            params.put(key, ISOkHttpUtil.newStringRequestBodyUnsafe(requestParams.get(key)));
        }
        return params;
    }
}
