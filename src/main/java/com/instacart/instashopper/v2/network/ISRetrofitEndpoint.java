/*
 * Declares the app's HTTP calls as a Retrofit service interface: Retrofit builds an implementation
 * in which each method turns its arguments into one request and decodes the reply into the
 * declared type. Three result styles coexist. A Call is run by the caller with execute or enqueue
 * and reports non-2xx replies through its Response rather than by throwing. A Flowable sends
 * nothing until subscribed, then emits one decoded body or an error, and a Completable signals
 * only completion or failure, discarding any body. Paths that start with a slash resolve against
 * the host root, so any path in the base URL is replaced.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.auth.ISResetPasswordResponse;
import com.instacart.instashopper.v2.dashboard.shopperfeedback.ISShiftFeedbackCategoriesResponse;
import com.instacart.instashopper.v2.location.ISPutLocationResponse;
import com.instacart.instashopper.v2.model.schedule.availability.ISAvailabilityBlocks;
import com.instacart.instashopper.v2.network.performance.ISAcknowledgeIssueResponse;
import com.instacart.instashopper.v2.network.performance.ISFetchPerformanceResponse;
import com.instacart.instashopper.v2.network.performance.ISSaveDemoPerformanceResponse;
import com.instacart.instashopper.v2.network.recognitions.ISFetchOrderRatingsResponse;
import com.instacart.instashopper.v2.network.recognitions.ISFetchRecognitionsResponse;
import com.instacart.instashopper.v2.orientation.ISFirstWarehousesResponse;
import com.instacart.instashopper.v2.orientation.ISOrientationCompletedResponse;
import com.instacart.instashopper.v2.performance.ISBatchWithMetricsListResponse;
import com.instacart.instashopper.v2.performance.ISPerfMetricsFeedbackDetailResponse;
import com.instacart.instashopper.v2.performance.ISPerfMetricsScreenDataResponse;
import com.instacart.library.network.ILEmptyNetworkResponse;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ISRetrofitEndpoint {

    String LOCATION = "/locations.json";

    @PUT("/shopper/v1/order_issues/{id}/acknowledge.json")
    Call<ISAcknowledgeIssueResponse> acknowledgeIssue(@Path("id") long issueId, @Body Map<String, Object> params);

    /**
     * Being a Flowable, the token request is sent at subscription time, and each separate
     * subscription sends it again.
     */
    @POST("/oauth/token.json")
    Flowable<ISAuthenticateResponse> authenticate(@Body Map<String, Object> params);

    @POST("/shopper/v1/shopper_scans.json")
    Call<ILEmptyNetworkResponse> sendShopperScan(@Body Map<String, Object> params);

    /**
     * Takes the same kind of body as sendShopperScan but posts to the root-level path and, as a
     * Completable, ignores whatever the server returns.
     */
    @POST("/shopper_scans.json")
    Completable sendShopperScanV3(@Body Map<String, Object> params);

    @POST("/shopper/tango_locations.json")
    Call<ISSendTangoLocationResponse> sendTangoLocations(@Body Map<String, Object> params);

    @POST("/shopper/v1/feedbacks.json")
    Call<ISSendFeedbackResponse> sendFeedback(@Body Map<String, Object> params);

    @GET("/shopper/v1/profile.json")
    Call<ISFetchProfileResponse> fetchProfile();

    /**
     * Each entry in params becomes a multipart part named by its key, and each element of
     * profilePic is appended as is. A null list adds no parts, while a null value inside params
     * makes Retrofit throw.
     */
    @Multipart
    @PUT("/shopper/v1/driver.json")
    Call<ISUpdateProfileResponse> updateProfile(@PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> profilePic);

    @GET("/driver/direct_deposit.json")
    Flowable<ISFetchDirectDepositResponse> fetchDirectDeposit();

    @POST("/driver/direct_deposit.json")
    Completable postDirectDeposit(@Body Map<String, Object> params);

    @GET("/order_deliveries/{id}/bags.json")
    Flowable<ISFetchDeliveryBagsResponse> fetchDeliveryBags(@Path("id") long deliveryId);

    @PUT("/order_deliveries/{id}/bags.json")
    Completable putOrderDeliveryBags(@Path("id") long deliveryId, @Body Map<String, Object> args);

    /**
     * index is inserted as decimal text, so delivery 15 with index 2 addresses
     * /order_deliveries/15/bags/2.json; nothing here checks the index against the delivery's bags.
     */
    @PATCH("/order_deliveries/{id}/bags/{index}.json")
    Completable patchDeliveryBag(@Path("id") long deliveryId, @Path("index") int index, @Body Map<String, Object> args);

    @GET("/driver/vacations.json")
    Call<ISFetchVacationsResponse> fetchVacations();

    @POST("/driver/vacations.json")
    Call<ISCreateVacationResponse> createVacation(@Body Map<String, Object> params);

    /**
     * Unlike createVacation, params travel as query-string pairs, so id 7 with a single entry
     * note=x requests /driver/vacations/7.json?note=x. Retrofit still sends the PUT, with an empty
     * body, and a null map value makes it throw.
     */
    @PUT("/driver/vacations/{id}.json")
    Call<ISUpdateVacationResponse> updateVacation(@Path("id") long id, @QueryMap Map<String, Object> params);

    @DELETE("/driver/vacations/{id}.json")
    Call<ISDeleteVacationResponse> deleteVacation(@Path("id") long id);

    @GET("/shopper/v2/shifts/previous.json")
    @Deprecated
    Call<ISFetchShiftsResponse> fetchPreviousShifts();

    @GET("/shopper/v1/last_transactions.json")
    Call<ISFetchPexTransactionsResponse> fetchPexTransactions();

    /**
     * A multipart PATCH: params become named text parts and images are appended unchanged, and a
     * null images list simply sends no image parts.
     */
    @PATCH("/order_deliveries/{id}.json")
    @Multipart
    Flowable<ISFetchOrderDeliveryResponse> patchOrderDelivery(
            @Path("id") long deliveryId,
            @PartMap Map<String, RequestBody> params,
            @Part List<MultipartBody.Part> images);

    @PATCH("/order_delivery_sampling_promotions/{id}.json")
    Completable patchDeliverySamplingPromotions(@Path("id") long id, @Body Map<String, Object> args);

    @GET
    Flowable<String> ajaxGet(@Url String url);

    /**
     * encoded = true keeps slashes literal, so "a/b.json" requests /a/b.json instead of
     * /a%2Fb.json; any other characters must already be percent-encoded by the caller, and the
     * body's media type is whatever the RequestBody carries.
     */
    @POST("/{path}")
    Flowable<String> ajaxPost(@Path(value = "path", encoded = true) String path, @Body RequestBody body);

    @PUT("/{path}")
    Flowable<String> ajaxPut(@Path(value = "path", encoded = true) String path, @Body RequestBody body);

    /**
     * Uses the same raw-path rule as ajaxPost and sends no body.
     */
    @DELETE("/{path}")
    Flowable<String> ajaxDelete(@Path(value = "path", encoded = true) String path);

    @POST("/order_deliveries/{id}/calls.json")
    Flowable<ISStartTwoWayCallResponse> promptCallForDeliveryWithId(@Path("id") long deliveryId);

    @GET("/shopper/maps.json")
    Flowable<ISFetchMapsResponse> fetchMaps(
            @QueryMap Map<String, Object> params);

    /**
     * Sent as a form with bracketed field names, which Retrofit percent-encodes on the wire.
     * employeeCode is a long, so leading zeros are lost: a code typed as 0042 goes out as 42.
     */
    @FormUrlEncoded
    @POST("/shopper/v2/alcohol_verifications.json")
    Flowable<ILDataResponse<Boolean, ILAbstractNetworkRequest>> employeeVerificationOfAlcohol(
            @Field("alcohol_verification[batch_id]") long batchId,
            @Field("alcohol_verification[employee_code]") long employeeCode);

    /**
     * The body is a Map of String to String, so every value must already be text;
     * postDeliveryStateTransition follows the same rule.
     */
    @POST("/batches/{id}/state_transitions.json")
    Flowable<ISWorkflowResponse> postBatchStateTransition(@Path("id") long batchId, @Body Map<String, String> newStateParam);

    @POST("/order_deliveries/{id}/state_transitions.json")
    Flowable<ISWorkflowResponse> postDeliveryStateTransition(@Path("id") long id, @Body Map<String, String> deliveryState);

    @GET("/order_deliveries/{id}/shoppers.json")
    Call<ISFetchDeliveryShoppersResponse> fetchDeliveryShoppers(@Path("id") long id);

    @DELETE("/shopper/v1/order_items/{id}.json")
    Call<ISRemoveOrderItemResponse> removeOrderItem(@Path("id") long orderItemId);

    @POST("/shopper/v1/shifts/end_current_shift.json")
    Call<ISShiftActionResponse> endShiftEarly(@Body Map<String, Object> params);

    @POST("/shopper/v1/shifts/{id}/get_back_on_shift.json")
    Call<ISShiftActionResponse> postGetBackOnShift(@Path("id") long shiftId, @Body Map<String, Object> params);

    @GET("/communications.json")
    Flowable<ISFetchCommunicationsResponse> communicationsV3();

    @GET("/shopper/v2/communications.json")
    Flowable<ISFetchCommunicationsResponse> communications();

    @Multipart
    @POST("/shopper/flags.json")
    Call<ILEmptyNetworkResponse> flagItemMultipart(@PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> images);

    /**
     * With no leading slash, this template resolves relative to the base URL's path, and ".json"
     * is appended after the caller's path. With a base path of /api/, passing "x/y" requests
     * /api/x/y.json.
     */
    @POST("{path}.json")
    Call<ISEndpointResponse> postPath(@Path(value = "path", encoded = true) String path, @Body Map<String, Object> params);

    /**
     * Also relative to the base URL's path, but nothing is appended, so the caller's path must
     * include any extension.
     */
    @PUT("{path}")
    Call<ISShiftProposalResponse> putShiftProposal(@Path(value = "path", encoded = true) String path, @Body Map<String, Object> params);

    @PATCH("/shopper/v2/shift_proposals/{id}.json")
    Call<ISClaimShiftsResponse> createShiftProposal(@Path("id") long proposalId, @Body Map<String, Object> params);

    @POST("/batches/{id}/decline_batch.json")
    Call<ISDeclineBatchResponse> declineBatch(@Path("id") long batchId, @Body Map<String, Object> params);

    /**
     * Both values go into the query string; a null topicType is left out of the URL rather than
     * sent empty.
     */
    @GET("/chat_logs.json")
    Flowable<ISChatLogResponse> chatLogs(@Query("topic_id") long topicId, @Query("topic_type") String topicType);

    @GET("/shopper/v1/batches.json")
    Call<ISFetchBatchesResponse> fetchBatches();

    @GET("/shopper/v1/batches/{id}.json")
    Call<ISFetchBatchResponse> fetchBatch(@Path("id") long batchId);

    /**
     * Targets the root-level batch path and adds params as query pairs, unlike fetchBatch, which
     * uses the /shopper/v1 path with no query.
     */
    @GET("/batches/{id}.json")
    Flowable<ISFetchBatchResponse> fetchLeanBatch(@Path("id") long batchId, @QueryMap Map<String, Object> params);

    @GET("/metrics/batch.json")
    Flowable<ISFetchBatchMetricsResponse>  fetchBatchMetrics(@QueryMap Map<String, Object> params);

    /**
     * Requests the same URL as fetchBatch, but as a Flowable instead of a Call.
     */
    @GET("/shopper/v1/batches/{id}.json")
    Flowable<ISFetchBatchResponse> batches(@Path("id") long id);

    @POST("/shopper/v1/batches/{id}/set_delivery_comment.json")
    Call<ISSetDeliveryCommentResponse> setDeliveryComment(@Path("id") long batchId, @Body Map<String, Object> params);

    @GET("/shopper/v1/batches/training_list.json")
    Call<ISFetchDemoOrdersResponse> fetchDemoOrders();

    @GET("/shopper/v1/batches/training.json")
    Call<ISFetchDemoOrderResponse> fetchDemoOrder(@QueryMap Map<String, Object> params);

    @GET("/shopper/v1/order_deliveries.json")
    Call<ISFetchOrderDeliveriesResponse> fetchOrderDeliveries();

    @GET("/shopper/v2/order_deliveries/{id}.json")
    Call<ISFetchOrderDeliveryResponse> fetchOrderDelivery(@Path("id") long deliveryId);

    @GET("/shopper/v2/order_deliveries/{id}/contact.json")
    Call<ISFetchContactInfoForDeliveryResponse> fetchContactInfoForDeliveryId(@Path("id") long deliveryId);

    @POST("/shopper/order_deliveries/{id}/order_items.json")
    Flowable<ISPostOrderItemChangeCustomItemResponse> postOrderItemChangeCustomItem(
            @Path("id") long orderDeliveryId, @Body Map<String, Object> request);

    @PUT("/shopper/order_items/{id}.json")
    Completable putOrderItemChange(@Path("id") long orderItemId, @Body Map<String, Object> request);

    /**
     * The id is a String that is not pre-encoded, so characters such as a slash or a space are
     * percent-encoded into that single path segment.
     */
    @PATCH("/pushes/{shopper_push_id}/read.json")
    Completable postShopperPushesRead(@Path("shopper_push_id") String shopperPushId, @Body Map<String, Object> request);

    @POST("/driver/update_orientations.json")
    Completable postDriverUpdateOrientations(@Body Map<String, Object> params);

    @POST("/shopper/v1/batches/{id}/return_to_checkout.json")
    Call<ISTransitionForwardResponse> postReturnToCheckout(@Path("id") long batchId, @Body Map<String, Object> params);

    @POST("/shopper/v1/batches/{id}/start_delivery.json")
    Call<ISStartDeliveryResponse> startDelivery(@Path("id") long batchId, @Body Map<String, Object> params);

    @POST("/shopper/v1/batches/{id}/transition_forward.json")
    Call<ISTransitionForwardResponse> transitionForward(@Path("id") long batchId, @Body Map<String, Object> params);

    @POST("/batches/{id}/transition_forward.json")
    Flowable<ISTransitionForwardResponse> transitionForwardLean(@Path("id") long id, @Body Map<String, Object> params);

    /**
     * The message carries a single image part; a null image sends only the text parts from params.
     */
    @Multipart
    @POST("/shopper/v1/chat_messages.json")
    Flowable<ISSendChatMessageResponse> sendChatMessage(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part image);

    @POST("/shopper/v1/batches/{id}/send_mia_notification.json")
    Call<ISSendMiaNotificationResponse> sendMiaNotification(@Path("id") long batchId, @Body Map<String, Object> params);

    @POST("/shopper/v1/batches/{id}/transition_back.json")
    Call<ISTransitionBackResponse> postTransitionBack(@Path("id") long batchId, @Body Map<String, Object> params);

    @POST("/batches/{id}/transition_back.json")
    Call<ISTransitionBackResponse> postTransitionBackLean(@Path("id") long batchId, @Body Map<String, Object> params);

    /**
     * The date string is inserted verbatim, apart from percent-encoding, so its format is entirely
     * the caller's responsibility; params are added to the query string.
     */
    @GET("/driver/availabilities/{date}/day.json")
    Call<ISFetchAvailabilitiesForDayResponse> fetchAvailabilitiesForDay(@Path("date") String yearMonthDay, @QueryMap Map<String, Object> params);

    /**
     * The body is a typed ISAvailabilityBlocks object rather than a map, so its fields are
     * serialized by the Retrofit instance's converter.
     */
    @PUT("/driver/availabilities/{date}.json")
    Call<ISSaveAvailabilitiesForDayResponse> saveAvailabilitiesForDay(@Path("date") String yearMonthDay, @Body ISAvailabilityBlocks requestPayload);

    @GET("/shopper/v2/dev.json")
    Call<ISFetchUserDevDataResponse> fetchUserDevData();

    @POST("/drivers/password.json")
    Call<ISResetPasswordResponse> resetPassword(@Body Map<String, Object> params);

    /**
     * Returns the page body as an undecoded String.
     */
    @GET("/driver_app.html")
    Flowable<String> loadTemplate();

    @POST("/shopper/v1/register_device_token.json")
    Call<ILEmptyNetworkResponse> registerDeviceToken(@Body Map<String, Object> params);

    @POST("/driver/schedule/feedback.json")
    Call<ISSendShopperFeedbackResponse> sendScheduleFeedback(@Body Map<String, Object> params);

    @POST("/driver/shifts/{id}/feedback.json")
    Call<ISSendShopperFeedbackResponse> sendShiftFeedback(@Path("id") long shiftId, @Body Map<String, Object> params);

    @GET("/driver/shifts/{date}/day.json")
    Call<ISFetchShiftDayAvailabilitiesResponse> fetchShiftDayAvailabilities(@Path("date") String ymd, @QueryMap Map<String, Object> params);

    @PATCH("/driver.json")
    Flowable<ISFetchDriverResponse> patchDriver(@Body Map<String, Object> params);

    /**
     * Same URL as patchDriver, but sent as multipart with only the signature part instead of a map
     * body.
     */
    @Multipart
    @PATCH("/driver.json")
    Flowable<ISFetchDriverResponse> patchDriverSignature(@Part MultipartBody.Part signature);

    @GET("/shopper/v1/gold_star_ratings.json")
    Call<ISFetchRecognitionsResponse> fetchRecognitions();

    @GET("/order_ratings.json")
    Call<ISFetchOrderRatingsResponse> fetchOrderRatings(@QueryMap Map<String, Object> params);

    @GET("/shopper/v2/shopper/zones.json")
    Call<ISFetchZonesResponse> fetchZones();

    /**
     * Same URL as updateProfile, but with a plain map body instead of multipart parts.
     */
    @PUT("/shopper/v1/driver.json")
    Call<ISUpdateProfileResponse> updateZones(@Body Map<String, Object> params);

    @POST("/shopper/v1/batches/{id}/start_two_way_call.json")
    Flowable<ISStartTwoWayCallResponse> startTwoWayCall(@Path("id") long batchId, @Body Map<String, Object> params);

    @GET("/shopper/v2/metrics/global.json")
    Call<ISFetchPerformanceResponse> fetchPerformanceGlobal();

    @GET("/shopper/v2/metrics/accuracy.json")
    Call<ISFetchPerformanceResponse> fetchPerformanceAccuracy();

    @GET("/shopper/v2/metrics/speed.json")
    Call<ISFetchPerformanceResponse> fetchPerformanceSpeed();

    @GET("/shopper/v2/metrics/reliability.json")
    Call<ISFetchPerformanceResponse> fetchPerformanceReliability();

    /**
     * Same URL and arguments as startTwoWayCall, returned as a Call instead of a Flowable.
     */
    @POST("/shopper/v1/batches/{id}/start_two_way_call.json")
    Call<ISStartTwoWayCallResponse> startTwoWayCallLegacy(@Path("id") long batchId, @Body Map<String, Object> params);

    @GET("/shopper/order_items/{id}.json")
    Call<ISFetchOrderItemResponse> fetchOrderItem(@Path("id") long id, @QueryMap Map<String, Object> params);

    @GET("/shopper/order_items.json")
    Flowable<ISFetchOrderItemsResponse> fetchOrderItems(@QueryMap Map<String, Object> params);

    @GET("/shopper/flags/item_locations.json")
    Call<ISFetchItemLocationsResponse> fetchItemLocations(@QueryMap Map<String, Object> params);

    @GET("/shopper/v1/batches/{id}/warehouse_locations.json")
    Call<ISFetchWarehouseLocationsResponse> fetchWarehouseLocations(@Path("id") long batchId);

    @GET("/items/autocomplete.json")
    Call<ISItemSearchResponse> searchItemAutocomplete(@QueryMap Map<String, Object> params);

    @GET("/items/search.json")
    Call<ISItemSearchResponse> searchItemPlu(@QueryMap Map<String, Object> params);

    @GET("/shopper/v2/searches/code.json")
    Call<ISLookupBarcodeResponse> lookupBarcode(@QueryMap Map<String, Object> params);

    @GET("/driver/completed_orientations.json")
    Flowable<ISOrientationCompletedResponse> driverOrientationsCompleted();

    @GET("/driver/first_warehouse_logos.json")
    Flowable<ISFirstWarehousesResponse> firstWarehouses();

    @GET("/driver/schedule/pickup_only.json")
    Call<ISFetchScheduleResponse> fetchSchedulePickupOnly();

    @GET("/driver/schedule/scheduled.json")
    Call<ISFetchScheduleResponse> fetchScheduleScheduled();

    @GET("/driver/shift_proposals/{id}.json")
    Call<ISFetchShiftDayAvailabilitiesResponse> getShiftProposalHours(@Path("id") long proposalId);

    /**
     * Posts to the LOCATION constant, so moving that path changes this request too.
     */
    @POST(LOCATION)
    Flowable<ISPutLocationResponse> putLocation(@Body Map<String, Object> params);

    @GET("/driver/shifts/feedback_categories.json")
    Flowable<ISShiftFeedbackCategoriesResponse> fetchShiftFeedbackCategories();

    @GET("/shopper/v2/dashboard.json")
    Flowable<ISLoadDashboardResponse> loadDashboard();

    @GET("/metrics.json")
    Flowable<ISPerfMetricsScreenDataResponse> metrics();

    @GET("/metrics/feedback.json")
    Flowable<ISPerfMetricsScreenDataResponse> metricsFeedback();

    @GET("/metrics/feedback_detail.json")
    Flowable<ISPerfMetricsFeedbackDetailResponse> metricsFeedbackDetail();

    @GET("/metrics/speed.json")
    Flowable<ISPerfMetricsScreenDataResponse> metricsSpeed();

    @GET("/metrics/speed_detail.json")
    Flowable<ISBatchWithMetricsListResponse> metricsSpeedDetail();

    @GET("/metrics/batch_acceptance.json")
    Flowable<ISPerfMetricsScreenDataResponse> getBatchAcceptance();

    @POST("/paperworks/sign.json")
    Flowable<ISPostPaperworkResponse> postPaperworksSign(@Body Map<String, Object> params);

    @POST("/shopper/v1/drivers/{id}/demo_performance")
    Call<ISSaveDemoPerformanceResponse> saveDemoPerformance(@Path("id") long shopperId, @Body Map<String, Object> params);

    @GET("/reimbursement_requests")
    Flowable<ISFetchReimbursementRequestsResponse> getReimbursementRequests();

    /**
     * Creates a request from named text parts plus any number of image parts;
     * updateReimbursementRequests sends the same shape to a single id with PATCH.
     */
    @POST("/reimbursement_requests")
    @Multipart
    Flowable<ISFetchReimbursementRequestResponse> createReimbursementRequests(
            @PartMap Map<String, RequestBody> params,
            @Part List<MultipartBody.Part> images);

    @PATCH("/reimbursement_requests/{id}")
    @Multipart
    Flowable<ISFetchReimbursementRequestResponse> updateReimbursementRequests(
            @Path("id") long id,
            @PartMap Map<String, RequestBody> params,
            @Part List<MultipartBody.Part> images);

    @GET("/referrals.json")
    Flowable<ISGetReferralsResponse> referrals();

    @POST("/shopper/v2/shifts/claim_slots.json")
    Call<ISClaimShiftsResponse> claimShifts(@Body Map<String, Object> params);

    @GET("/me.json")
    Flowable<ISFetchDriverResponse> fetchDriver();

    @POST("/shopper/v2/dev/generate_order.json")
    Call<ISGenerateDevBatchResponse> generateDevBatch(@Body Map<String, Object> params);

    @GET("/batches/{id}/get_available_cbts.json")
    Flowable<ISAvailableCbtResponse> availableCbts(@Path("id") long batchId, @QueryMap Map<String, Object> params);

    /**
     * The signature travels as one raw part alongside the named text parts; the reply body is not
     * needed beyond success or failure.
     */
    @Multipart
    @POST("/order_deliveries/{id}/alcohol_identifications.json")
    Flowable<ILEmptyNetworkResponse> postDeliveryAlcoholIdentifications(
            @Path("id") long deliveryId,
            @PartMap Map<String, RequestBody> requestBodyMap,
            @Part MultipartBody.Part signature);

    /**
     * With no parameters, Retrofit still sends the POST with an empty body, and the Completable
     * reports only whether the server accepted it.
     */
    @POST("/driver/breaks/end_break_early.json")
    Completable endBreakEarly();

    /**
     * Receives a response type that carries only meta information, so no settings data is decoded
     * from the reply.
     */
    @PUT("/shopper/v2/availability/save_settings.json")
    Call<ISSaveAvailabilitySettingsResponse> saveAvailabilitySettings(@Body Map<String, Object> params);

}
