/*
 * Holds one line of a delivery order as a Jackson-mapped model: the ordered item, the quantities
 * or weights asked for and picked, replacement and refund settings, attachment details, scans, and
 * a time-ordered list of changes. Most members are plain accessors. A few members use JSON names
 * ending in '?', and a few are kept out of JSON with @JsonIgnore. Status text becomes an enum
 * through a lenient deserializer that yields null rather than failing. syncElem carries locally
 * kept values from an older copy into a freshly loaded one. The nested builder either fills an
 * existing order item or makes a new one around an ad-hoc item.
 */
package com.instacart.instashopper.v2.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.instacart.instashopper.v2.model.presenter.ISItemViewModel;
import com.instacart.library.util.ILT;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

/**
 * Extends ISModel parameterized by itself, so syncElem receives the older instance as this same
 * type.
 */
public class ISOrderItem
        extends ISModel<ISOrderItem>
        implements java.lang.Comparable<ISOrderItem> {

    /**
     * Used as the Timber tag for the status deserializer's warning.
     */
    protected static final String TAG = ISOrderItem.class.getSimpleName();

    private long mId;
    private OrderItemStatus mStatus;
    private long mOrderDeliveryId;
    private String mSpecialInstructions;
    private ISReplacementChoice mFirstReplacementChoice;
    private long mSubstituteId;
    private ISItem mSubstitute;
    private long mAddedByDriverId;
    private double mQty;
    private double mQtyPicked;
    private double mOrderedWeight;
    private ISItem mItem;
    private int mOrderIndex;
    private String mReplacementPolicy;
    private double mDeliveredWeight;
    private double mFoundCostPerUnit;
    private boolean mNeedsVerification;
    private String mAttachmentReason;
    private String mAttachmentComment;
    private File mAttachmentPhoto;
    private double mReplacementQuantityRequested;
    private String mReplacementReason;
    private boolean mSampleNotFound;
    private boolean mRefundRequested;
    private ArrayList<Scan> mScans;
    private boolean mScanAttempted;
    private Date mPickedAt;
    private int mTotalSmartSorted;
    private boolean mSelectedViaMap;
    /**
     * Starts as an empty list, so getOrderItemChanges returns non-null until setOrderItemChanges
     * replaces it.
     */
    private List<ISOrderItemChange> mOrderItemChanges = new ArrayList<>();
    private int mInFlightId;

    /**
     * Wire values for the replacement policy; the field is a free String, so nothing here checks
     * it against these.
     */
    public static final String REPLACEMENT_POLICY_SAME_BRAND = "same_brand";
    public static final String REPLACEMENT_POLICY_NO_REPLACEMENT = "no_replacements";
    public static final String REPLACEMENT_POLICY_SAME_SIZE_OR_BIGGER = "same_size_or_bigger";
    public static final String REPLACEMENT_POLICY_USERS_CHOICE = "users_choice";
    public static final String REPLACEMENT_POLICY_SHOPPERS_CHOICE = "shoppers_choice";

    /**
     * Values for the attachment reason, which is also stored as a plain String.
     */
    public static final String ATTACHMENT_REASON_FORCE_MARKED = "force_marked";
    public static final String ATTACHMENT_REASON_NO_BARCODE = "no_barcode";
    public static final String ATTACHMENT_REASON_ADD_PHOTO = "add_photo";

    @Override
    public int compareTo(ISOrderItem other) {
        return this.getItem().compareTo(other.getItem());
    }

    @Override
    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public OrderItemStatus getStatus() {
        return mStatus;
    }

    /**
     * Jackson routes this setter through the custom deserializer, so empty or unknown status text
     * sets null instead of aborting the whole parse.
     */
    @JsonDeserialize(using = OrderItemStatusDeserializer.class)
    public void setStatus(OrderItemStatus status) {
        mStatus = status;
    }

    public boolean isRefundRequested() {
        return mRefundRequested;
    }

    public void setRefundRequested(boolean refundRequested) {
        mRefundRequested = refundRequested;
    }

    public String getSpecialInstructions() {
        return mSpecialInstructions;
    }

    public void setSpecialInstructions(String specialInstructions) {
        mSpecialInstructions = specialInstructions;
    }

    public long getOrderDeliveryId() {
        return mOrderDeliveryId;
    }

    public void setOrderDeliveryId(long orderDeliveryId) {
        mOrderDeliveryId = orderDeliveryId;
    }

    public ISReplacementChoice getFirstReplacementChoice() {
        return mFirstReplacementChoice;
    }

    public void setFirstReplacementChoice(ISReplacementChoice firstReplacementChoice) {
        mFirstReplacementChoice = firstReplacementChoice;
    }

    public long getSubstituteId() {
        return mSubstituteId;
    }

    public void setSubstituteId(long substituteId) {
        mSubstituteId = substituteId;
    }

    public ISItem getSubstitute() {
        return mSubstitute;
    }

    public void setSubstitute(ISItem substitute) {
        mSubstitute = substitute;
    }

    public String getReplacementReason() {
        return mReplacementReason;
    }

    public void setReplacementReason(String replacementReason) {
        mReplacementReason = replacementReason;
    }

    public String getReplacementPolicy() {
        return mReplacementPolicy;
    }

    public void setReplacementPolicy(String replacementPolicy) {
        mReplacementPolicy = replacementPolicy;
    }


    private boolean mReplacementIsFromUser;

    /**
     * The JSON key keeps the trailing question mark; annotating both getter and setter makes
     * reading and writing use that exact name.
     */
    @JsonProperty("replacement_from_user?")
    public boolean isReplacementIsFromUser() {
        return mReplacementIsFromUser;
    }

    @JsonProperty("replacement_from_user?")
    public void setReplacementIsFromUser(boolean replacementIsFromUser) {
        mReplacementIsFromUser = replacementIsFromUser;
    }

    /**
     * Same pattern as above: the key includes the '?' in both directions.
     */
    @JsonProperty("needs_verification?")
    public boolean isNeedsVerification() {
        return mNeedsVerification;
    }

    @JsonProperty("needs_verification?")
    public void setNeedsVerification(boolean needsVerification) {
        mNeedsVerification = needsVerification;
    }

    public long getAddedByDriverId() {
        return mAddedByDriverId;
    }

    public void setAddedByDriverId(long addedByDriverId) {
        mAddedByDriverId = addedByDriverId;
    }

    public Date getPickedAt() {
        return mPickedAt;
    }

    public void setPickedAt(Date pickedAt) {
        mPickedAt = pickedAt;
    }

    public ISItem getItem() {
        return mItem;
    }

    public void setItem(ISItem item) {
        mItem = item;
    }

    public OrderItemSetVia getVia() {
        return mVia;
    }

    public void setVia(OrderItemSetVia via) {
        mVia = via;
    }

    public double getOrderedWeight() {
        return mOrderedWeight;
    }

    public void setOrderedWeight(double orderedWeight) {
        mOrderedWeight = orderedWeight;
    }

    public double getDeliveredWeight() {
        return mDeliveredWeight;
    }

    public void setDeliveredWeight(double deliveredWeight) {
        mDeliveredWeight = deliveredWeight;
    }

    public double getQty() {
        return mQty;
    }

    public void setQty(double qty) {
        mQty = qty;
    }

    public double getQtyPicked() {
        return mQtyPicked;
    }

    public void setQtyPicked(double qtyPicked) {
        mQtyPicked = qtyPicked;
    }

    private String mReplacementNotes;

    public String getReplacementNotes() {
        return mReplacementNotes;
    }

    public void setReplacementNotes(String replacementNotes) {
        mReplacementNotes = replacementNotes;
    }

    public int getOrderIndex() {
        return mOrderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        mOrderIndex = orderIndex;
    }

    /**
     * syncElem always copies this from the older instance, so a refresh keeps the locally recorded
     * way the item was set.
     */
    private OrderItemSetVia mVia;

    private String mSmartOption;

    public String getSmartOption() {
        return mSmartOption;
    }

    public void setSmartOption(String smartOption) {
        mSmartOption = smartOption;
    }

    public String getAttachmentReason() {
        return mAttachmentReason;
    }

    public void setAttachmentReason(String attachmentReason) {
        mAttachmentReason = attachmentReason;
    }

    public File getAttachmentPhoto() {
        return mAttachmentPhoto;
    }

    public void setAttachmentPhoto(File attachmentPhoto) {
        mAttachmentPhoto = attachmentPhoto;
    }

    public String getAttachmentComment() {
        return mAttachmentComment;
    }

    public void setAttachmentComment(String attachmentComment) {
        mAttachmentComment = attachmentComment;
    }

    /**
     * Has no get/is prefix, so Jackson's default bean rules do not treat it as a getter; only the
     * setter matches a property.
     */
    public boolean scanAttempted() {
        return mScanAttempted;
    }

    public void setScanAttempted(boolean scanAttempted) {
        mScanAttempted = scanAttempted;
    }

    public double getFoundCostPerUnit() {
        return mFoundCostPerUnit;
    }

    public void setFoundCostPerUnit(double foundCostPerUnit) {
        mFoundCostPerUnit = foundCostPerUnit;
    }

    public boolean isSampleNotFound() {
        return mSampleNotFound;
    }

    public void setSampleNotFound(boolean sampleNotFound) {
        mSampleNotFound = sampleNotFound;
    }

    public List<ISOrderItemChange> getOrderItemChanges() {
        return mOrderItemChanges;
    }

    public void setOrderItemChanges(List<ISOrderItemChange> orderItemChanges) {
        // Stores the caller's list itself and sorts it in place by creation time, oldest first.
        // For example, changes created at t2 then t1 end up ordered t1, t2. A null list, or any
        // change with a null createdAt, throws NullPointerException.
        mOrderItemChanges = orderItemChanges;
        Collections.sort(mOrderItemChanges,
                (ISOrderItemChange lhs, ISOrderItemChange rhs) -> lhs.getCreatedAt().compareTo(rhs.getCreatedAt()));
    }

    public ArrayList<Scan> getScans() {
        return mScans;
    }

    public void setScans(ArrayList<Scan> scans) {
        mScans = scans;
    }

    /**
     * Mapped to the JSON key item_location_rank_data_found rather than a name derived from the
     * accessor.
     */
    @JsonProperty("item_location_rank_data_found")
    public int getTotalSmartSorted() {
        return mTotalSmartSorted;
    }

    @JsonProperty("item_location_rank_data_found")
    public void setTotalSmartSorted(int totalSmartSorted) {
        mTotalSmartSorted = totalSmartSorted;
    }

    /**
     * Excluded from JSON in both directions, so the value exists only locally; syncElem copies it
     * forward on refresh.
     */
    @JsonIgnore
    public double getReplacementQuantityRequested() {
        return mReplacementQuantityRequested;
    }

    @JsonIgnore
    public void setReplacementQuantityRequested(double replacementQuantityRequested) {
        mReplacementQuantityRequested = replacementQuantityRequested;
    }

    /**
     * Excluded from JSON, and syncElem does not copy it, so a freshly loaded instance starts with
     * false.
     */
    @JsonIgnore
    public boolean isSelectedViaMap() {
        return mSelectedViaMap;
    }

    @JsonIgnore
    public void setSelectedViaMap(boolean selectedViaMap) {

        mSelectedViaMap = selectedViaMap;
    }

    public void setInFlightId(int inFlightId) {
        mInFlightId = inFlightId;
    }

    public int getInFlightId() {
        return mInFlightId;
    }

    /**
     * One scan: the scanned text and a string naming its type.
     */
    public static class Scan implements Serializable {
        private String mScannedString;
        private String mScannedStringType;

        public String getScannedString() {
            return mScannedString;
        }

        public void setScannedString(String scannedString) {
            mScannedString = scannedString;
        }

        public String getScannedStringType() {
            return mScannedStringType;
        }

        public void setScannedStringType(String scannedStringType) {
            mScannedStringType = scannedStringType;
        }
    }

    /**
     * Constant names must match the wire text exactly, because the deserializer uses valueOf,
     * which is case-sensitive.
     */
    public static enum OrderItemStatus {
        found,
        replaced,
        to_refund
    }

    private static class OrderItemStatusDeserializer
            extends JsonDeserializer<OrderItemStatus> {

        @Override
        public OrderItemStatus deserialize(JsonParser jsonParser,
                                           DeserializationContext deserializationContext) throws IOException {
            // Reads the current token's text; when ILT.isEmpty reports it empty, the result stays
            // null.
            String val = jsonParser.getText();
            OrderItemStatus status = null;
            if (!ILT.isEmpty(val)) {
                try {
                    // valueOf throws for any text that is not exactly one of the constant names,
                    // e.g. "Found"; the catch logs it and leaves null.
                    status = OrderItemStatus.valueOf(val);
                } catch (Exception ex) {
                    Timber.tag(TAG).w(ex, "OrderItemStatus not found for value: %s", val);
                }
            }
            return status;
        }
    }

    public enum OrderItemSetVia {
        scanner(3),
        button(2),
        force_button(1);

        /**
         * The constructor always replaces the -1 default, giving scanner 3, button 2, and
         * force_button 1.
         */
        private int mSortPriority = -1;

        OrderItemSetVia(int priority) {
            mSortPriority = priority;
        }

        /**
         * Package-private, so only code in this package can read the priority.
         */
        int getSortPriority() {
            return mSortPriority;
        }
    }

    public enum FlagReasonForReplacement {
        out_of_stock,
        not_carried,
        poor_quality,
        changed_mind;
    }

    public enum FlagReason {
        location,
        incorrect_image,
        size,
        price,
        other,
        wrong_scan,
        bad_replacement
    }

    @Override
    public void syncElem(ISOrderItem oldVal, Collection<Long> attributesToIgnore) {
        // keep locally set values that the fresh copy doesn't carry
        this.mVia = oldVal.mVia;
        this.setFoundCostPerUnit(oldVal.mFoundCostPerUnit);
        this.setSampleNotFound(oldVal.mSampleNotFound);
        this.setReplacementQuantityRequested(oldVal.mReplacementQuantityRequested);
        if (ILT.isEmpty(this.mScans) && ILT.isNotEmpty(oldVal.mScans)) {
            this.setScans(oldVal.mScans);
        }
    }

    /**
     * Collects parameters, then build writes them into a wrapped order item or a new one; -1 marks
     * the id, delivery id, price or quantity as not given.
     */
    public static class ISOrderItemBuilder {

        private ISOrderItem mOrderItem;
        private ISItem mItem;
        private long mId;
        private double mPricePerUnit;
        private long mOrderDeliveryId;
        private boolean mAlcoholChecked;
        private double mQuantity;
        private String mProductType;
        private String mItemName;
        private boolean mAsFinalItem;

        /**
         * Package-private; outside callers go through create. Because -1 means "not set", a real
         * -1 cannot be passed through for delivery id or quantity.
         */
        ISOrderItemBuilder() {
            mId = -1L;
            mOrderDeliveryId = -1L;
            mPricePerUnit = -1;
            mQuantity = -1;
        }

        public static ISOrderItemBuilder create() {
            return new ISOrderItemBuilder();
        }

        /**
         * Wraps an existing order item that build will change and return; its item becomes the
         * default unless withItem replaces it. A null orderItem behaves like create().
         */
        public static ISOrderItemBuilder create(ISOrderItem orderItem) {
            ISOrderItemBuilder builder = new ISOrderItemBuilder();
            builder.mOrderItem = orderItem;
            if (orderItem != null && orderItem.getItem() != null) {
                builder.mItem = orderItem.getItem();
            }
            return builder;
        }

        public ISOrderItemBuilder withItem(ISItem item) {
            mItem = item;
            return this;
        }

        public ISOrderItemBuilder withOrderDelivery(long orderDelivery) {
            mOrderDeliveryId = orderDelivery;
            return this;
        }

        public ISOrderItemBuilder withCostPricePerUnit(double pricePerUnit) {
            mPricePerUnit = pricePerUnit;
            return this;
        }

        /**
         * Only affects the ad-hoc item made when no ISItem is available.
         */
        public ISOrderItemBuilder asAlcoholic(boolean alcoholChecked) {
            mAlcoholChecked = alcoholChecked;
            return this;
        }

        public ISOrderItemBuilder withQuantity(double quantity) {
            // Passing -1.0 means "derive it". With a wrapped order item, the quantity comes from
            // ISOrderItemViewModel.getOrderedQuantity. Without one, the previous value is kept (-1
            // if never set), and build then writes no quantity.
            if (quantity != -1.0) {
                mQuantity = quantity;
            } else {
                if (mOrderItem != null) {
                    ISOrderItemViewModel orderItemViewModel = new ISOrderItemViewModel(mOrderItem);
                    mQuantity = orderItemViewModel.getOrderedQuantity();
                }
            }
            return this;
        }

        public ISOrderItemBuilder withProductType(String productType) {
            mProductType = productType;
            return this;
        }

        public ISOrderItemBuilder withItemName(String itemName) {
            mItemName = itemName;
            return this;
        }

        /**
         * Chooses whether build writes the quantity as picked/delivered (true) or as ordered
         * (false).
         */
        public ISOrderItemBuilder withAsFinalItem(boolean asFinalItem) {
            mAsFinalItem = asFinalItem;
            return this;
        }

        public ISOrderItem build() {
            // Needs either an item or a non-empty product type; create().withItemName("x").build()
            // with neither throws.
            if (mItem == null && ILT.isEmpty(mProductType)) {
                throw new RuntimeException("need at least some info to build this item");
            }
            ISOrderItem orderItem = null;
            // A wrapped order item is changed in place, so anyone holding it sees the new values.
            if (mOrderItem == null) {
                orderItem = new ISOrderItem();
            } else {
                orderItem = mOrderItem;
            }
            ISItem item = getItem();
            orderItem.setItem(item);
            // The delivery id is written only when given; otherwise a wrapped item keeps its own.
            if (mOrderDeliveryId != -1) {
                orderItem.setOrderDeliveryId(mOrderDeliveryId);
            }
            // Routes the quantity by unit kind and stage. If the view model treats the item as
            // sold by weight, 2.5 becomes the ordered weight, or the delivered weight when
            // building a final item. Otherwise 2.5 becomes qty, or qtyPicked for a final item.
            if (mQuantity != -1) {
                ISItemViewModel itemViewModel = new ISItemViewModel(item);
                if (itemViewModel.useWeightAsUnit()) {
                    if (!mAsFinalItem) {
                        orderItem.setOrderedWeight(mQuantity);
                    } else {
                        orderItem.setDeliveredWeight(mQuantity);
                    }
                } else {
                    if (!mAsFinalItem) {
                        orderItem.setQty(mQuantity);
                    } else {
                        orderItem.setQtyPicked(mQuantity);
                    }
                }
            }
            if (mId != -1) {
                orderItem.setId(mId);
            }

            return orderItem;
        }

        /**
         * Returns the given or wrapped item unchanged. Otherwise it makes a shopper-added,
         * unlisted item counted and priced per "each", with the item name in both name fields.
         * Without withCostPricePerUnit, that item's cost price is -1.
         */
        private ISItem getItem() {
            ISItem isItem;
            if (mItem != null) {
                isItem = mItem;
            } else {
                isItem = new ISItem();
                isItem.setShopperAdded(true);
                isItem.setUnlisted(true);
                isItem.setAlcoholic(mAlcoholChecked);
                isItem.setCostPricePerUnit(mPricePerUnit);
                isItem.setCostUnit("each");
                isItem.setUnit("each");
                isItem.setProductType(mProductType);
                isItem.setDisplayName(mItemName);
                isItem.setName(mItemName);
            }
            return isItem;
        }
    }
}
