/*
 * Holds one shopping batch: its order deliveries with their order items, workflow state, store and
 * zone data, timing marks and demo review figures, mapped to and from JSON by Jackson, with
 * derived getters marked @JsonIgnore. Most queries walk the order deliveries list, which
 * setOrderDeliveries and syncElem pass through the inherited syncArray instead of assigning the
 * field. The workflow comes from a set ISWorkflow or, failing that, from the deprecated
 * workflow_state value. Timing fields feed setDemoPerformanceReviewHash, and the last order-item
 * update time decides when needsOrderItems asks for fresh items.
 */
package com.instacart.instashopper.v2.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Base64;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.instacart.library.util.ILT;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class ISBatch extends ISModel<ISBatch> implements Comparable<ISBatch> {
    private static final int ORDER_ITEMS_STALE_SECS = 300; // 5 minutes
    private long mId;
    private ISBatchType mBatchType;
    private ISWorkflow mWorkflow;
    private ISWorkflow.ISWorkflowState mOldWorkflowState;
    private long mZoneId;
    private ISZone mZone;
    private ISWarehouse mWarehouse;
    private Date mDoneAt;
    private Map<String, Integer> mOrderIndices = new HashMap<>();
    private boolean mCustomerNotified;
    private ISWarehouseLocation mSuggestedWarehouseLocation;
    private List<ISOrderDelivery> mOrderDeliveries = new ArrayList<>();
    private String mShopperName;
    private boolean mUseTwilioMasking;
    private boolean mAlcoholEmployeeCheckEnabled;
    private boolean mEmployeeVerifiedAlcohol;
    private List<ISWarehouseLocation> mWarehouseLocations;
    private String mTrackingPlu;
    private String mTrackingPluImage;
    private Date mTimerStartedAt;
    private Date mPickingEndedAt;
    private Date mVerificationEndedAt;
    private int mGoalTime;
    private ISPerformanceReviewData mPerformanceReviewHash;
    private ISWarehouseLocation mWarehouseLocation;
    private List<String> mCbtShopperNames;
    private boolean mCanAddCustomImages;
    private double mGoalMpi;
    private ISDriver mShopper;
    private boolean mDemo;
    private boolean mCanBeStagedForCbt;
    private long mCurrentDemoOrderDeliveryId;
    /**
     * Epoch milliseconds of the last order-item load; isOrderItemsStale compares it with
     * System.currentTimeMillis, and while it stays 0 the items always count as stale.
     */
    private long mLastOrderItemUpdate;
    private String mSamplingPromotionNote;
    private int mFloorCount;

    public Date getPickingEndedAt() {
        return mPickingEndedAt;
    }

    public void setPickingEndedAt(Date pickingEndedAt) {
        mPickingEndedAt = pickingEndedAt;
    }

    public Date getVerificationEndedAt() {
        return mVerificationEndedAt;
    }

    public void setVerificationEndedAt(Date verificationEndedAt) {
        mVerificationEndedAt = verificationEndedAt;
    }

    public Date getDoneAt() {
        return mDoneAt;
    }

    public void setDoneAt(Date doneAt) {
        mDoneAt = doneAt;
    }

    @NonNull
    public List<ISOrderDelivery> getOrderDeliveries() {
        return mOrderDeliveries;
    }

    public void setOrderDeliveries(List<ISOrderDelivery> orderDeliveries) {
        // The field keeps referring to the same list object; the incoming list goes through
        // syncArray with an empty ignore collection, so no ids are skipped.
        syncArray(mOrderDeliveries, orderDeliveries, Collections.emptyList());
    }

    public ISWarehouseLocation getSuggestedWarehouseLocation() {
        return mSuggestedWarehouseLocation;
    }

    public void setSuggestedWarehouseLocation(ISWarehouseLocation suggestedWarehouseLocation) {
        mSuggestedWarehouseLocation = suggestedWarehouseLocation;
    }

    @Override
    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    /**
     * @deprecated Use {@link #getWorkflow()} instead.
     * @return The current workflow state of the batch
     */
    @Deprecated
    @JsonIgnore
    public ISBatchWorkflowState getWorkflowState() {
        // Converts by enum constant name, so Enum.valueOf throws IllegalArgumentException if
        // ISBatchWorkflowState lacks a name that ISWorkflowState has; a null state yields null.
        return getWorkflow() != null && getWorkflow().getState() != null
                ? Enum.valueOf(ISBatchWorkflowState.class, getWorkflow().getState().name()) : null;
    }

    /**
     * This getter and its setter are both bound to the JSON key workflow_state; getWorkflow falls
     * back to this value when no workflow object was set.
     */
    @Deprecated
    @JsonProperty("workflow_state")
    public ISWorkflow.ISWorkflowState getOldWorkflowState() {
        return mOldWorkflowState;
    }

    @Deprecated
    @JsonProperty("workflow_state")
    public void setOldWorkflowState(ISWorkflow.ISWorkflowState oldWorkflowState) {
        mOldWorkflowState = oldWorkflowState;
    }

    @NonNull
    public ISWorkflow getWorkflow() {
        // When mWorkflow is unset, a new workflow dated now is built on every call and never
        // stored, so changes made to the returned object are lost.
        ISWorkflow workflow;
        if (mWorkflow != null) {
            workflow = mWorkflow;
        } else {
            workflow = new ISWorkflow(new Date());
            if (mOldWorkflowState != null) {
                workflow.setState(mOldWorkflowState);
            }
        }
        return workflow;
    }

    /**
     * A null argument is replaced by a fresh workflow dated now, so after any call mWorkflow is
     * non-null and the workflow_state fallback in getWorkflow is no longer used.
     */
    public void setWorkflow(@Nullable ISWorkflow workflow) {
        if (workflow != null) {
            mWorkflow = workflow;
        } else {
            mWorkflow = new ISWorkflow(new Date());
        }
    }

    public Map<String, Integer> getOrderIndices() {
        return mOrderIndices;
    }

    public void setOrderIndices(Map<String, Integer> orderIndices) {
        mOrderIndices = orderIndices;
    }

    public long getZoneId() {
        return mZoneId;
    }

    public void setZoneId(long zoneId) {
        mZoneId = zoneId;
    }

    public int getItemCount() {
        // Sums the item list sizes of all deliveries, e.g. deliveries with 3 and 5 order items
        // give 8; sample items are not counted.
        int count = 0;

        for (ISOrderDelivery delivery : getOrderDeliveries()) {
            count += delivery.getOrderItems().size();
        }

        return count;
    }

    public ISWarehouse getWarehouse() {
        return mWarehouse;
    }

    public void setWarehouse(ISWarehouse warehouse) {
        mWarehouse = warehouse;
    }

    public ISZone getZone() {
        return mZone;
    }

    public void setZone(ISZone zone) {
        mZone = zone;
    }

    public String getShopperName() {
        return mShopperName;
    }

    public void setShopperName(String shopperName) {
        mShopperName = shopperName;
    }

    public boolean isUseTwilioMasking() {
        return mUseTwilioMasking;
    }

    public void setUseTwilioMasking(boolean useTwilioMasking) {
        mUseTwilioMasking = useTwilioMasking;
    }

    /**
     * DEPRECATED: Please consider using one of the other getSortedOrderItems methods
     * At the moment, it gets sorted order items and does not filter on anything
     * @return List of all {@link ISOrderItem}
     */
    @JsonIgnore
    @Deprecated
    public List<ISOrderItem> getSortedOrderItems() {
        // A filter that accepts every item, so the result is all order items in their natural
        // compareTo order.
        return getSortedOrderItems((item) -> {
            return true;
        });
    }

    /**
     * DEPRECATED: Please consider using one of the other getSortedOrderItems methods
     * example:
     *
     *      List<ISOrderItem> sortedWarehouseItems = batch.getSortedOrderItems(
     *          item -> !item.hasFoundEverything());
     *
     * @param filter A filter to apply to order items
     * @return Returns a filtered list of {@link ISOrderItem}
     */
    @Deprecated
    public List<ISOrderItem> getSortedOrderItems(SelectionFilter<ISOrderItem> filter) {
        return getSortedOrderItems(filter, (item1, item2) -> item1.compareTo(item2));
    }

    /**
     * DEPRECATED: Please consider using one of the other getSortedOrderItems methods
     * Order items are stored in order deliveries, so this method extracts them,
     * filters and sorts them.
     *
     * @param filter A filter the order item.  Can return true to include, or false to ignore.
     * @param comparator A sorter to customize how order items are displayed
     * @return Returns a filtered / sorted list of {@link ISOrderItem}
     */
    @Deprecated
    public List<ISOrderItem> getSortedOrderItems(
            SelectionFilter<ISOrderItem> filter,
            Comparator<ISOrderItem> comparator) {
        // Collects into a new list, so sorting never reorders the deliveries' own item lists;
        // Collections.sort is stable, so items that compare equal keep delivery order.
        List<ISOrderItem> orderItems = new ArrayList<>();
        for (ISOrderDelivery orderDelivery : getOrderDeliveries()) {
            for (ISOrderItem item : orderDelivery.getOrderItems()) {
                if (filter.passes(item)) {
                    orderItems.add(item);
                }
            }
        }
        Collections.sort(orderItems, comparator);
        return orderItems;
    }

    @Override
    public void syncElem(ISBatch src, Collection<Long> idsToIgnoreFromSrc) {
        // Only these three fields are taken from src; the workflow reference is shared with src,
        // not copied, and all other fields stay as they were.
        mCustomerNotified = src.mCustomerNotified;
        mLastOrderItemUpdate = src.mLastOrderItemUpdate;
        mWorkflow = src.mWorkflow;
        // Deliveries whose ids are in idsToIgnoreFromSrc are passed on to syncArray to be skipped.
        syncArray(src.getOrderDeliveries(), getOrderDeliveries(), idsToIgnoreFromSrc);
    }

    public ISBatchType getBatchType() {
        return mBatchType;
    }

    public void setBatchType(ISBatchType batchType) {
        mBatchType = batchType;
    }

    @JsonIgnore
    public boolean isPickup() {
        return mBatchType == ISBatchType.pickup;
    }

    @JsonIgnore
    public boolean isPickingOnly() {
        return mBatchType == ISBatchType.picking_only;
    }

    @JsonIgnore
    public boolean isCbt() {
        return mBatchType == ISBatchType.cbt;
    }

    @JsonIgnore
    public boolean isDeliveryOnly() {
        return mBatchType == ISBatchType.delivery_only;
    }

    @JsonIgnore
    public boolean isFullService() {
        return mBatchType == ISBatchType.delivery;
    }

    @JsonIgnore
    public boolean isInStoreOnly() {
        // True for picking_only and cbt batch types; delivery, delivery_only and pickup all give
        // false.
        return isPickingOnly() || isCbt();
    }

    public List<ISWarehouseLocation> getWarehouseLocations() {
        return mWarehouseLocations;
    }

    public void setWarehouseLocations(List<ISWarehouseLocation> warehouseLocations) {
        mWarehouseLocations = warehouseLocations;
    }

    public String getTrackingPLU() {
        return mTrackingPlu;
    }

    public void setTrackingPlu(String trackingPlu) {
        mTrackingPlu = trackingPlu;
    }

    @JsonIgnore
    public String getWarehouseShoppersInfo() {
        // Null when no suggested location is set, instead of throwing.
        return mSuggestedWarehouseLocation == null ? null : mSuggestedWarehouseLocation.getShoppersInfo();
    }

    public String getTrackingPluImage() {
        return mTrackingPluImage;
    }

    public void setTrackingPluImage(String trackingPluImage) {
        mTrackingPluImage = trackingPluImage;
    }

    public Date getTimerStartedAt() {
        return mTimerStartedAt;
    }

    public void setTimerStartedAt(Date timerStartedAt) {
        mTimerStartedAt = timerStartedAt;
    }

    public int getGoalTime() {
        return mGoalTime;
    }

    public void setGoalTime(int goalTime) {
        mGoalTime = goalTime;
    }

    @Nullable
    public ISPerformanceReviewData getPerformanceReviewHash() {
        return mPerformanceReviewHash;
    }

    public void setPerformanceReviewHash(@Nullable ISPerformanceReviewData performanceReviewHash) {
        mPerformanceReviewHash = performanceReviewHash;
    }

    public ISWarehouseLocation getWarehouseLocation() {
        return mWarehouseLocation;
    }

    public void setWarehouseLocation(ISWarehouseLocation warehouseLocation) {
        mWarehouseLocation = warehouseLocation;
    }

    public List<String> getCbtShopperNames() {
        return mCbtShopperNames;
    }

    public void setCbtShopperNames(List<String> cbtShopperNames) {
        mCbtShopperNames = cbtShopperNames;
    }

    public boolean isCanAddCustomImages() {
        return mCanAddCustomImages;
    }

    public void setCanAddCustomImages(boolean canAddCustomImages) {
        mCanAddCustomImages = canAddCustomImages;
    }

    @JsonIgnore
    public Bitmap getTrackingPluImageBitmap() {
        if (mTrackingPluImage == null) {
            return null;
        }
        // Flag 0 is Base64.DEFAULT; a malformed string makes Base64.decode throw
        // IllegalArgumentException, and bytes that are not an image make decodeByteArray return
        // null.
        byte[] decodedBytes = Base64.decode(mTrackingPluImage, 0);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    public void setDemoPerformanceReviewHash() {
        // Builds review figures from the local timestamps. Example: timer at 0 s, picking ended at
        // 600 s, verification ended at 780 s, done at 900 s gives picking 600, verification 180,
        // total 900 and checkout 900 - 180 - 600 = 120; with 10 items the mpi is 900 / (60 * 10) =
        // 1.5 minutes per item.
        ISPerformanceReviewData reviewData = new ISPerformanceReviewData();
        reviewData.setPicking(secondsSince(mTimerStartedAt, mPickingEndedAt));
        reviewData.setVerification(secondsSince(mPickingEndedAt, mVerificationEndedAt));
        reviewData.setTotalTime(secondsSince(mTimerStartedAt, mDoneAt));
        // Checkout is whatever remains of the total after picking and verification, so a missing
        // timestamp that zeroes one span moves its time into checkout.
        reviewData.setCheckout(reviewData.getTotalTime()
                        - reviewData.getVerification()
                        - reviewData.getPicking());
        reviewData.setNumberOfItems(getItemCount());
        reviewData.setGoalTime(mGoalTime);
        // With zero items this is a float division by zero, giving infinity or NaN rather than an
        // exception.
        reviewData.setMpi(reviewData.getTotalTime() / (60f * getItemCount()));
        setPerformanceReviewHash(reviewData);
    }

    public double getGoalMpi() {
        return mGoalMpi;
    }

    public void setGoalMpi(double goalMpi) {
        mGoalMpi = goalMpi;
    }

    public ISDriver getShopper() {
        return mShopper;
    }

    public void setShopper(ISDriver shopper) {
        mShopper = shopper;
    }

    public boolean isDemo() {
        return mDemo;
    }

    public void setDemo(boolean demo) {
        mDemo = demo;
    }

    public boolean isCanBeStagedForCbt() {
        return mCanBeStagedForCbt;
    }

    public void setCanBeStagedForCbt(boolean canBeStagedForCbt) {
        mCanBeStagedForCbt = canBeStagedForCbt;
    }

    @JsonIgnore
    public boolean hasAllConfirmedBags() {
        // Each delivery must have a nonzero bag total and either every bag found or manual, or
        // partial bags confirmed; one failing delivery returns false, and an empty batch returns
        // true.
        for (ISOrderDelivery delivery : mOrderDeliveries) {
            ISOrderDeliveryPresenter orderDeliveryController = new ISOrderDeliveryPresenter(delivery);
            if (orderDeliveryController.getTotalBags() != 0
                            && (orderDeliveryController.getTotalBags() == orderDeliveryController.getFoundBagsOrManual()
                                || delivery.isConfirmedPartialBags())) {
                continue;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int compareTo(@NonNull ISBatch another) {
        // Orders batches by ascending id through the difference of the two ids.
        return (int) (this.mId - another.getId());
    }

    @JsonIgnore
    public long getCurrentDemoOrderDeliveryId() {
        return mCurrentDemoOrderDeliveryId;
    }

    @JsonIgnore
    public void setCurrentDemoOrderDeliveryId(long currentDemoOrderDeliveryId) {
        mCurrentDemoOrderDeliveryId = currentDemoOrderDeliveryId;
    }

    @JsonIgnore
    public String getCustomerNamesJoined() {
        StringBuilder customerNamesJoined = new StringBuilder();
        // Joins user names with " & ", e.g. three deliveries give "A & B & C"; no deliveries give
        // an empty string.
        for (int i = 0; i < getOrderDeliveries().size(); i++) {
            customerNamesJoined.append(getOrderDeliveries().get(i).getUser().getName());
            if (i < getOrderDeliveries().size() - 1) {
                customerNamesJoined.append(" & ");
            }
        }
        return customerNamesJoined.toString();
    }

    @JsonIgnore
    public String getCbtNamesJoined() {
        if (getCbtShopperNames() == null) {
            return "";
        }
        StringBuilder names = new StringBuilder();
        // Same joining as customer names, and a null name list gives an empty string instead of
        // throwing.
        for (int i = 0; i < getCbtShopperNames().size(); i++) {
            names.append(getCbtShopperNames().get(i));
            if (i < getCbtShopperNames().size() - 1) {
                names.append(" & ");
            }
        }
        return names.toString();
    }

    @JsonIgnore
    public List<ISOrderDelivery> getDeliveriesForDelivering() {
        // Sorts a copy so the stored delivery order is untouched; lower route index comes first.
        List<ISOrderDelivery> orderDeliveriesDelivering = new ArrayList<>(getOrderDeliveries());
        Collections.sort(orderDeliveriesDelivering, (o1, o2) -> o1.getRouteIndex() - o2.getRouteIndex());

        return orderDeliveriesDelivering;
    }

    @JsonIgnore
    public List<ISOrderDelivery> getDeliveriesForShopping() {
        // Sorts a copy by shopping index, lower first, leaving the stored order untouched.
        List<ISOrderDelivery> orderDeliveriesDelivering = new ArrayList<>(getOrderDeliveries());
        Collections.sort(orderDeliveriesDelivering, (o1, o2) -> o1.getIndex() - o2.getIndex());

        return orderDeliveriesDelivering;
    }

    @JsonIgnore
    public boolean isDeliveryEnabled(ISOrderDelivery orderDelivery) {
        // Walks deliveries in route order: the target is enabled only if it is not completed and
        // every delivery before it is either completed or had a MIA sent with ten minutes passed.
        // Example: route A completed, then target B open gives true; if A is open with no MIA
        // sent, the answer is false. A delivery whose id is not found gives false.
        List<ISOrderDelivery> orderDeliveriesDelivering = getDeliveriesForDelivering();
        for (int i = 0; i < orderDeliveriesDelivering.size(); i++) {
            ISOrderDelivery currentOrderDelivery = orderDeliveriesDelivering.get(i);
            if (currentOrderDelivery.getId() == orderDelivery.getId()) {
                return !orderDelivery.isCompleted();
            }
            ISOrderDeliveryPresenter ctrl = new ISOrderDeliveryPresenter(currentOrderDelivery);
            if (currentOrderDelivery.isCompleted()
                    || (currentOrderDelivery.getMiaSentDate() != null && ctrl.isMiaTenMinutesPassed())) {
                continue;
            } else {
                return false;
            }
        }
        return false;
    }

    @JsonIgnore
    public boolean hasItemsWithProductTypeVariable(String productType) {
        // Calls equals on productType, so the argument must be non-null; item product types may be
        // null.
        for (ISOrderDelivery delivery : mOrderDeliveries) {
            for (ISOrderItem orderItem : delivery.getOrderItems()) {
                if (productType.equals(orderItem.getItem().getProductType())) {
                    return true;
                }
            }
        }
        return false;
    }

    @JsonIgnore
    public boolean hasSamplingPromotions() {
        // True as soon as ILT.isNotEmpty accepts one delivery's sample items.
        for (ISOrderDelivery orderDelivery : mOrderDeliveries) {
            if (ILT.isNotEmpty(orderDelivery.getSampleItems())) {
                return true;
            }
        }
        return false;
    }

    @JsonIgnore
    public boolean useRouteIndex() {
        // Only delivery_only batches order by route index.
        return isDeliveryOnly();
    }

    public String getSamplingPromotionNote() {
        return mSamplingPromotionNote;
    }

    public void setSamplingPromotionNote(String samplingPromotionNote) {
        mSamplingPromotionNote = samplingPromotionNote;
    }

    @Nullable
    public ISOrderDelivery getOrderDelivery(long orderDeliveryId) {
        // Linear search by id; the first match wins and no match gives null.
        for (ISOrderDelivery orderDelivery : getOrderDeliveries()) {
            if (orderDelivery.getId() == orderDeliveryId) {
                return orderDelivery;
            }
        }

        return null;
    }

    public boolean isCustomerNotified() {
        return mCustomerNotified;
    }

    public void setCustomerNotified(boolean customerNotified) {
        mCustomerNotified = customerNotified;
    }

    /**
     * Finds the delivery that contains the order item or sample item with the given id
     */
    @Nullable
    public ISOrderDelivery findDeliveryUsingOrderItem(long itemId) {
        // Each delivery's order items are checked before its sample items, and deliveries are
        // checked in list order, so the first delivery holding the id wins.
        for (ISOrderDelivery delivery : getOrderDeliveries()) {
            for (ISOrderItem orderItem : delivery.getOrderItems()) {
                if (orderItem.getId() == itemId) {
                    return delivery;
                }
            }
            for (ISOrderItem orderItem : delivery.getSampleItems()) {
                if (orderItem.getId() == itemId) {
                    return delivery;
                }
            }
        }
        // Logs at debug level only; callers must handle the null return.
        Timber.tag(TAG).d("Could not find a delivery using order item %d", itemId);

        return null;
    }

    @JsonIgnore
    public boolean needsOrderItems() {
        // A full-service batch still in brand_new never asks for items; getWorkflow is never null,
        // so this check cannot throw.
        if (getWorkflow().getState() == ISWorkflow.ISWorkflowState.brand_new && isFullService()) {
            return false;
        }

        for (ISOrderDelivery delivery : getOrderDeliveries()) {
            // Any delivery with no order items forces a load; otherwise freshness decides.
            if (ILT.isEmpty(delivery.getOrderItems())) {
                return true;
            }
        }

        return isOrderItemsStale();
    }

    public boolean isAlcoholEmployeeCheckEnabled() {
        return mAlcoholEmployeeCheckEnabled;
    }

    public void setAlcoholEmployeeCheckEnabled(boolean alcoholEmployeeCheckEnabled) {
        mAlcoholEmployeeCheckEnabled = alcoholEmployeeCheckEnabled;
    }

    public boolean isEmployeeVerifiedAlcohol() {
        return mEmployeeVerifiedAlcohol;
    }

    public void setEmployeeVerifiedAlcohol(boolean employeeVerifiedAlcohol) {
        mEmployeeVerifiedAlcohol = employeeVerifiedAlcohol;
    }

    private boolean isOrderItemsStale() {
        long currentTime = System.currentTimeMillis();
        // 300 seconds as milliseconds, 300000; e.g. items loaded at T count as stale from T +
        // 300001 ms onward.
        long orderItemsExpiredAt = mLastOrderItemUpdate + (ORDER_ITEMS_STALE_SECS * 1000L);
        return currentTime > orderItemsExpiredAt;
    }

    public void setLastOrderItemUpdate(long lastOrderItemUpdate) {
        mLastOrderItemUpdate = lastOrderItemUpdate;
    }

    public int getFloorCount() {
        return mFloorCount;
    }

    public void getFloorCount(final int floorCount) {
        this.mFloorCount = floorCount;
    }

    private void setFloorCount(final int floorCount) {
        this.mFloorCount = floorCount;
    }

    private int secondsSince(Date date1, Date date2) {
        if (date1 != null && date2 != null) {
            // Whole seconds from date1 to date2, truncated toward zero, e.g. 1500 ms gives 1;
            // negative if date2 is earlier, 0 if either date is null.
            return (int) ((date2.getTime() - date1.getTime()) / 1000);
        }

        return 0;
    }

    @Override
    public String toString() {
        // Reads mWorkflow directly instead of getWorkflow, so an unset workflow prints as null
        // rather than a fallback state.
        return String.format("%s id %s state %s", super.toString(), mId, mWorkflow == null ? null : mWorkflow.getState());
    }

    /**
     * Predicate used by getSortedOrderItems: true keeps an item, false drops it.
     */
    public interface SelectionFilter<T> {
        boolean passes(T item);
    }
}
