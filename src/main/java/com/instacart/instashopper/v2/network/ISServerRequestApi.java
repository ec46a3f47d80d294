/*
 * Builds the app's server calls against four injected server handles and a task-tracker endpoint,
 * in two styles. Factory methods return ILNetworkRequest objects: callers fill their parameter map
 * with addParameter, and executeV2 runs against a Retrofit-style endpoint when the request is
 * executed. Other methods return RxJava Flowable or Completable chains made from apiFactory. Many
 * requests attach success listeners or map steps that write results into the local store (mDbApi)
 * or merge a batch into memory through mOrderApi.updateForSync. Multi-step flows pass each
 * response through FuncNetworkValidator so a failed step stops the chain, and order item changes
 * are put on a job queue instead of being sent directly.
 */
package com.instacart.instashopper.v2.network;

import android.net.Uri;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.ISConfiguration;
import com.instacart.instashopper.v2.api.ISCleanupApi;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.auth.ISResetPasswordRequest;
import com.instacart.instashopper.v2.communication.ISChatMessage;
import com.instacart.instashopper.v2.dashboard.shopperfeedback.ISScheduleRating;
import com.instacart.instashopper.v2.dashboard.shopperfeedback.ISShiftRating;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.ext.ISDateExt;
import com.instacart.instashopper.v2.help.ISBatchHelper;
import com.instacart.instashopper.v2.help.ISDemoModeApi;
import com.instacart.instashopper.v2.image.ISImageFileData;
import com.instacart.instashopper.v2.job.ISPutOrPostOrderItemChangeServerTapeJob;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.location.ISLocationApi;
import com.instacart.instashopper.v2.model.ISAddress;
import com.instacart.instashopper.v2.model.ISBags;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISChatIface;
import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISOrderItemViewModel;
import com.instacart.instashopper.v2.model.ISTangoLocation;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardCard;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardPresentation;
import com.instacart.instashopper.v2.model.presenter.ISItemViewModel;
import com.instacart.instashopper.v2.model.schedule.availability.ISAvailabilityBlocks;
import com.instacart.instashopper.v2.model.schedule.availability.ISScheduledAvailabilityDay;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.builders.ISGenerateDevBatchBuilder;
import com.instacart.instashopper.v2.network.performance.ISAcknowledgeIssueResponse;
import com.instacart.instashopper.v2.network.performance.ISFetchPerformanceResponse;
import com.instacart.instashopper.v2.network.performance.ISSaveDemoPerformanceResponse;
import com.instacart.instashopper.v2.network.recognitions.ISFetchOrderRatingsResponse;
import com.instacart.instashopper.v2.network.recognitions.ISFetchRecognitionsResponse;
import com.instacart.instashopper.v2.push.ISNotificationFactoryPresenter;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISDateUtil;
import com.instacart.instashopper.v2.util.ISFontApi;
import com.instacart.instashopper.v2.util.ISOkHttpUtil;
import com.instacart.instashopper.v2.util.ISTrueTime;
import com.instacart.library.ILEventBus;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILEmptyNetworkResponse;
import com.instacart.library.network.ILNetworkRequest;
import com.instacart.library.network.ILNetworkRequestInProcessPredicate;
import com.instacart.library.network.ILNetworkResponse;
import com.instacart.library.network.ILNetworkServer;
import com.instacart.library.network.ILResponseListener;
import com.instacart.library.truetime.TrueTimeRx;
import com.instacart.library.util.ILT;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Creates and sends the app's server requests.
 */
@SuppressWarnings("unused")
public class ISServerRequestApi {

    /**
     * Endpoint for the Asana task service; only sendCreateAsanaTaskRequest and its attachment step
     * call it.
     */
    @Inject
    ISAsanaServerEndpoint mAsanaEndpoint;
    /**
     * Local store. Success listeners write drivers, order items, maps, dashboards and batch data
     * here, and some factories read a batch or delivery from it when the request is built.
     */
    @Inject
    ISDbApi mDbApi;
    /**
     * Server handle used by the schedule, vacation, feedback, reimbursement, driver patch and lean
     * batch calls; createPostTransitionBackRequest picks it only outside demo mode.
     */
    @ServerShopperApi
    @Inject
    ISInstacartServer mShopperApiServer;
    /**
     * Server handle for the item flag, item location, maps and tango location calls.
     */
    @ServerCatalogApi
    @Inject
    ISInstacartServer mCatalogApiServer;
    /**
     * Server handle that most request factories use, and the one passed along when setToken
     * uploads the push token.
     */
    @ServerShopperWeb
    @Inject
    ISInstacartServer mShopperWebServer;
    /**
     * Server handle for order item list and single order item fetches, and for the request object
     * attached in makeFetchBatchSuccessResponse.
     */
    @ServerShopperWebV3
    @Inject
    ISInstacartServer mShopperWebV3Server;
    /**
     * Holds the auth token given to setToken and cancels in-process requests that match a
     * predicate.
     */
    @Inject
    ISServerDispatcher mServerDispatcher;
    /**
     * Job queue that putOrderItemChange adds jobs to instead of sending the change itself.
     */
    @Inject
    ISTapeJobQueue mJobQueue;
    /**
     * Time source checked with isInitialized; when it is not ready the transition bodies send -1
     * for true_time instead of a reading.
     */
    @Inject
    ISTrueTime mTrueTimeRx;
    /**
     * Passed to the push token upload in setToken.
     */
    @Inject
    ISConfiguration mConfiguration;
    /**
     * Gets a reference back to this instance in the constructor.
     */
    @Inject
    ISServerDownInterceptor mServerDownInterceptor;
    /**
     * Jackson mapper handed to the driver's forUpdate and forAddressUpdate to build the field maps
     * for PATCH calls.
     */
    @Inject
    ObjectMapper mObjectMapper;
    /**
     * Uploads the current push token once a non-empty auth token is set.
     */
    @Inject
    ISNotificationFactoryPresenter mNotificationApi;
    /**
     * Demo mode switch, read by the transitions, the order item fetch and fetchMaps to choose
     * server, endpoint or local behavior.
     */
    @Inject
    ISDemoModeApi mDemoModeApi;
    /**
     * Receives the dashboard response after the dashboard has been stored.
     */
    @Inject
    ILEventBus mEventBus;
    /**
     * In-memory batch access: findBatch looks a batch up by id and updateForSync merges a batch
     * from the server.
     */
    @Inject
    ISOrderApi mOrderApi;
    /**
     * Runs cleanUpBatches with each loaded dashboard.
     */
    @Inject
    ISCleanupApi mCleanupApi;
    /**
     * Formats the day used in the availability-for-day path.
     */
    @Inject
    ISDateUtil mDateUtil;
    /**
     * Runs the in-store location check before a transition forward with order items.
     */
    @Inject
    ISLocationApi mLocationApi;
    /**
     * Identifies the shopper from each loaded dashboard.
     */
    @Inject
    ISAnalyticsApi mAnalyticsApi;
    /**
     * Feature flags for tiered barcode search, the pickup-only schedule and the dashboard font
     * override.
     */
    @Inject
    ISFeatureApi mFeatureApi;
    /**
     * Source of the string resources for the Asana project, tag and token.
     */
    @Inject
    ISApplication mApplication;

    /**
     * Injection has to run first, because the next line reads an injected field; the interceptor
     * is then given a reference back to this instance.
     */
    public ISServerRequestApi() {
        ISDaggerUtil.inject(this);
        mServerDownInterceptor.setServerRequestApi(this);
    }

    /**
     * The dispatcher keeps the token for later requests. Only a token that passes ILT.isNotEmpty
     * also triggers the push token upload, so clearing the token touches the dispatcher alone.
     */
    public void setToken(String token) {
        mServerDispatcher.setToken(token);
        if (ILT.isNotEmpty(token)) {
            mNotificationApi.sendCurrentPushTokenToServer(mConfiguration, mShopperWebServer);
        }
    }


    /**
     * Sends the request at once instead of returning it. Driver fields and images go to the
     * profile request, and on success the driver in the response replaces the stored driver.
     */
    public void sendUpdateProfileRequest(final Map<String, Object> driverParams,
                                         final List<ISImageFileData> driverImageDataList) {
        ISUpdateProfileRequest networkRequest = new ISUpdateProfileRequest(mShopperWebServer, driverParams, driverImageDataList);
        networkRequest.addResponseListener(new ILResponseListener<ISUpdateProfileResponse>() {
            @Override
            public void onResponseSuccess(ISUpdateProfileResponse networkResponse) {
                // The base listener runs before the stored driver is replaced.
                super.onResponseSuccess(networkResponse);
                mDbApi.updateDriver(networkResponse.getData());
            }
        });
        networkRequest.execute();
    }

    /**
     * The email is nested under "driver", so the parameter map reads driver → {email: ...} rather
     * than a top-level email.
     */
    public ILNetworkRequest createResetPasswordRequest(String email){
        ISResetPasswordRequest resetPasswordRequest = new ISResetPasswordRequest(mShopperWebServer);
        Map<String,String> driverParams = new HashMap<>();
        driverParams.put("email",email);
        resetPasswordRequest.addParameter("driver",driverParams);
        return resetPasswordRequest;
    }

    /**
     * Plain factory with no listener; the caller handles the batch list response.
     */
    public ISFetchBatchesRequest createFetchBatchesRequest() {
        return new ISFetchBatchesRequest(mShopperWebServer);
    }

    /**
     * On success the returned batch is merged into memory with updateForSync. The listener does
     * not look at isSuccess first, so it relies on the library calling it only for successful
     * responses.
     */
    public ILNetworkRequest createFetchBatchRequest(long batchId, boolean wantsRoute) {

        final ISFetchBatchRequest request = new ISFetchBatchRequest(mShopperWebServer,
                batchId, wantsRoute);

        request.addResponseListener(new ILResponseListener<ISFetchBatchResponse>() {
            @Override
            public void onResponseSuccess(ISFetchBatchResponse response) {
                mOrderApi.updateForSync(response.getData());
            }
        });
        return request;
    }

    /**
     * Reactive form of the single batch fetch. It maps each response to its batch data only and,
     * unlike createFetchBatchRequest, does not merge it with updateForSync.
     */
    public Flowable<ISBatch> batches(long batchId) {
        return mShopperWebServer.apiFactory(ISRetrofitEndpoint.class, true).batches(batchId)
                .map(new Function<ISFetchBatchResponse, ISBatch>() {
                    @Override
                    public ISBatch apply(ISFetchBatchResponse response) {
                        return response.getData();
                    }
                });
    }

    /**
     * Moves a batch to its next workflow state. The warehouse location id is sent only when
     * positive, the comment only when non-null, and the break flag every time.
     */
    public ILNetworkRequest createTransitionForwardRequest(final long batchId,
                                                           long warehouseLocId,
                                                           String whLocComment,
                                                           boolean skip10min) {
        final ILAbstractNetworkRequest<ISRetrofitEndpoint, ISTransitionForwardResponse> request =
                new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISTransitionForwardResponse>(mShopperWebServer){
                    @Override
                    public Call<ISTransitionForwardResponse> executeV2(final ISRetrofitEndpoint iApi) {
                        // The timestamps are taken inside executeV2, so they match when the call
                        // actually runs, not when the request was built; a request built earlier
                        // and executed later still sends its send time.
                        final Map<String, Object> body = getBody();
                        long deviceTimeMillis = System.currentTimeMillis();
                        body.put("device_time", deviceTimeMillis);
                        // -1 marks that no true time reading was available.
                        body.put("true_time", mTrueTimeRx.isInitialized()
                                ? mTrueTimeRx.now().getTime() : -1);
                        return iApi.transitionForward(batchId, body);
                    }
                };
        if (warehouseLocId > 0) {
            request.addParameter("warehouse_location_id", warehouseLocId);
        }
        if (whLocComment != null) {
            request.addParameter("warehouse_location_comment", whLocComment);
        }
        request.addParameter("take_10_min_break", skip10min);

        // The stored batch is read when the request is built, so the listener updates that same
        // object instead of one looked up after the response arrives.
        final ISBatch oldBatch = mDbApi.getBatchForId(batchId);

        request.addResponseListener(new ILResponseListener<ISTransitionForwardResponse>() {
            @Override
            public void onResponseSuccess(final ISTransitionForwardResponse response) {
                final ISBatch newBatch = response.getData();

                // Outside demo mode the server's workflow is copied onto the stored object before
                // the merge. In demo mode the server workflow is not copied; the demo helper below
                // moves the local state instead.
                if (oldBatch != null && !mDemoModeApi.isDemoMode()) {
                    oldBatch.setWorkflow(newBatch.getWorkflow());
                }
                mOrderApi.updateForSync(newBatch);

                // Update demo mode
                if (mDemoModeApi.isDemoMode()) {
                    // After the local state has moved forward, the switch stamps the time that
                    // fits the new state: acknowledged starts the timer, verifying_replacements
                    // ends picking, checkout ends verification, and staged_for_delivery, completed
                    // or delivering set the done time and the demo performance review hash. Any
                    // other state stamps nothing.
                    ISBatchHelper.setNextStateForDemo(oldBatch);

                    switch (oldBatch.getWorkflowState()) {
                        case acknowledged:
                            oldBatch.setTimerStartedAt(new Date());
                            break;
                        case verifying_replacements:
                            oldBatch.setPickingEndedAt(new Date());
                            break;
                        case checkout:
                            oldBatch.setVerificationEndedAt(new Date());
                            break;
                        case staged_for_delivery:
                        case completed:
                        case delivering:
                            oldBatch.setDoneAt(new Date());
                            oldBatch.setDemoPerformanceReviewHash();
                            break;
                    }

                }
            }
        });
        return request;
    }

    /**
     * Moves a batch back one workflow state. Demo mode is read once here, so the server and the
     * endpoint chosen in executeV2 agree even if the mode changes before the call runs; the
     * listener reads the mode again when the response arrives.
     */
    public ILNetworkRequest createPostTransitionBackRequest(final long batchId) {

        final boolean isDemoMode = mDemoModeApi.isDemoMode();

        final ILAbstractNetworkRequest<ISRetrofitEndpoint, ISTransitionBackResponse> request =
                new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISTransitionBackResponse>(isDemoMode ?
                        mShopperWebServer : mShopperApiServer){
                    @Override
                    public Call<ISTransitionBackResponse> executeV2(ISRetrofitEndpoint iApi) {
                        // Demo mode uses the full endpoint on the web server; otherwise the lean
                        // endpoint on the api server is used, with the embed list added below.
                        return isDemoMode
                                ? iApi.postTransitionBack(batchId, getBody())
                                : iApi.postTransitionBackLean(batchId, getBody());
                    }
                };
        if (!isDemoMode) {
            // The lean endpoint returns related objects only when they are listed here; the same
            // list is used by the lean batch fetch and the lean transition forward.
            request.addParameter("embed",
                    "order_deliveries,warehouse,warehouse_location,suggested_warehouse_location,warehouse_locations,zone,shopper");
        }

        // Here the batch comes from the in-memory mOrderApi rather than from mDbApi as in
        // createTransitionForwardRequest.
        final ISBatch oldBatch = mOrderApi.findBatch(batchId);
        request.addResponseListener(new ILResponseListener<ISTransitionBackResponse>() {
            @Override
            public void onResponseSuccess(ISTransitionBackResponse response) {
                final ISBatch newBatch = response.getData();
                if (mDemoModeApi.isDemoMode()) {
                    ISBatchHelper.setPreviousStateForDemo(oldBatch);
                } else {
                    oldBatch.setWorkflow(newBatch.getWorkflow());
                }
                mOrderApi.updateForSync(newBatch);
            }
        });

        return request;
    }


    /**
     * On success the driver nested in the response data is written to the store.
     */
    public ILNetworkRequest createFetchProfileRequest() {

        final ILAbstractNetworkRequest<ISRetrofitEndpoint, ISFetchProfileResponse> request =
                new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISFetchProfileResponse>(mShopperWebServer){
                    @Override
                    public Call<ISFetchProfileResponse> executeV2(ISRetrofitEndpoint iApi) {
                        return iApi.fetchProfile();
                    }
                };
        request.addResponseListener(new ILResponseListener<ISFetchProfileResponse>() {
            @Override
            public void onResponseSuccess(ISFetchProfileResponse response) {
                mDbApi.updateDriver(response.getData().getDriver());
            }
        });
        return request;
    }

    /**
     * Plain factory; the zone list response goes to the caller unstored.
     */
    public ILNetworkRequest createFetchZonesRequest() {

        final ILAbstractNetworkRequest<ISRetrofitEndpoint, ISFetchZonesResponse> request =
                new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISFetchZonesResponse>(mShopperWebServer){
                    @Override
                    public Call<ISFetchZonesResponse> executeV2(ISRetrofitEndpoint iApi) {
                        return iApi.fetchZones();
                    }
                };
        return request;
    }


    /**
     * Both values go into the body read by executeV2: the full zone id list and the chosen primary
     * zone.
     */
    public ILNetworkRequest createUpdateZonesRequest(List<Integer> zoneIds, Integer primaryZoneId) {

        final ISAbstractNetworkRequest<ISRetrofitEndpoint, ISUpdateProfileResponse> request =
                new ISAbstractNetworkRequest<ISRetrofitEndpoint, ISUpdateProfileResponse>(mShopperWebServer){
                    @Override
                    public Call<ISUpdateProfileResponse> executeV2(ISRetrofitEndpoint iApi) {
                        return iApi.updateZones(getBody());
                    }
                };

        request.addParameter("zone_ids", zoneIds);
        request.addParameter("primary_zone_id", primaryZoneId);

        return request;
    }


    /**
     * The batch id goes to the request's constructor, and the delivery id is added as a parameter.
     */
    public ILNetworkRequest createStartTwoWayCallRequest(long batchId, long deliveryId) {
        final ISStartTwoWayCallRequest request =
                new ISStartTwoWayCallRequest(mShopperWebServer, batchId);
        request.addParameter("delivery_id", deliveryId);
        return request;
    }

    /**
     * The scan map is nested under "shopper_scan"; the server's reply is an empty response.
     */
    public ILNetworkRequest createSendShopperScanRequest(final Map<String, Object> shopperScanParams) {

        final ISAbstractNetworkRequest<ISRetrofitEndpoint, ILEmptyNetworkResponse> request =
                new ISAbstractNetworkRequest<ISRetrofitEndpoint, ILEmptyNetworkResponse>(mShopperWebServer){
                    @Override
                    public Call<ILEmptyNetworkResponse> executeV2(ISRetrofitEndpoint iApi) {
                        return iApi.sendShopperScan(getBody());
                    }
                };
        request.addParameter("shopper_scan", shopperScanParams);

        return request;
    }

    /**
     * On success the listener checks isSuccess as well, then finds the in-memory batch by the id
     * captured here and replaces its warehouse locations with the response data.
     */
    public ILNetworkRequest createFetchWarehouseLocationsRequest(long currentBatchId) {

        final ILNetworkRequest<ISFetchWarehouseLocationsResponse> request =
                new ISFetchWarehouseLocationsRequest(mShopperWebServer, currentBatchId);
        request.addResponseListener(new ILResponseListener<ISFetchWarehouseLocationsResponse>() {
            @Override
            public void onResponseSuccess(ISFetchWarehouseLocationsResponse response) {
                if (response.isSuccess()) {
                    ISBatch currentBatch = mOrderApi.findBatch(currentBatchId);
                    currentBatch.setWarehouseLocations(response.getData());
                }
            }
        });
        return request;
    }


    /**
     * Plain factory; nothing is removed locally when the response arrives.
     */
    public ILNetworkRequest createRemoveOrderItemRequest(long orderItemId) {
        return new ISRemoveOrderItemRequest(mShopperWebServer, orderItemId);
    }

    /**
     * Global lookup sends only the code and the batch's zone; createLookupBarcodeRequest also
     * narrows by warehouse, batch and delivery.
     */
    public ILNetworkRequest createGlobalLookupBarcodeRequest(String lookupCode, ISBatch currentBatch){
        final ISLookupBarcodeRequest request =
                new ISLookupBarcodeRequest(mShopperWebServer);
        request.addParameter("code", lookupCode);
        request.addParameter("zone_id", currentBatch.getZoneId());

        return request;
    }

    /**
     * Sends the code with the warehouse, zone, batch and delivery it was scanned for.
     */
    public ILNetworkRequest createLookupBarcodeRequest(String lookupCode, ISBatch currentBatch, ISOrderDelivery orderDelivery) {
        final ISLookupBarcodeRequest request =
                new ISLookupBarcodeRequest(mShopperWebServer);
        request.addParameter("code", lookupCode);
        request.addParameter("warehouse_id", currentBatch.getWarehouse().getId());
        request.addParameter("zone_id", currentBatch.getZoneId());
        request.addParameter("batch_id", currentBatch.getId());
        request.addParameter("delivery_id", orderDelivery.getId());

        return request;
    }

    /**
     * Passes product id 0, which the four-argument form treats as no product.
     */
    public ILNetworkRequest createTieredBarcodeRequest(String lookupCode, ISBatch batch, ISOrderDelivery orderDelivery) {
        return createTieredBarcodeRequest(lookupCode, batch, orderDelivery, 0);
    }

    /**
     * With tiered search off, productId is ignored and the parameters match
     * createLookupBarcodeRequest exactly. With it on, "tiered" is added, and "product_id" too
     * unless productId is 0.
     */
    public ILNetworkRequest createTieredBarcodeRequest(String lookupCode, ISBatch batch, ISOrderDelivery orderDelivery, long productId) {
        final ISLookupBarcodeRequest request =
                new ISLookupBarcodeRequest(mShopperWebServer);
        if (mFeatureApi.hasTieredSearch()) {
            request.addParameter("tiered", true);
            if (productId != 0) {
                request.addParameter("product_id", productId);
            }
        }
        request.addParameter("code", lookupCode);
        request.addParameter("warehouse_id", batch.getWarehouse().getId());
        request.addParameter("zone_id", batch.getZoneId());
        request.addParameter("batch_id", batch.getId());
        request.addParameter("delivery_id", orderDelivery.getId());

        return request;
    }



    /**
     * The feedback map is nested under "feedback".
     */
    public ILNetworkRequest createSendFeedbackRequest(final Map<String, Object> feedbackParams) {

        final ISAbstractNetworkRequest<ISRetrofitEndpoint, ISSendFeedbackResponse> request =
                new ISAbstractNetworkRequest<ISRetrofitEndpoint, ISSendFeedbackResponse>(mShopperWebServer){
                    @Override
                    public Call<ISSendFeedbackResponse> executeV2(ISRetrofitEndpoint iApi) {
                        return iApi.sendFeedback(getBody());
                    }
                };
        request.addParameter("feedback", feedbackParams);

        return request;
    }


    //************************************************
    //          ITEM FLAG
    //************************************************
    public ILNetworkRequest createFlagItemRequest(
            final long itemId,
            final long orderItemId,
            long batchId,
            final ISOrderItem.FlagReason reason,
            final String description,
            final List<ISImageFileData> imageDataList,
            Object... data) {

        // Builds the flag body as a plain map and hands it with the images to ISFlagItemRequest on
        // the catalog server. The reason enum goes in as is, not as a string.
        Map<String, Object> params = new HashMap<>();
        params.put("flaggable_id", itemId);
        params.put("reason", reason);
        params.put("description", description);
        params.put("order_item_id", orderItemId);
        params.put("batch_id", batchId);

        // The optional varargs are read by reason: size puts data[0] as correct_size; price puts
        // data[0] as correct_price and, if a second value was given, data[1] as cost_unit;
        // location puts data[0] as item_location_id. For example reason price with data ("3.99",
        // "lb") gives data {correct_price: "3.99", cost_unit: "lb"}. Any other reason with extras
        // still sends an empty "data" map.
        if (ILT.isNotEmpty(data)) {
            Map<String, Object> dataParams = new HashMap<>();
            switch(reason) {
                case size:
                    dataParams.put("correct_size", data[0]);
                    break;
                case price:
                    dataParams.put("correct_price", data[0]);
                    if (data.length > 1) {
                        dataParams.put("cost_unit", data[1]);
                    }
                    break;
                case location:
                    dataParams.put("item_location_id", data[0]);
                    break;
            }
            params.put("data", dataParams);
        }

        return new ISFlagItemRequest(mCatalogApiServer, params, imageDataList);
    }

    //************************************************
    //          FETCH ITEM LOCATIONS
    //************************************************
    public ILNetworkRequest createFetchItemLocationsRequest(final long warehouseLocationId){

        // Asks the catalog server for the item locations in one warehouse location.
        final ILAbstractNetworkRequest<ISRetrofitEndpoint, ISFetchItemLocationsResponse> request =
                new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISFetchItemLocationsResponse>(mCatalogApiServer){
                    @Override
                    public Call<ISFetchItemLocationsResponse> executeV2(ISRetrofitEndpoint iApi) {
                        return iApi.fetchItemLocations(getBody());
                    }
                };
        request.addParameter("warehouse_location_id", warehouseLocationId);

        return request;
    }

    /**
     * Short form that sends no refund reason.
     */
    public void putOrderItemChange(long orderDeliveryId, ISOrderItem orderItem, ISOrderItem.OrderItemStatus status, double quantityKnown,
                                   long substituteItemId, double partialWeight) {
        putOrderItemChange(orderDeliveryId, orderItem, status, quantityKnown, substituteItemId, partialWeight, null);
    }

    /**
     * Builds the change payload and puts it on the job queue instead of sending it, so the send
     * happens when the queued job runs. A LinkedHashMap keeps the keys in the order they are put.
     */
    public void putOrderItemChange(long orderDeliveryId, ISOrderItem orderItem, ISOrderItem.OrderItemStatus status, double quantityKnown,
                                   long substituteItemId, double partialWeight, String refundReason) {

        // create payload object for tape queue
        LinkedHashMap<String, Object> orderItemParams = new LinkedHashMap<>();
        // The view model supplies the delivered total cost; its final item, wrapped in an item
        // view model, decides below whether a partial weight may be sent.
        ISOrderItemViewModel orderItemViewModel = new ISOrderItemViewModel(orderItem);
        ISItemViewModel itemVm = new ISItemViewModel(orderItemViewModel.getFinalItem());

        // Values go through String.valueOf, so the status enum is sent by its name and numbers as
        // their decimal text.
        orderItemParams.put("qty", String.valueOf(orderItem.getQty()));
        orderItemParams.put("status", String.valueOf(status));
        if (orderItem.getVia() != null) {
            orderItemParams.put("picked_via", String.valueOf(orderItem.getVia()));
        }
        // qty_picked is left out when the known quantity is 0 or less, while several keys below
        // are sent with a null value instead.
        if (quantityKnown > 0) {
            orderItemParams.put("qty_picked", String.valueOf(quantityKnown));
        }
        if (ILT.isNotEmpty(orderItem.getItem().getUpc())) {
            orderItemParams.put("lookup_code", orderItem.getItem().getUpc());
        }
        // A partial weight is kept only when it is positive and the item view model is not normal;
        // otherwise it becomes 0. For example 1.25 on an item that is not normal sends "1.25",
        // while 1.25 on a normal item or 0 on any item sends delivered_weight null.
        partialWeight = (partialWeight > 0 && !itemVm.isNormal() ? partialWeight : 0 );
        orderItemParams.put("delivered_weight", partialWeight > 0 ? String.valueOf(partialWeight) : null);
        // substitute_id is null unless the id is positive, so 0 means no substitute.
        orderItemParams.put("substitute_id", substituteItemId > 0 ? String.valueOf(substituteItemId) : null);
        orderItemParams.put("substitute_reason", orderItem.getReplacementReason());
        // The attachment reason is sent only when a photo is attached; with no photo the key holds
        // null even if a reason was stored.
        String attachmentReason = (orderItem.getAttachmentPhoto() != null ? orderItem.getAttachmentReason() : null);
        orderItemParams.put("attachment_reason", attachmentReason);
        orderItemParams.put("refund_reason", refundReason);
        if (orderItem.getFoundCostPerUnit() > 0) {
            orderItemParams.put("found_price_per_unit", String.valueOf(orderItem.getFoundCostPerUnit()));
        }

        // Scan records go along only for items picked with the scanner that have at least one
        // scan.
        if (orderItem.getVia() == ISOrderItem.OrderItemSetVia.scanner && ILT.isNotEmpty(orderItem.getScans())) {
            orderItemParams.put("scans", orderItem.getScans());
        }

        orderItemParams.put("found_price_total", String.valueOf(orderItemViewModel.getDeliveredTotalCost()));

        orderItemParams.put("order_delivery_id", String.valueOf(orderDeliveryId));


        // The photo travels to the job as a file path next to the payload, not inside the params
        // map.
        String photoPath = null;
        if (orderItem.getAttachmentPhoto() != null) {
            photoPath = orderItem.getAttachmentPhoto().getAbsolutePath();
        }

        // The server expects the fields nested under "order_item".
        final LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("order_item", orderItemParams);

        ISPutOrPostOrderItemChangeServerTapeJob.add(mJobQueue, orderItem, orderDeliveryId, status, params, photoPath);
    }

    /**
     * Returns the raw template text as a string stream.
     */
    public Flowable<String> createLoadTemplateRequest() {
        return mShopperWebServer.apiFactory(ISRetrofitEndpoint.class).loadTemplate();
    }

    /**
     * Each dashboard response runs through _lambda$loadDashboard$0, which stores it and triggers
     * the side effects listed there before the presentation is emitted.
     */
    public Flowable<ISDashboardPresentation> loadDashboard() {
        return mShopperWebServer.apiFactory(ISRetrofitEndpoint.class)
                .loadDashboard().map(new Function<ISLoadDashboardResponse, ISDashboardPresentation>() {
                    @Override
                    public ISDashboardPresentation apply(ISLoadDashboardResponse response) {
                        return _lambda$loadDashboard$0(response);
                    }
                });

    }

    /**
     * Fetches all order deliveries; there is no listener, so nothing is stored here.
     */
    public ILNetworkRequest createFetchOrderDeliveriesRequest() {

        return new ISAbstractNetworkRequest<ISRetrofitEndpoint, ISFetchOrderDeliveriesResponse>(mShopperWebServer){
            @Override
            public Call<ISFetchOrderDeliveriesResponse> executeV2(ISRetrofitEndpoint iApi) {
                return iApi.fetchOrderDeliveries();
            }
        };
    }

    /**
     * The body is a map keyed by delivery id holding the score, nested under "demo_performance";
     * for delivery 42 and mpi 0.9 it reads {42: 0.9}. The driver id goes in the path.
     */
    public ILNetworkRequest createSaveDemoPerformanceRequest(long driverId, long delivery, float mpi) {

        final ILAbstractNetworkRequest<ISRetrofitEndpoint, ISSaveDemoPerformanceResponse> request =
                new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISSaveDemoPerformanceResponse>(mShopperWebServer){
                    @Override
                    public Call<ISSaveDemoPerformanceResponse> executeV2(ISRetrofitEndpoint iApi) {
                        return iApi.saveDemoPerformance(driverId, getBody());
                    }
                };

        Map<Object, Object> demoPerformance = new HashMap<>();
        demoPerformance.put(delivery, mpi);
        request.addParameter("demo_performance", demoPerformance);

        return request;
    }

    /**
     * The delivery is read from the store when the request is built. On success its MIA sent date
     * is set with the static TrueTimeRx.now(), not the injected time source.
     */
    public ILNetworkRequest createSendMiaNotificationRequest(final long batchId, final long deliveryId) {

        final ILAbstractNetworkRequest<ISRetrofitEndpoint, ISSendMiaNotificationResponse> request =
                new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISSendMiaNotificationResponse>(mShopperWebServer){
                    @Override
                    public Call<ISSendMiaNotificationResponse> executeV2(ISRetrofitEndpoint iApi) {
                        return iApi.sendMiaNotification(batchId, getBody());
                    }
                };

        request.addParameter("delivery_id", deliveryId);
        final ISOrderDelivery delivery = mDbApi.getOrderDelivery(batchId, deliveryId);

        request.addResponseListener(new ILResponseListener<ISSendMiaNotificationResponse>() {
            @Override
            public void onResponseSuccess(ISSendMiaNotificationResponse response) {
                delivery.setMiaSentDate(TrueTimeRx.now());
            }
        });
        return request;
    }

    /**
     * The feature flag is read inside executeV2, so the schedule endpoint is chosen when the
     * request runs, not when it is built.
     */
    public ILNetworkRequest createFetchScheduleRequest() {

        final ILAbstractNetworkRequest<ISRetrofitEndpoint, ISFetchScheduleResponse> request =
                new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISFetchScheduleResponse>(mShopperApiServer) {
                    @Override
                    public Call<ISFetchScheduleResponse> executeV2(ISRetrofitEndpoint iApi) {
                        return mFeatureApi.showPickupSchedule()
                                ? iApi.fetchSchedulePickupOnly()
                                : iApi.fetchScheduleScheduled();
                    }
                };

        return request;
    }


    /**
     * The day is formatted now as yyyy-MM-dd with the US locale and the default time zone, and
     * goes in the path. role_type is added only when non-null, and zone_id and
     * warehouse_location_id only when positive, so 0 leaves out that filter.
     */
    public ILNetworkRequest createFetchShiftAvailabilitiesRequest(
            Date scheduleDate,
            String roleType,
            final long zoneId,
            final long warehouseLocationId) {

        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        final String jsonDate = sdf.format(scheduleDate);

        final ILAbstractNetworkRequest<ISRetrofitEndpoint, ISFetchShiftDayAvailabilitiesResponse> request =
                new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISFetchShiftDayAvailabilitiesResponse>(mShopperApiServer) {
                    @Override
                    public Call<ISFetchShiftDayAvailabilitiesResponse> executeV2(ISRetrofitEndpoint iApi) {
                        return iApi.fetchShiftDayAvailabilities(jsonDate, getBody());
                    }
                };

        if (roleType != null) {
            request.addParameter("role_type", roleType);
        }
        if (zoneId > 0) {
            request.addParameter("zone_id", zoneId);
        }
        if (warehouseLocationId > 0) {
            request.addParameter("warehouse_location_id", warehouseLocationId);
        }

        return request;
    }

    /**
     * Unlike the shift availability request, the day is formatted inside executeV2 through
     * mDateUtil; zone_id is sent only when positive.
     */
    public ILNetworkRequest createFetchAvailabilitiesForDayRequest(final Date date, final int zoneId) {
        final ILAbstractNetworkRequest<ISRetrofitEndpoint, ISFetchAvailabilitiesForDayResponse> request =
                new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISFetchAvailabilitiesForDayResponse>(mShopperApiServer) {
                    @Override
                    public Call<ISFetchAvailabilitiesForDayResponse> executeV2(ISRetrofitEndpoint iApi) {
                        final String jsonDate = mDateUtil.getAvailabilityDate("yyyy-MM-dd", date);
                        return iApi.fetchAvailabilitiesForDay(jsonDate, getBody());
                    }
                };

        if (zoneId > 0) {
            request.addParameter("zone_id", zoneId);
        }
        return request;
    }


    /**
     * The blocks object is built from the scheduled day when the request runs and is sent as the
     * body, with its own date in the path. getBody is not used, so parameters added to this
     * request are not sent.
     */
    public ILNetworkRequest createSaveAvailabilityForDayRequest(final ISScheduledAvailabilityDay scheduledDay) {
        final ILAbstractNetworkRequest<ISRetrofitEndpoint, ISSaveAvailabilitiesForDayResponse> request =
                new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISSaveAvailabilitiesForDayResponse>(mShopperApiServer) {
                    @Override
                    public Call<ISSaveAvailabilitiesForDayResponse> executeV2(ISRetrofitEndpoint iApi) {
                        ISAvailabilityBlocks blocks = new ISAvailabilityBlocks(scheduledDay);
                        return iApi.saveAvailabilitiesForDay(blocks.getDate(), blocks);
                    }
                };
        return request;
    }

    /**
     * Lists the shopper's vacations from the api server.
     */
    public ILNetworkRequest createFetchVacationsRequest() {

        final ILAbstractNetworkRequest<ISRetrofitEndpoint, ISFetchVacationsResponse> request =
                new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISFetchVacationsResponse>(mShopperApiServer) {
                    @Override
                    public Call<ISFetchVacationsResponse> executeV2(ISRetrofitEndpoint iApi) {
                        return iApi.fetchVacations();
                    }
                };

        return request;
    }

    /**
     * Both dates are formatted with ISDateExt.toStringServerFormat when the request is built.
     */
    public ILNetworkRequest createCreateVacationRequest(final Date startsAt, final Date endsAt) {

        final ILAbstractNetworkRequest<ISRetrofitEndpoint, ISCreateVacationResponse> request =
                new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISCreateVacationResponse>(mShopperApiServer) {
                    @Override
                    public Call<ISCreateVacationResponse> executeV2(ISRetrofitEndpoint iApi) {
                        return iApi.createVacation(getBody());
                    }
                };

        request.addParameter("starts_at", ISDateExt.toStringServerFormat(startsAt));
        request.addParameter("ends_at",  ISDateExt.toStringServerFormat(endsAt));

        return request;
    }

    /**
     * Same body as the create request, with the vacation id in the path.
     */
    public ILNetworkRequest createUpdateVacationRequest(final long vacationId, final Date startsAt, final Date endsAt) {

        final ILAbstractNetworkRequest<ISRetrofitEndpoint, ISUpdateVacationResponse> request =
                new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISUpdateVacationResponse>(mShopperApiServer) {
                    @Override
                    public Call<ISUpdateVacationResponse> executeV2(ISRetrofitEndpoint iApi) {
                        return iApi.updateVacation(vacationId, getBody());
                    }
                };

        request.addParameter("starts_at", ISDateExt.toStringServerFormat(startsAt));
        request.addParameter("ends_at",  ISDateExt.toStringServerFormat(endsAt));

        return request;
    }
    /**
     * Only the vacation id is sent, in the path.
     */
    public ILNetworkRequest createDeleteVacationsRequest(final long vacationId) {

        final ILAbstractNetworkRequest<ISRetrofitEndpoint, ISDeleteVacationResponse> request =
                new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISDeleteVacationResponse>(mShopperApiServer) {
                    @Override
                    public Call<ISDeleteVacationResponse> executeV2(ISRetrofitEndpoint iApi) {
                        return iApi.deleteVacation(vacationId);
                    }
                };

        return request;
    }

    /**
     * The shift proposal's hours come back in the same response type as the shift day
     * availabilities.
     */
    public ILNetworkRequest getShiftProposalHours(final long shiftProposalId) {

        final ILAbstractNetworkRequest<ISRetrofitEndpoint, ISFetchShiftDayAvailabilitiesResponse> request =
                new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISFetchShiftDayAvailabilitiesResponse>(mShopperApiServer) {
                    @Override
                    public Call<ISFetchShiftDayAvailabilitiesResponse> executeV2(ISRetrofitEndpoint iApi) {
                        return iApi.getShiftProposalHours(shiftProposalId);
                    }
                };

        return request;
    }


    /**
     * The day string and slot maps are sent as given. Zone and warehouse location are added only
     * when positive and role_type only when non-null, while the sick flag is sent every time.
     */
    public ILNetworkRequest createClaimShiftsRequest(String dateString,
                                                     long zoneId,
                                                     String roleType,
                                                     long warehouseLocationId,
                                                     boolean canceledBecauseSick,
                                                     final List<Map> slots) {


        final ILAbstractNetworkRequest<ISRetrofitEndpoint, ISClaimShiftsResponse> request =
                new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISClaimShiftsResponse>(mShopperWebServer) {
                    @Override
                    public Call<ISClaimShiftsResponse> executeV2(ISRetrofitEndpoint iApi) {
                        return iApi.claimShifts(getBody());
                    }
                };

        request.addParameter("day", dateString);
        request.addParameter("slots", slots);
        if (zoneId > 0) {
            request.addParameter("zone_id", zoneId);
        }
        if (warehouseLocationId > 0) {
            request.addParameter("warehouse_location_id", warehouseLocationId);
        }
        if (roleType != null) {
            request.addParameter("role_type", roleType);
        }
        request.addParameter("canceled_because_sick", canceledBecauseSick);

        return request;
    }

    /**
     * Same day and slot body as a shift claim, without warehouse location or sick flag, posted
     * against the proposal id in the path.
     */
    public ILNetworkRequest createShiftProposalRequest(
            final long shiftProposalId,
            String scheduledAt,
            long zoneId,
            String roleType,
            final List<Map> slots) {

        final ILAbstractNetworkRequest<ISRetrofitEndpoint, ISClaimShiftsResponse> request =
                new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISClaimShiftsResponse>(mShopperWebServer) {
                    @Override
                    public Call<ISClaimShiftsResponse> executeV2(ISRetrofitEndpoint iApi) {
                        return iApi.createShiftProposal(shiftProposalId, getBody());
                    }
                };

        request.addParameter("day", scheduledAt);
        request.addParameter("slots", slots);
        if (zoneId > 0) {
            request.addParameter("zone_id", zoneId);
        }
        if (roleType != null) {
            request.addParameter("role_type", roleType);
        }
        return request;
    }

    /**
     * Fetches previous shifts with no parameters.
     */
    @Deprecated
    public ILNetworkRequest createFetchPreviousShiftsRequest() {
        return new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISFetchShiftsResponse>(mShopperWebServer) {
             @Override
             public Call<ISFetchShiftsResponse> executeV2(ISRetrofitEndpoint iApi) {
                 return iApi.fetchPreviousShifts();
             }
        };
    }

    /**
     * The sick flag is the only parameter.
     */
    public ILNetworkRequest createEndShiftEarlyRequest(boolean canceledBecauseSick) {
        final ILAbstractNetworkRequest<ISRetrofitEndpoint, ISShiftActionResponse> request =
                new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISShiftActionResponse>(mShopperWebServer) {
                    @Override
                    public Call<ISShiftActionResponse> executeV2(ISRetrofitEndpoint iApi) {
                        return iApi.endShiftEarly(getBody());
                    }
                };

        request.addParameter("canceled_because_sick", canceledBecauseSick);
        return request;
    }

    /**
     * The shift id goes in the path; no parameters are added here, so the body holds only what the
     * caller adds.
     */
    public ILNetworkRequest createPostGetBackOnShiftRequest(final long shiftId) {
        return new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISShiftActionResponse>(mShopperWebServer){
            @Override
            public Call<ISShiftActionResponse> executeV2(ISRetrofitEndpoint iApi) {
                return iApi.postGetBackOnShift(shiftId, getBody());
            }
        };
    }

    /**
     * Declines on the api server, with the batch id in the path.
     */
    public ILNetworkRequest createDeclineBatchRequest(final long batchId) {
        return new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISDeclineBatchResponse>(mShopperApiServer) {
            @Override
            public Call<ISDeclineBatchResponse> executeV2(ISRetrofitEndpoint iApi) {
                return iApi.declineBatch(batchId, getBody());
            }
        };
    }


    /**
     * Each entry of the given map becomes a top-level body parameter; an empty map adds none.
     */
    public ILNetworkRequest createSaveAvailabilitySettingsRequest(Map<String, Object> params) {
        final ILAbstractNetworkRequest<ISRetrofitEndpoint, ISSaveAvailabilitySettingsResponse> request =
                new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISSaveAvailabilitySettingsResponse>(mShopperWebServer) {
                    @Override
                    public Call<ISSaveAvailabilitySettingsResponse> executeV2(ISRetrofitEndpoint iApi) {
                        return iApi.saveAvailabilitySettings(getBody());
                    }
                };

        for (String key: params.keySet()) {
            request.addParameter(key, params.get(key));
        }

        return request;
    }


    /**
     * Fetches developer data for the current user.
     */
    public ILNetworkRequest createFetchUserDevDataRequest() {

        return new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISFetchUserDevDataResponse>(mShopperWebServer) {
            @Override
            public Call<ISFetchUserDevDataResponse> executeV2(ISRetrofitEndpoint iApi) {
                return iApi.fetchUserDevData();
            }
        };
    }

    /**
     * Every builder field is copied to a body parameter with the server's key; item ids go as the
     * builder's string form.
     */
    public ILNetworkRequest createGenerateDevBatchRequest(ISGenerateDevBatchBuilder builder) {
        final ILAbstractNetworkRequest<ISRetrofitEndpoint, ISGenerateDevBatchResponse> request =
                new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISGenerateDevBatchResponse>(mShopperWebServer) {
                    @Override
                    public Call<ISGenerateDevBatchResponse> executeV2(ISRetrofitEndpoint iApi) {
                        return iApi.generateDevBatch(getBody());
                    }
                };
        request.addParameter("warehouse_id", builder.getWarehouseId());
        request.addParameter("address_id", builder.getAddressId());
        request.addParameter("items", builder.getNumItems());
        request.addParameter("batch_type", builder.getBatchType());
        request.addParameter("destroy_batches", builder.getDestroyBatches());
        request.addParameter("fixed_qty", builder.getFixedQty());
        request.addParameter("item_ids", builder.getItemIdsString());
        request.addParameter("special_requests", builder.getSpecialRequests());
        return request;
    }

    /**
     * Lists the available demo orders.
     */
    public ILNetworkRequest createFetchDemoOrdersRequest() {

        final ILAbstractNetworkRequest<ISRetrofitEndpoint, ISFetchDemoOrdersResponse> request =
                new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISFetchDemoOrdersResponse>(mShopperWebServer){
                    @Override
                    public Call<ISFetchDemoOrdersResponse> executeV2(ISRetrofitEndpoint iApi) {
                        return iApi.fetchDemoOrders();
                    }
                };

        return request;
    }

    /**
     * The delivery id goes in the body, not the path.
     */
    public ILNetworkRequest createFetchDemoOrderRequest(final long orderDeliveryId) {

        final ILAbstractNetworkRequest<ISRetrofitEndpoint, ISFetchDemoOrderResponse> request =
                new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISFetchDemoOrderResponse>(mShopperWebServer){
                    @Override
                    public Call<ISFetchDemoOrderResponse> executeV2(ISRetrofitEndpoint iApi) {
                        return iApi.fetchDemoOrder(getBody());
                    }
                };

        request.addParameter("order_delivery_id", orderDeliveryId);

        return request;
    }

    //************** Performance **************
    public ILNetworkRequest createFetchPerformanceGlobalRequest() {

        // The four performance fetches differ only in the endpoint method and share one response
        // type.
        return new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISFetchPerformanceResponse>(mShopperWebServer){
            @Override
            public Call<ISFetchPerformanceResponse> executeV2(ISRetrofitEndpoint iApi) {
                return iApi.fetchPerformanceGlobal();
            }
        };
    }

    public ILNetworkRequest createFetchPerformanceAccuracyRequest() {

        return new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISFetchPerformanceResponse>(mShopperWebServer){
            @Override
            public Call<ISFetchPerformanceResponse> executeV2(ISRetrofitEndpoint iApi) {
                return iApi.fetchPerformanceAccuracy();
            }
        };
    }
    public ILNetworkRequest createFetchPerformanceReliabilityRequest() {

        return new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISFetchPerformanceResponse>(mShopperWebServer){
            @Override
            public Call<ISFetchPerformanceResponse> executeV2(ISRetrofitEndpoint iApi) {
                return iApi.fetchPerformanceReliability();
            }
        };
    }
    public ILNetworkRequest createFetchPerformanceSpeedRequest() {

        return new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISFetchPerformanceResponse>(mShopperWebServer){
            @Override
            public Call<ISFetchPerformanceResponse> executeV2(ISRetrofitEndpoint iApi) {
                return iApi.fetchPerformanceSpeed();
            }
        };
    }

    /**
     * The message is nested as order_issue → shopper_message, and the issue id goes in the path.
     */
    public ILNetworkRequest createAcknowledgeIssueRequest(final long issueId, String message) {

        final ILAbstractNetworkRequest<ISRetrofitEndpoint, ISAcknowledgeIssueResponse> request =
                new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISAcknowledgeIssueResponse>(mShopperWebServer){
                    @Override
                    public Call<ISAcknowledgeIssueResponse> executeV2(ISRetrofitEndpoint iApi) {
                        return iApi.acknowledgeIssue(issueId, getBody());
                    }
                };

        Map<String, Object> orderIssue = new HashMap<>();
        orderIssue.put("shopper_message", message);
        request.addParameter("order_issue", orderIssue);

        return request;
    }


    /**
     * Single-delivery form of createFetchOrderDeliveriesRequest, with the delivery id in the path;
     * nothing is stored on success.
     */
    public ILNetworkRequest createFetchOrderDeliveriesRequest(final long deliveryId) {

        return new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISFetchOrderDeliveryResponse>(mShopperWebServer){
            @Override
            public Call<ISFetchOrderDeliveryResponse> executeV2(ISRetrofitEndpoint iApi) {
                return iApi.fetchOrderDelivery(deliveryId);
            }
        };
    }

    /**
     * Fetches the contact info for one delivery by id.
     */
    public ILNetworkRequest createFetchContactInfoForDeliveryRequest(final long deliveryId) {

        return new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISFetchContactInfoForDeliveryResponse>(mShopperWebServer){
            @Override
            public Call<ISFetchContactInfoForDeliveryResponse> executeV2(ISRetrofitEndpoint iApi) {
                return iApi.fetchContactInfoForDeliveryId(deliveryId);
            }
        };
    }

    /**
     * Replies in the same shape as a transition forward. The listener copies the new workflow onto
     * the in-memory batch when one was found, then merges the server batch.
     */
    public ILNetworkRequest createPostReturnToCheckoutRequest(final long batchId) {

        final ILAbstractNetworkRequest<ISRetrofitEndpoint, ISTransitionForwardResponse> request =
                new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISTransitionForwardResponse>(mShopperWebServer){
                    @Override
                    public Call<ISTransitionForwardResponse> executeV2(ISRetrofitEndpoint iApi) {
                        return iApi.postReturnToCheckout(batchId, getBody());
                    }
                };

        final ISBatch oldBatch = mOrderApi.findBatch(batchId);
        request.addResponseListener(new ILResponseListener<ISTransitionForwardResponse>() {
            @Override
            public void onResponseSuccess(ISTransitionForwardResponse response) {

                ISBatch newBatch = response.getData();
                if (oldBatch != null) {
                    oldBatch.setWorkflow(newBatch.getWorkflow());
                }

                mOrderApi.updateForSync(newBatch);
            }
        });
        return request;
    }


    //************** PEX **************
    public ILNetworkRequest createFetchPexTransactionsRequest() {

        // Fetches the PEX transactions with no parameters.
        return new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISFetchPexTransactionsResponse>(mShopperWebServer){
            @Override
            public Call<ISFetchPexTransactionsResponse> executeV2(ISRetrofitEndpoint iApi) {
                return iApi.fetchPexTransactions();
            }
        };
    }

    // AJAX NETWORK REQUEST
    public Flowable<String> ajaxNetworkRequest(final ISAjaxRequest ajaxRequest) {
        // Builds the endpoint on the web server and delegates to getAjaxObservable.
        return getAjaxObservable(
                mShopperWebServer.apiFactory(ISRetrofitEndpoint.class),
                ajaxRequest);
    }

    /**
     * Turns a generic ajax description into one endpoint call, chosen by its type.
     */
    private Flowable<String> getAjaxObservable(ISRetrofitEndpoint api, ISAjaxRequest ajaxRequest) {
        String inUrl = ajaxRequest.getUrl();

        Flowable<String> observable;

        // Only the first slash is removed, so "/api/x" becomes "api/x" and "//x" becomes "/x".
        if (inUrl.startsWith("/")) {
            inUrl = inUrl.replaceFirst("/", "");
        }

        // POST and PUT send getDataSafe as a JSON body, DELETE sends no body, and any other type,
        // GET included, falls through to ajaxGet.
        switch(ajaxRequest.getType()) {
            case POST:
                observable = api.ajaxPost(inUrl, ISOkHttpUtil.newJsonRequestBody(ajaxRequest.getDataSafe()));
                break;
            case PUT:
                observable = api.ajaxPut(inUrl, ISOkHttpUtil.newJsonRequestBody(ajaxRequest.getDataSafe()));
                break;
            case DELETE:
                observable = api.ajaxDelete(inUrl);
                break;
            default:
                observable = api.ajaxGet(inUrl);
                break;

        }

        return observable;
    }

    /**
     * Fetches recognitions with no parameters.
     */
    public ILNetworkRequest createFetchRecognitionsRequest() {

        return new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISFetchRecognitionsResponse>(mShopperWebServer){
            @Override
            public Call<ISFetchRecognitionsResponse> executeV2(ISRetrofitEndpoint iApi) {
                return iApi.fetchRecognitions();
            }
        };
    }

    /**
     * The path is the caller's, as given. A null body is replaced with an empty map, so a body is
     * always sent.
     */
    public ILNetworkRequest createPutShiftProposalRequest(final String path, final Map<String, Object> body) {

        return new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISShiftProposalResponse>(mShopperWebServer){
            @Override
            public Call<ISShiftProposalResponse> executeV2(ISRetrofitEndpoint iApi) {
                return iApi.putShiftProposal(path, body != null ? body : new HashMap<String, Object>());
            }
        };
    }

    /**
     * The card's server type picks the server: legacy uses the web server and api uses the api
     * server.
     */
    public ILNetworkRequest createEndpointRequest(final String path, ISDashboardCard.EndpointServer serverType) {
        ILNetworkServer server = null;
        if (serverType.equals(ISDashboardCard.EndpointServer.legacy)) {
            server = mShopperWebServer;
        } else if (serverType.equals(ISDashboardCard.EndpointServer.api)) {
            server = mShopperApiServer;
        }

        // A missing leading slash is added, so "cards/refresh" becomes "/cards/refresh", while
        // "/cards/refresh" is kept as is.
        final String newPath = path.startsWith("/") ? path : "/" + path;

        return new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISEndpointResponse>(server){
            @Override
            public Call<ISEndpointResponse> executeV2(ISRetrofitEndpoint iApi) {
                return iApi.postPath(newPath, getBody());
            }
        };
    }

    /**
     * The rating object, comment and category array are sent as three body parameters, with the
     * shift id in the path.
     */
    public ILNetworkRequest createSendShiftFeedbackRequest(final long shiftId,
                                          ISShiftRating shiftRating,
                                          String comment,
                                          String[] ratingCategory) {

        final ILAbstractNetworkRequest<ISRetrofitEndpoint, ISSendShopperFeedbackResponse> request = new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISSendShopperFeedbackResponse>(mShopperApiServer) {
            @Override
            public Call<ISSendShopperFeedbackResponse> executeV2(ISRetrofitEndpoint iApi) {
                return iApi.sendShiftFeedback(shiftId, getBody());
            }
        };

        request.addParameter("rating", shiftRating);
        request.addParameter("comment", comment);
        request.addParameter("rating_category", ratingCategory);

        return request;
    }

    /**
     * Here the comment parameter is an int, sent under "comment" next to the rating.
     */
    public ILNetworkRequest createSendScheduleFeedbackRequest(ISScheduleRating scheduleRating, int comment) {
        ILAbstractNetworkRequest<ISRetrofitEndpoint, ISSendShopperFeedbackResponse> request = new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISSendShopperFeedbackResponse>(mShopperApiServer) {
            @Override
            public Call<ISSendShopperFeedbackResponse> executeV2(ISRetrofitEndpoint iApi) {
                return iApi.sendScheduleFeedback(getBody());
            }
        };

        request.addParameter("rating", scheduleRating);
        request.addParameter("comment", comment);

        return request;
    }

    /**
     * On success the picker, shift leads and cbt from the response are written onto the delivery
     * object passed in, not onto the stored copy.
     */
    public ILNetworkRequest createFetchDeliveryShoppersRequest(final ISOrderDelivery delivery) {
        ILAbstractNetworkRequest<ISRetrofitEndpoint, ISFetchDeliveryShoppersResponse> request = new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISFetchDeliveryShoppersResponse>(mShopperApiServer) {
            @Override
            public Call<ISFetchDeliveryShoppersResponse> executeV2(ISRetrofitEndpoint api) {
                return api.fetchDeliveryShoppers(delivery.getId());
            }
        };

        request.addResponseListener(new ILResponseListener<ISFetchDeliveryShoppersResponse>() {
            @Override
            public void onResponseSuccess(ISFetchDeliveryShoppersResponse response) {
                delivery.setPicker(response.getData().getPicker());
                delivery.setShiftLeads(response.getData().getShiftLeads());
                delivery.setCbt(response.getData().getCbt());
            }
        });

        return request;
    }

    /**
     * Builds {"data": {name, projects, tags, notes}} with the project and tag ids from string
     * resources, and a Bearer header from a resource. Once the task is created, flatMapCompletable
     * uploads the file to it, so the Completable finishes only after both calls; if the create
     * call fails the upload never starts.
     */
    public Completable sendCreateAsanaTaskRequest(String title, String ticketDetails, File file, String mimeType) {

        Map<String, Object> content = new HashMap<>();
        Map<String, Object> task = new HashMap<>();

        task.put("name", title);
        task.put("projects", mApplication.getString(com.instacart.instashopper.v2.R.string.asana_project_id));
        task.put("tags", mApplication.getString(com.instacart.instashopper.v2.R.string.asana_android_tag_id));
        task.put("notes", ticketDetails);
        content.put("data", task);

        String token = String.format("Bearer %s",
                mApplication.getString(com.instacart.instashopper.v2.R.string.asana_personal_token));

        return mAsanaEndpoint.createTask(token, content).flatMapCompletable(new Function<ISCreateAsanaTaskResponse, CompletableSource>() {
            @Override
            public CompletableSource apply(final ISCreateAsanaTaskResponse taskResponse) {
                return _lambda$sendCreateAsanaTaskRequest$1(token, file, mimeType, taskResponse);
            }
        });
    }

    /**
     * The topic id and type from the chat interface select the log, and only the response data is
     * emitted.
     */
    public Flowable<ISChatPayload> chatLogs(ISChatIface topic) {
        long topicId = topic.getTopicId();
        String topicType = topic.getTopicType();
        // The lambda keeps only the payload from each response.
        return mShopperApiServer.apiFactory(ISRetrofitEndpoint.class).chatLogs(topicId, topicType).map(response -> response.getData());
    }

    public Flowable<ISFetchDriverResponse> patchDriverAddress(ISAddress address) {
        // The stored driver builds the field map for the new address; the map step then writes the
        // returned driver to the store before passing the response on.
        return mShopperApiServer.apiFactory(ISRetrofitEndpoint.class).patchDriver(mDbApi.getDriver().forAddressUpdate(mObjectMapper, address)).map(this::_lambda$patchDriverAddress$2);
    }

    public Flowable<ISFetchDriverResponse> patchDriver(ISDriver driver) {
        // The given driver builds its own field map with the mapper; the returned driver is stored
        // before the response is emitted.
        Map<String, Object> fields = driver.forUpdate(mObjectMapper);
        return mShopperApiServer.apiFactory(ISRetrofitEndpoint.class).patchDriver(fields).map(this::_lambda$patchDriver$3);
    }

    /**
     * Each file becomes an image part named "attachments[]". The delivery id and amount are added
     * only when positive and the description only when non-empty. A positive request id updates
     * that request, otherwise a new one is created; id 0, delivery 55, amount 1250 and description
     * "" create a request with order_delivery_id and amount_cents only.
     */
    public Flowable<ISFetchReimbursementRequestResponse> saveReimbursementRequest(long reimbursementRequestId, long deliveryId, long amountCentz, String description, List<File> files) {
        Map<String, RequestBody> params = new HashMap<>();
        MultipartBody.Part image;
        List<MultipartBody.Part> images = new ArrayList<>();
        for (File file: files) {
            image = ISOkHttpUtil.newImagePart(new ISImageFileData(file, "attachments[]"));
            images.add(image);
        }

        if (deliveryId > 0) {
            params.put("order_delivery_id", ISOkHttpUtil.newStringRequestBodyUnsafe(deliveryId));
        }
        if (description != null && !description.isEmpty()) {
            params.put("description", ISOkHttpUtil.newStringRequestBody(description));
        }
        if (amountCentz > 0) {
            params.put("amount_cents", ISOkHttpUtil.newStringRequestBodyUnsafe(amountCentz));
        }

        return reimbursementRequestId > 0 ?
                mShopperApiServer.apiFactory(ISRetrofitEndpoint.class).updateReimbursementRequests(reimbursementRequestId, params, images) :
                mShopperApiServer.apiFactory(ISRetrofitEndpoint.class).createReimbursementRequests(params, images);
    }

    /**
     * A null file sends a null signature part.
     */
    public Flowable<ISFetchDriverResponse> patchDriverSignature(File signature) {
        MultipartBody.Part sign = null;
        if (signature != null) {
            sign = ISOkHttpUtil.newImagePart(new ISImageFileData(signature, "signature"));
        }
        return mShopperApiServer.apiFactory(ISRetrofitEndpoint.class).patchDriverSignature(sign);
    }

    /**
     * Sends the token with tos set to true in one map.
     */
    public Completable patchDirectDeposit(String token) {
        Map<String, Object> params = new HashMap<>();
        params.put("stripe_token_id", token);
        params.put("tos", true);
        return mShopperApiServer.apiFactory(ISRetrofitEndpoint.class).postDirectDeposit(params);
    }

    /**
     * Topic type, topic id and text go as string parts. The optional image is read from the Uri's
     * path, so only Uris with a file path work here; apiFactory is called with false here.
     */
    public Flowable<ISSendChatMessageResponse> sendChatMessage(ISChatMessage chat, Uri imgUri) {
        Map<String, RequestBody> map = new HashMap<>();
        map.put("topic_type", ISOkHttpUtil.newStringRequestBody(chat.getTopicType()));
        map.put("topic_id", ISOkHttpUtil.newStringRequestBodyUnsafe(chat.getTopicId()));
        map.put("body", ISOkHttpUtil.newStringRequestBody(chat.getBody()));

        MultipartBody.Part img = null;
        if (imgUri != null) {
            img = ISOkHttpUtil.newImagePart(new ISImageFileData(new File(imgUri.getPath()), "image"));
        }
        return mShopperWebServer.apiFactory(ISRetrofitEndpoint.class,false).sendChatMessage(map, img);
    }

    /**
     * The map step updates the delivery's bags in place and emits the bag data.
     */
    public Flowable<ISBags> fetchDeliveryBags(ISOrderDelivery delivery) {
        return mShopperApiServer.apiFactory(ISRetrofitEndpoint.class)
                .fetchDeliveryBags(delivery.getId())
                .map(response -> _lambda$fetchDeliveryBags$4(delivery, response));
    }

    /**
     * The batch id and pin code go to the endpoint, and only the response data is emitted.
     */
    public Flowable<Boolean> employeeVerificationOfAlcohol(long batchId, long pinCode) {
        return mShopperWebServer.apiFactory(ISRetrofitEndpoint.class).
                employeeVerificationOfAlcohol(batchId, pinCode).map(response -> response.getData());
    }

    /**
     * Asks the V3 server for a batch's order items with their item, substitute and change history
     * embedded; the flatMap step stores them unless demo mode sent no data.
     */
    public Flowable<ISFetchOrderItemsResponse> fetchOrderItems(final long batchId) {
        final Map<String, Object> params = new HashMap<>();
        params.put("batch_id", batchId);
        params.put("embed", "item,substitute,order_item_changes");
        return mShopperWebV3Server.apiFactory(ISRetrofitEndpoint.class).fetchOrderItems(params)
                .flatMap(response -> _lambda$fetchOrderItems$5(batchId, response));
    }

    /**
     * Chain: fetch the lean batch from the api server, validate, copy its workflow onto the
     * in-memory batch and merge it, fetch order items when the batch needs them, validate, then
     * emit a success response built from the stored batch. The in-memory batch is looked up now,
     * when the method is called; the network calls start only on subscription because the chain
     * begins from Flowable.just.
     */
    public Flowable<ISFetchBatchResponse> sendFetchBatchAndOrderItemsRequest(final long batchId, final boolean wantsRoute) {

        final ISBatch oldBatch = mOrderApi.findBatch(batchId);

        return Flowable.just(batchId).flatMap(new Function<Long, Flowable<ISFetchBatchResponse>>() {
            @Override
            public Flowable<ISFetchBatchResponse> apply(Long id) {
                return _lambda$sendFetchBatchAndOrderItemsRequest$6(batchId, id);
            }
        }).flatMap(new FuncNetworkValidator<ISFetchBatchResponse>())
                .map(new Function<ISFetchBatchResponse, ISBatch>() {
                    @Override
                    public ISBatch apply(ISFetchBatchResponse response) {
                        return _lambda$sendFetchBatchAndOrderItemsRequest$7(oldBatch, response);
                    }
                }).flatMap(new Function<ISBatch, Flowable<ISFetchOrderItemsResponse>>() {
                    @Override
                    public Flowable<ISFetchOrderItemsResponse> apply(ISBatch batch) {
                        return _lambda$sendFetchBatchAndOrderItemsRequest$8(batch);
                    }
                }).flatMap(new FuncNetworkValidator<ISFetchOrderItemsResponse>())
                .flatMap(new Function<ISFetchOrderItemsResponse, Flowable<ISFetchBatchResponse>>() {
                    @Override
                    public Flowable<ISFetchBatchResponse> apply(ISFetchOrderItemsResponse orderItemsResponse) {
                        return _lambda$sendFetchBatchAndOrderItemsRequest$9(batchId, wantsRoute, orderItemsResponse);
                    }
                });

    }

    /**
     * Chain: run the in-store location check, fetch order items if the batch needs them, validate,
     * store them, send the lean transition forward, validate, then copy the workflow onto the
     * in-memory batch and merge. A failed check or response ends the chain with an error before
     * any later step, so the transition is never sent after a failed items fetch.
     */
    public Flowable<ISTransitionForwardResponse> sendTransitionForwardWithOrderItemsRequest(final long batchId,
                                                                                            long warehouseLocId,
                                                                                            String whLocComment,
                                                                                            boolean skip10min) {

        final ISBatch oldBatch = mOrderApi.findBatch(batchId);

        return Flowable.just(oldBatch)
                .map(new Function<ISBatch, ISBatch>() {
                    @Override
                    public ISBatch apply(ISBatch batch) {
                        return _lambda$sendTransitionForwardWithOrderItemsRequest$10(batch);
                    }
                })
                .flatMap(new Function<ISBatch, Flowable<ISFetchOrderItemsResponse>>() {
                    @Override
                    public Flowable<ISFetchOrderItemsResponse> apply(ISBatch batch) {
                        Flowable<ISFetchOrderItemsResponse> flowable;

                        if (batch.needsOrderItems()) {
                            flowable = fetchOrderItems(batch.getId());
                        } else {
                            // When no items are needed, a successful response with no data stands
                            // in so the validator lets the chain go on.
                            ISFetchOrderItemsResponse response = new ISFetchOrderItemsResponse();
                            response.setSuccessful(true);
                            flowable = Flowable.just(response);
                        }

                        return flowable;
                    }
                }).flatMap(new FuncNetworkValidator<ISFetchOrderItemsResponse>())
                .flatMap(new Function<ISFetchOrderItemsResponse, Flowable<Long>>() {
                    @Override
                    public Flowable<Long> apply(ISFetchOrderItemsResponse response) {
                        // Items are written to the store before the transition request is sent.
                        mDbApi.update(batchId, response.getData());
                        return Flowable.just(batchId);
                    }
                }).flatMap(new Function<Long, Flowable<ISTransitionForwardResponse>>() {
                    @Override
                    public Flowable<ISTransitionForwardResponse> apply(Long id) {
                        Map<String, Object> params = new HashMap<>();
                        // Same embed list as the lean batch fetch, so the transition reply carries
                        // the related objects the merge needs.
                        params.put("embed",
                                "order_deliveries,warehouse,warehouse_location,suggested_warehouse_location,warehouse_locations,zone,shopper");

                        if (warehouseLocId > 0) {
                            params.put("warehouse_location_id", warehouseLocId);
                        }
                        if (whLocComment != null) {
                            params.put("warehouse_location_comment", whLocComment);
                        }
                        params.put("take_10_min_break", skip10min);
                        // The times are taken in this step, so they reflect when the transition is
                        // sent rather than when the method was called.
                        params.put("device_time", System.currentTimeMillis());
                        params.put("true_time", mTrueTimeRx.isInitialized()
                                ? mTrueTimeRx.now().getTime() : -1);

                        return mShopperApiServer.apiFactory(ISRetrofitEndpoint.class).transitionForwardLean(id, params);
                    }
                }).flatMap(new FuncNetworkValidator<ISTransitionForwardResponse>())
                .flatMap(new Function<ISTransitionForwardResponse, Flowable<ISTransitionForwardResponse>>() {
                    @Override
                    public Flowable<ISTransitionForwardResponse> apply(ISTransitionForwardResponse response) {
                        final ISBatch newBatch = response.getData();
                        // The workflow is copied onto the batch looked up when the method was
                        // called, then the server batch is merged.
                        oldBatch.setWorkflow(newBatch.getWorkflow());
                        mOrderApi.updateForSync(newBatch);
                        return Flowable.just(response);
                    }
                });
    }

    /**
     * Builds a search request on the api server for one term in the context of a batch, delivery
     * and order item.
     */
    public ILNetworkRequest createItemSearchRequest(String term,
                                                    ISBatch batch,
                                                    ISOrderDelivery delivery,
                                                    ISOrderItem orderItem) {
        ILNetworkRequest request = new ISItemSearchRequest(mShopperApiServer,
                term, batch, delivery, orderItem);
        return request;
    }

    /**
     * Cancels the in-process requests that the predicate matches by the ISItemSearchRequest class.
     */
    public void cancelSearchRequests() {
        ILNetworkRequestInProcessPredicate predicate = new ILNetworkRequestInProcessPredicate(ISItemSearchRequest.class);
        mServerDispatcher.cancelRequests(predicate);
    }

    /**
     * The batch type goes in the body and the batch id in the path; only the driver list is
     * emitted.
     */
    public Flowable<List<ISDriver>> availableCbt(long batchId, String batchType) {
        final Map<String, Object> params = new HashMap<>();
        params.put("batch_type", batchType);
        return mShopperApiServer.apiFactory(ISRetrofitEndpoint.class).availableCbts(batchId, params)
                .map(response -> response.getData());
    }

    /**
     * Used with flatMap: an unsuccessful response throws ISNetworkResponseException, which RxJava
     * delivers as onError, so the steps after it do not run.
     */
    private static class FuncNetworkValidator<T extends ILNetworkResponse> implements
            Function<T, Flowable<T>> {

        @Override
        public Flowable<T> apply(T response) {
            if (!response.isSuccess()) {
                throw new ISNetworkResponseException(response);
            }
            return Flowable.just(response);
        }
    }

    /**
     * Builds a success response from the stored batch instead of the server's. The attached
     * request is never executed here; it only records which batch and route flag the response
     * stands for.
     */
    private ISFetchBatchResponse makeFetchBatchSuccessResponse(long batchId, boolean wantsRoute) {
        final ISFetchBatchRequest request = new ISFetchBatchRequest(mShopperWebV3Server, batchId, wantsRoute);
        ISFetchBatchResponse response = new ISFetchBatchResponse();
        response.setData(mDbApi.getBatchForId(batchId));
        response.setSuccessful(true);
        response.setNetworkRequest(request);
        return response;
    }

    /**
     * Embeds the replacement choice and picking replacements rather than the change history.
     */
    public ILNetworkRequest createFetchOrderItemRequestWithReplacements(long batchId, long orderItemId) {
        Map<String, Object> params = new HashMap<>();
        params.put("embed", "item,substitute,replacement_choice,picking_replacements");
        return createFetchOrderItemRequest(orderItemId, params);
    }

    /**
     * Default embed: the item, its substitute and the order item changes.
     */
    public ILNetworkRequest createFetchOrderItemRequest(long orderItemId) {
        Map<String, Object> params = new HashMap<>();
        params.put("embed", "item,substitute,order_item_changes");
        return createFetchOrderItemRequest(orderItemId, params);
    }

    /**
     * Both public forms end here. On success the returned order item replaces the stored one.
     */
    private ILNetworkRequest createFetchOrderItemRequest(final long orderItemId, final Map<String, Object> params) {
        final ILAbstractNetworkRequest<ISRetrofitEndpoint, ISFetchOrderItemResponse> request =
                new ILAbstractNetworkRequest<ISRetrofitEndpoint, ISFetchOrderItemResponse>(mShopperWebV3Server) {
                    @Override
                    public Call<ISFetchOrderItemResponse> executeV2(ISRetrofitEndpoint iApi) {
                        return iApi.fetchOrderItem(orderItemId, params);
                    }
                };
        request.addResponseListener(new ILResponseListener<ISFetchOrderItemResponse>() {
            @Override
            public void onResponseSuccess(ISFetchOrderItemResponse response) {
                mDbApi.updateOrderItem(response.getData());
            }
        });

        return request;
    }

    /**
     * Sends one tango location to the catalog server.
     */
    public ILNetworkRequest sendTangoLocation(ISTangoLocation location) {
        return new ISSendTangoLocationRequest(mCatalogApiServer, location);
    }

    /**
     * Demo mode sends the batch's warehouse location id, if set, and the item id of each order
     * item in each delivery of the in-memory batch. Two deliveries with 3 and 2 items give 5 ids,
     * and repeats stay in the list. Outside demo mode only the batch id is sent.
     */
    public Flowable<ISFetchMapsResponse> fetchMaps(final long batchId) {
        final Map<String, Object> params = new HashMap<>();

        if (mDemoModeApi.isDemoMode()) {
            ISBatch batch = mOrderApi.findBatch(batchId);
            if (batch.getWarehouseLocation() != null) {
                params.put("warehouse_location_id",batch.getWarehouseLocation().getId());
            }
            List<Long> itemIds = new ArrayList<>();
            for (ISOrderDelivery orderDelivery: batch.getOrderDeliveries()) {
                for (ISOrderItem oi: orderDelivery.getOrderItems()) {
                    itemIds.add(oi.getItem().getId());
                }
            }
            params.put("item_ids", itemIds);
        } else {
            params.put("batch_id", batchId);
        }

        // Maps are stored by _lambda$fetchMaps$11 only when the response is successful, and the
        // response is emitted unchanged.
        return mCatalogApiServer.apiFactory(ISRetrofitEndpoint.class).fetchMaps(params)
                .doOnNext(response -> _lambda$fetchMaps$11(batchId, response));
    }

    /**
     * Each response's driver is written to the store before it is emitted.
     */
    public Flowable<ISFetchDriverResponse> fetchDriver() {
        return mShopperApiServer.apiFactory(ISRetrofitEndpoint.class).fetchDriver()
                .doOnNext(this::_lambda$fetchDriver$12);
    }

    /**
     * this_week is added only when true; false sends no filter at all.
     */
    public ILNetworkRequest createFetchOrderRatingsRequest(boolean thisWeek) {
        final ISAbstractNetworkRequest<ISRetrofitEndpoint, ISFetchOrderRatingsResponse> request = new ISAbstractNetworkRequest<ISRetrofitEndpoint, ISFetchOrderRatingsResponse>(mShopperApiServer) {
            @Override
            public Call<ISFetchOrderRatingsResponse> executeV2(ISRetrofitEndpoint iApi) {
                return iApi.fetchOrderRatings(getBody());
            }
        };

        if (thisWeek) {
            request.addParameter("this_week", true);
        }
        return request;
    }

    // Bodies of the chains above, named as ISServerRequestApi$$Lambda$N calls them.

    ISDashboardPresentation _lambda$loadDashboard$0(ISLoadDashboardResponse response) {
        // Order of effects: store the dashboard, identify its shopper for analytics, switch the
        // font when the flag is on, post the response on the event bus, then clean up batches. The
        // post therefore happens after updateFromDashboard has been called.
        ISDashboardPresentation dashPres = response.getData();
        mDbApi.updateFromDashboard(dashPres);
        ISDriver driver = dashPres.getShopper();
        mAnalyticsApi.identify(driver);

        if (mFeatureApi.hasHipsterMode()) {
            // Overrides the app font with a bundled font asset.
            ISFontApi.overrideFont("fonts/gtw.ttf");
        }

        mEventBus.post(response);

        mCleanupApi.cleanUpBatches(dashPres);
        return dashPres;
    }

    /**
     * Uploads the file to the task id from the create response, as a part named "file" with the
     * given MIME type and the same Bearer header.
     */
    CompletableSource _lambda$sendCreateAsanaTaskRequest$1(String token, File file, String mimeType, ISCreateAsanaTaskResponse taskResponse) {
        return mAsanaEndpoint.addAttachment(token, taskResponse.getData().getId(), ISOkHttpUtil.newImagePart(new ISImageFileData(file, "file"), mimeType));
    }

    /**
     * Stores the returned driver and passes the response on unchanged.
     */
    ISFetchDriverResponse _lambda$patchDriverAddress$2(ISFetchDriverResponse response) {
        mDbApi.updateDriver(response.getData());
        return response;
    }

    /**
     * Same store-and-pass-through step as the address patch.
     */
    ISFetchDriverResponse _lambda$patchDriver$3(ISFetchDriverResponse response) {
        mDbApi.updateDriver(response.getData());
        return response;
    }

    /**
     * Updates the delivery's bags with the fetched data and returns that data.
     */
    static ISBags _lambda$fetchDeliveryBags$4(ISOrderDelivery delivery, ISFetchDeliveryBagsResponse response) {
        ISBags data = response.getData();
        delivery.getBags().update(data);
        return data;
    }

    /**
     * In demo mode a null item list is replaced with an empty list and nothing is stored;
     * otherwise the list is written to the store for this batch.
     */
    Flowable<ISFetchOrderItemsResponse> _lambda$fetchOrderItems$5(long batchId, ISFetchOrderItemsResponse response) {

        Flowable<ISFetchOrderItemsResponse> flowable;

        if (mDemoModeApi.isDemoMode() && response.getData() == null) {
            response.setData(new ArrayList<ISOrderItem>());
            flowable = Flowable.just(response);
        } else {
            mDbApi.update(batchId, response.getData());
            flowable = Flowable.just(response);
        }
        return flowable;
    }

    /**
     * Uses the id emitted by Flowable.just, which equals batchId, and asks the api server for the
     * lean batch with its embeds.
     */
    Flowable<ISFetchBatchResponse> _lambda$sendFetchBatchAndOrderItemsRequest$6(long batchId, Long id) {
        Map<String, Object> params = new HashMap<>();
        params.put("embed",
                "order_deliveries,warehouse,warehouse_location,suggested_warehouse_location,warehouse_locations,zone,shopper");
        return mShopperApiServer.apiFactory(ISRetrofitEndpoint.class).fetchLeanBatch(id, params);
    }

    /**
     * Copies the server workflow onto the in-memory batch when one was found, merges the server
     * batch, and passes it on.
     */
    ISBatch _lambda$sendFetchBatchAndOrderItemsRequest$7(ISBatch oldBatch, ISFetchBatchResponse response) {

        final ISBatch newBatch = response.getData();
        if (oldBatch != null) {
            oldBatch.setWorkflow(newBatch.getWorkflow());
        }

        mOrderApi.updateForSync(newBatch);
        return newBatch;
    }

    /**
     * Merges the batch again, then fetches order items only when needsOrderItems says so;
     * otherwise a successful response with no data lets the chain continue.
     */
    Flowable<ISFetchOrderItemsResponse> _lambda$sendFetchBatchAndOrderItemsRequest$8(ISBatch batch) {
        mOrderApi.updateForSync(batch);

        Flowable<ISFetchOrderItemsResponse> flowable;

        if (batch.needsOrderItems()) {
            flowable = fetchOrderItems(batch.getId());
        } else {
            ISFetchOrderItemsResponse response = new ISFetchOrderItemsResponse();
            response.setSuccessful(true);
            flowable = Flowable.just(response);
        }

        return flowable;
    }

    /**
     * The order items response is not read; the chain ends with a success response built from the
     * stored batch.
     */
    Flowable<ISFetchBatchResponse> _lambda$sendFetchBatchAndOrderItemsRequest$9(long batchId, boolean wantsRoute, ISFetchOrderItemsResponse orderItemsResponse) {
        return Flowable.just(makeFetchBatchSuccessResponse(batchId, wantsRoute));
    }

    /**
     * Throws LocationRequiredException when the in-store location check fails, which ends the
     * chain before any network call.
     */
    ISBatch _lambda$sendTransitionForwardWithOrderItemsRequest$10(ISBatch batch) {
        if (mLocationApi.failsInStoreLocationCheck(batch)) {
            throw new ISLocationApi.LocationRequiredException();
        }
        return batch;
    }

    /**
     * Maps are stored only from a successful response.
     */
    void _lambda$fetchMaps$11(long batchId, ISFetchMapsResponse response) {
        if (response.isSuccess()) {
            mDbApi.updateMaps(batchId, response.getData());
        }
    }

    /**
     * Writes the driver from each response to the store.
     */
    void _lambda$fetchDriver$12(ISFetchDriverResponse response) {
        mDbApi.updateDriver(response.getData());
    }

    interface OnRequestExecutedListener {
        void callOnExecute();
    }
}
