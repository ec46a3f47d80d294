/*
 * Holds the device-side state of one order delivery: its order items and samples, customer,
 * address, time window, receipt and bag data, alcohol ID checks and assigned drivers, read from
 * and written to JSON through Jackson annotations. syncElem merges a freshly received copy with an
 * older one. It matches items by equality, keeps the older item wherever its id is in the ignore
 * set, and restores a set of local-only fields from the older copy. Status checks combine plain
 * flags with the workflow state. Some getters derive their value: the due date falls back to the
 * window end, and the bags object is created on first read.
 */
package com.instacart.instashopper.v2.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.instacart.instashopper.v2.model.presenter.ISOrderItemViewPresenter;
import com.instacart.library.util.ILT;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

/**
 * Extends ISModel parameterised on itself, so syncElem receives the older value already typed as
 * ISOrderDelivery and can read its private fields directly.
 */
public class ISOrderDelivery extends ISModel<ISOrderDelivery> {

    public static final String TAG = ISOrderDelivery.class.getSimpleName();
    /**
     * isUnattended compares mDeliveryType against this value with exact, case-sensitive String
     * equality, so "Unattended" would not match.
     */
    protected static final String TYPE_UNATTENDED = "unattended";
    @Deprecated
    public static final String VERIFIED_REPLACEMENT_SOURCE_LIVE = "live";
    public static final String PAYMENT_SUCCESS = "success";
    public static final String STATUS_LATE = "Late";
    public static final String STATUS_EARLY = "Early";
    public static final String CUSTOMER_CONTACT_PREFERENCE_SMS = "sms";
    public static final String CUSTOMER_CONTACT_PREFERENCE_NONE = "none";
    public static final String CUSTOMER_CONTACT_PREFERENCE_CALL = "call";
    /**
     * Public and excluded from JSON, so a deserialised copy has this null until syncElem assigns
     * the older copy's set. That assignment shares the same set object between both copies.
     */
    @JsonIgnore
    public Set<ISBatchInputState> mBatchInputStateSet;
    /**
     * Local flags only: isDelivering and isCompleted also report true when the workflow is in the
     * matching state, so clearing these flags alone does not make those checks false.
     */
    private boolean mDelivering;
    private boolean mCompleted;
    /**
     * Both item lists start empty rather than null, so the syncElem loops can run on a copy whose
     * JSON held no items. A setter can still replace them with any list.
     */
    private List<ISOrderItem> mOrderItems = new ArrayList<>();
    private List<ISOrderItem> mSampleItems = new ArrayList<>();
    private long mId;
    private ISOrderDeliveryAddress mAddress;
    private ISOrder mOrder;
    private ISCurrentPromise mCurrentPromise;
    private ISUser mUser;
    private boolean mNeedsVerification;
    private boolean mVerifiedReplacements;
    private boolean mCustomerContactedSuccessfully;
    private boolean mAlcoholic;
    private boolean mRedelivery;
    private List<ISFeedback> mFeedbacks = new ArrayList<>();
    private String mLoyaltyNumber;
    private int mOrderNum;
    private String mLoyaltyCardImage;
    /**
     * Also serves as the due date whenever mDueAt is null; see getDueAt.
     */
    private Date mWindowEndsAt;
    private boolean mLate;
    private boolean mWithin20;
    private Date mWindowStartsAt;
    private double mReceiptTotal;
    private double mReceiptSalesTax;
    private String mReceiptId;
    private String mPickupToken;
    /**
     * May be null after deserialisation; getBags creates an empty ISBags on first read, and
     * syncElem replaces it only under the condition shown there.
     */
    private ISBags mBags;
    private Date mMiaSentDate;
    private String mPickerPhone;
    private String mUserName;
    private int mIndex;
    private int mRouteIndex;
    @Deprecated
    private String mContactPreference;
    private Date mDeliveryBirthDate;
    private Date mDeliveryExpirationDate;
    private String mDeliveryRecipientName;
    /**
     * Despite the field name, the accessors treat this as a file path to the signature rather than
     * the signature itself.
     */
    private String mDeliverySignature;
    private boolean mAlcoholMerchantAccepted;
    private boolean mAlcoholDirectPayment;
    private ISReplacementPreferences mPreferences;
    private boolean mShownUnattendedBagCheckPopup;
    @JsonIgnore
    private boolean mCalledCustomer;
    @JsonIgnore
    private boolean mHasDisplayedReviewScreen;
    /**
     * Excluded from JSON and restored by syncElem, so a manual bag count survives a sync; read
     * back through getFoundBagsOrManual.
     */
    @JsonIgnore
    private int mBagsFoundManual;
    private String mReceiptImageUrl;
    private File mReceiptImageFile;
    private String mVerifiedReplacementsSource;
    private Date mVerifiedReplacementAt;
    private String mDeliveryStatus;
    /**
     * Boxed so it can hold null separately from zero; syncElem copies the older value, null
     * included, over any incoming count.
     */
    private Integer mNumOfBags = null;
    private TimeZone mWindowEndsAtTimeZone;
    private TimeZone mWindowStartsAtTimeZone;
    private boolean mShownInstructionsPopup;
    /**
     * Optional override of the due time; when null, getDueAt returns mWindowEndsAt instead.
     */
    private Date mDueAt;
    private boolean mOpenedCheckoutView;
    private int mOrderItemCount;
    private double mUnitCount;

    /**
     * Drives the state checks in isCompleted, isDelivering and toString; syncElem always takes the
     * older copy's workflow, even when that is null.
     */
    private ISWorkflow mWorkflow;

    private String mShopperPaymentAttempt;

    private boolean mRequiresReceiptTotal;
    private boolean mRequiresReceiptPhoto;
    private boolean mRequiresReceiptId;

    /**
     * Picker and CBT are combined by getCbtOrPicker and getCbtOrPickerOnShift, which prefer mCbt
     * over mPicker.
     */
    private ISDriver mPicker;
    private ISDriver[] mShiftLeads;
    private ISDriver mCbt;

    /**
     * Local-only and excluded from JSON. syncElem copies it across, so a sync keeps the local
     * value.
     */
    @JsonIgnore
    private boolean mConfirmedPartialBags;
    private int mNumOfBagLabels;

    private boolean mNeedsAlcoholIdentification;
    private boolean mAlcoholIdentificationExists;
    private ISAlcoholVerificationIdType mAlcoholVerificationIdType;
    private String mDeliveryRecipientLicenseId;
    private String mDeliveryRecipientState;
    private String mDeliveryRecipientCountry;
    private boolean mAlcoholAllowed;
    private String mSpecialInstructions;

    /**
     * Excluded from JSON and settable only within the package; syncElem carries it over from the
     * older copy.
     */
    @JsonIgnore
    private String mPaidFailureMessage;

    private String mDeliveryType;

    /**
     * Called on the incoming copy with the older copy as oldVal; this object keeps the result.
     * Items whose ids are in idsToIgnoreFromSrc keep their older version, and the rest are synced
     * from their older match. Example: incoming [A,B,C], older [B,C,D], ignore ids {C}. B is
     * synced from the older B, the older C replaces the incoming C, and D is appended if it is not
     * shopper-added. The result is [A,B,C(older),D].
     */
    @Override
    public void syncElem(ISOrderDelivery oldVal, Collection<Long> idsToIgnoreFromSrc) {

        // oldVal must be non-null and its item list non-null; both are dereferenced without
        // checks.
        List<ISOrderItem> oldItems = oldVal.mOrderItems;
        ArrayList<ISOrderItem> oldOrderItemToKeep = new ArrayList<>();

        // Shopper-added items missing from the new list are only carried over when the new list is empty.
        boolean hasItemUpdates = ILT.isNotEmpty(mOrderItems);

        for (int i = 0; i < mOrderItems.size(); i++) {
            ISOrderItem orderItem = mOrderItems.get(i);

            // Matching relies on ISOrderItem equality, not on list position, so reordered lists
            // still pair each item with its older counterpart.
            int oldItemsIndex = oldItems.indexOf(orderItem);
            if (oldItemsIndex >= 0) {

                ISOrderItem oldOrderItem = oldItems.get(oldItemsIndex);
                // An id in the ignore set means the older item is kept as it stands. It is only
                // restamped with this delivery's id and collected for the swap after the loop.
                if (ILT.isNotEmpty(idsToIgnoreFromSrc) && idsToIgnoreFromSrc.contains(orderItem.getId())) {
                    oldOrderItem.setOrderDeliveryId(mId);
                    oldOrderItemToKeep.add(oldOrderItem);
                } else {
                    orderItem.setOrderDeliveryId(mId);
                    // Otherwise the incoming item takes over, stamped with this delivery's id and
                    // merged with its older match; the null ignore set means nested fields are not
                    // protected.
                    orderItem.syncElem(oldItems.get(oldItems.indexOf(orderItem)), null);
                }

            }
        }

        // removeAll drops every incoming element equal to a kept older item, then addAll appends
        // the older versions. Kept items therefore move to the end of the list, and no duplicates
        // remain.
        mOrderItems.removeAll(oldOrderItemToKeep);
        mOrderItems.addAll(oldOrderItemToKeep);
        // Runs after the swap, so kept older items already count as present and are not appended
        // twice.
        for (ISOrderItem orderItem : oldItems) {
            if (!mOrderItems.contains(orderItem)) {
                // Example: with an incoming list of two items, an older shopper-added item absent
                // from it is dropped while an older regular item is appended. With an empty
                // incoming list, both are appended.
                if (!orderItem.getItem().isShopperAdded() || !hasItemUpdates) {
                    orderItem.setOrderDeliveryId(mId);
                    mOrderItems.add(orderItem);
                }
            }

        }

        // Unlike order items, older samples absent from the incoming list are not carried over,
        // and no ignore set applies to samples.
        List<ISOrderItem> oldSamples = oldVal.mSampleItems;
        for (ISOrderItem samplePromotion : mSampleItems) {
            if (oldSamples.contains(samplePromotion)) {
                int index = oldSamples.indexOf(samplePromotion);
                if (index >= 0) {
                    samplePromotion.syncElem(oldSamples.get(index), null);
                }
            }
        }

        // These fields are restored from the local copy after every sync, so incoming values for
        // them are discarded. This includes the receipt total and id, the payment attempt and the
        // workflow. mShownUnattendedBagCheckPopup is not in this list, so it takes the incoming
        // value.
        mAlcoholMerchantAccepted = oldVal.mAlcoholMerchantAccepted;
        mConfirmedPartialBags = oldVal.mConfirmedPartialBags;
        mMiaSentDate = oldVal.mMiaSentDate;
        mCalledCustomer = oldVal.mCalledCustomer;
        mHasDisplayedReviewScreen = oldVal.mHasDisplayedReviewScreen;
        mBagsFoundManual = oldVal.mBagsFoundManual;
        mShownInstructionsPopup = oldVal.mShownInstructionsPopup;
        mOpenedCheckoutView = oldVal.mOpenedCheckoutView;
        // The incoming bags survive only when ILT.isNotEmpty rejects the older bags; otherwise the
        // older object is shared into this copy.
        if (ILT.isNotEmpty(oldVal.mBags)) {
            mBags = oldVal.mBags;
        }
        mNumOfBags = oldVal.mNumOfBags;
        // mReceiptSalesTax is not restored here, so after a sync the receipt total is the older
        // local value while the sales tax is the incoming one.
        mReceiptTotal = oldVal.mReceiptTotal;
        mReceiptId = oldVal.mReceiptId;
        mShopperPaymentAttempt = oldVal.mShopperPaymentAttempt;
        mPaidFailureMessage = oldVal.mPaidFailureMessage;
        mBatchInputStateSet = oldVal.mBatchInputStateSet;
        mWorkflow = oldVal.mWorkflow;

    }

    /**
     * True when either the local flag is set or the workflow state is delivered; a null workflow
     * leaves the flag as the only input.
     */
    public boolean isCompleted() {
        return mCompleted || (mWorkflow != null && mWorkflow.getState() == ISWorkflow.ISWorkflowState.delivered);
    }

    public void setCompleted(boolean completed) {
        mCompleted = completed;
    }

    /**
     * Same pattern as isCompleted, using the delivering workflow state.
     */
    public boolean isDelivering() {
        return mDelivering || (mWorkflow != null && mWorkflow.getState() == ISWorkflow.ISWorkflowState.delivering);
    }

    public void setDelivering(boolean delivering) {
        mDelivering = delivering;
    }

    public List<ISOrderItem> getOrderItems() {
        return mOrderItems;
    }

    /**
     * Unlike syncElem, which assigns mOrderItems directly, this setter runs setReplacementStatus
     * on each item. A null list therefore throws in the loop, after the field has already been
     * assigned.
     */
    public void setOrderItems(List<ISOrderItem> orderItems) {
        mOrderItems = orderItems;
        for(ISOrderItem orderItem : orderItems) {
            // The presenter is built only for the setReplacementStatus call and then dropped; any
            // lasting effect comes from what that call changes on the item.
            ISOrderItemViewPresenter orderItemController = new ISOrderItemViewPresenter(orderItem);
            orderItemController.setReplacementStatus();
        }
    }

    public List<ISOrderItem> getSampleItems() {
        return mSampleItems;
    }

    public void setSampleItems(List<ISOrderItem> sampleItems) {
        mSampleItems = sampleItems;
    }

    @Override
    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public boolean isScheduled() {
        return mScheduled;
    }

    public void setScheduled(boolean scheduled) {
        mScheduled = scheduled;
    }

    private boolean mScheduled;

    public ISOrderDeliveryAddress getAddress() {
        return mAddress;
    }

    public void setAddress(ISOrderDeliveryAddress address) {
        mAddress = address;
    }

    public ISOrder getOrder() {
        return mOrder;
    }

    public void setOrder(ISOrder order) {
        mOrder = order;
    }

    public ISCurrentPromise getCurrentPromise() {
        return mCurrentPromise;
    }

    public void setCurrentPromise(ISCurrentPromise currentPromise) {
        mCurrentPromise = currentPromise;
    }

    public ISUser getUser() {
        return mUser;
    }

    public void setUser(ISUser user) {
        mUser = user;
    }

    public boolean isNeedsVerification() {
        return mNeedsVerification;
    }

    public void setNeedsVerification(boolean needsVerification) {
        mNeedsVerification = needsVerification;
    }

    public boolean isVerifiedReplacements() {
        return mVerifiedReplacements;
    }

    public void setVerifiedReplacements(boolean verifiedReplacements) {
        mVerifiedReplacements = verifiedReplacements;
    }

    public boolean isCustomerContactedSuccessfully() {
        return mCustomerContactedSuccessfully;
    }

    public void setCustomerContactedSuccessfully(boolean customerContactedSuccessfully) {
        mCustomerContactedSuccessfully = customerContactedSuccessfully;
    }

    public boolean isAlcoholic() {
        return mAlcoholic;
    }

    public void setAlcoholic(boolean alcoholic) {
        mAlcoholic = alcoholic;
    }

    public boolean isRedelivery() {
        return mRedelivery;
    }

    public void setRedelivery(boolean redelivery) {
        mRedelivery = redelivery;
    }

    public List<ISFeedback> getFeedbacks() {
        return mFeedbacks;
    }

    public void setFeedbacks(List<ISFeedback> feedbacks) {
        mFeedbacks = feedbacks;
    }

    public String getLoyaltyNumber() {
        return mLoyaltyNumber;
    }

    public void setLoyaltyNumber(String loyaltyNumber) {
        mLoyaltyNumber = loyaltyNumber;
    }

    public int getOrderNum() {
        return mOrderNum;
    }

    public void setOrderNum(int orderNum) {
        mOrderNum = orderNum;
    }

    public String getLoyaltyCardImage() {
        return mLoyaltyCardImage;
    }

    public void setLoyaltyCardImage(String loyaltyCardImage) {
        mLoyaltyCardImage = loyaltyCardImage;
    }

    public Date getWindowEndsAt() {
        return mWindowEndsAt;
    }

    public void setWindowEndsAt(Date windowEndsAt) {
        mWindowEndsAt = windowEndsAt;
    }

    public boolean isLate() {
        return mLate;
    }

    public void setLate(boolean late) {
        mLate = late;
    }

    public boolean isWithin20() {
        return mWithin20;
    }

    public void setWithin20(boolean within20) {
        mWithin20 = within20;
    }

    public Date getWindowStartsAt() {
        return mWindowStartsAt;
    }

    public void setWindowStartsAt(Date windowStartsAt) {
        mWindowStartsAt = windowStartsAt;
    }

    /**
     * Jackson maps the receipt total to the JSON key in_store_total on both read and write, so the
     * field name does not appear in the payload.
     */
    @JsonProperty("in_store_total")
    public double getReceiptTotal() {
        return mReceiptTotal;
    }

    @JsonProperty("in_store_total")
    public void setReceiptTotal(double receiptTotal) {
        mReceiptTotal = receiptTotal;
    }

    @JsonProperty("in_store_sales_tax")
    public double getReceiptSalesTax() {
        return mReceiptSalesTax;
    }

    @JsonProperty("in_store_sales_tax")
    public void setReceiptSalesTax(double receiptSalesTax) {
        mReceiptSalesTax = receiptSalesTax;
    }

    public String getReceiptId() {
        return mReceiptId;
    }

    public void setReceiptId(String receiptId) {
        mReceiptId = receiptId;
    }

    public String getPickupToken() {
        return mPickupToken;
    }

    public void setPickupToken(String pickupToken) {
        mPickupToken = pickupToken;
    }

    /**
     * Never returns null: a missing bags object is created and stored on first read. Callers can
     * therefore mutate the result directly, and a later setBags(null) just causes another fresh
     * instance.
     */
    public ISBags getBags() {
        if (mBags == null) {
            mBags = new ISBags();
        }
        return mBags;
    }

    public void setBags(ISBags bags) {
        mBags = bags;
    }

    public Date getMiaSentDate() {
        return mMiaSentDate;
    }

    public void setMiaSentDate(Date miaSentDate) {
        mMiaSentDate = miaSentDate;
    }

    public String getPickerPhone() {
        return mPickerPhone;
    }

    public void setPickerPhone(String pickerPhone) {
        mPickerPhone = pickerPhone;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    /**
     * The in-memory index is exchanged as batch_index, while the route index below uses
     * order_index.
     */
    @JsonProperty(value = "batch_index")
    public int getIndex() {
        return mIndex;
    }

    @JsonProperty(value = "batch_index")
    public void setIndex(int index) {
        mIndex = index;
    }

    @JsonProperty(value = "order_index")
    public int getRouteIndex() {
        return mRouteIndex;
    }

    @JsonProperty(value = "order_index")
    public void setRouteIndex(int routeIndex) {
        mRouteIndex = routeIndex;
    }

    
    @JsonProperty(value = "contact_pref")
    @Deprecated
    public String getContactPreference() {
        return mContactPreference;
    }

    @JsonProperty(value = "contact_pref")
    @Deprecated
    public void setContactPreference(String contactPreference) {
        mContactPreference = contactPreference;
    }

    public Date getDeliveryBirthDate() {
        return mDeliveryBirthDate;
    }

    public void setDeliveryBirthDate(Date deliveryBirthDate) {
        mDeliveryBirthDate = deliveryBirthDate;
    }

    public Date getDeliveryExpirationDate() {
        return mDeliveryExpirationDate;
    }

    public void setDeliveryExpirationDate(Date deliveryExpirationDate) {
        mDeliveryExpirationDate = deliveryExpirationDate;
    }

    public String getDeliveryRecipientName() {
        return mDeliveryRecipientName;
    }

    public void setDeliveryRecipientName(String deliveryRecipientName) {
        mDeliveryRecipientName = deliveryRecipientName;
    }

    /**
     * Stores and returns a path string only; nothing here checks that the file exists.
     */
    public String getDeliverySignatureFilePath() {
        return mDeliverySignature;
    }

    public void setDeliverySignatureFilePath(String path) {
        mDeliverySignature = path;
    }

    public boolean isAlcoholMerchantAccepted() {
        return mAlcoholMerchantAccepted;
    }

    public void setAlcoholMerchantAccepted(boolean alcoholMerchantAccepted) {
        mAlcoholMerchantAccepted = alcoholMerchantAccepted;
    }

    public boolean isAlcoholDirectPayment() {
        return mAlcoholDirectPayment;
    }

    public void setAlcoholDirectPayment(boolean alcoholDirectPayment) {
        mAlcoholDirectPayment = alcoholDirectPayment;
    }

    public ISReplacementPreferences getPreferences() {
        return mPreferences;
    }

    public void setPreferences(ISReplacementPreferences preferences) {
        mPreferences = preferences;
    }

    public boolean isShownUnattendedBagCheckPopup() {
        return mShownUnattendedBagCheckPopup;
    }

    public void setShownUnattendedBagCheckPopup(boolean shownUnattendedBagCheckPopup) {
        mShownUnattendedBagCheckPopup = shownUnattendedBagCheckPopup;
    }

    @JsonIgnore
    public boolean hasCalledCustomer() {
        return mCalledCustomer;
    }

    @JsonIgnore
    public void setCalledCustomer(boolean isCalledCustomer) {
        mCalledCustomer = isCalledCustomer;
    }

    @JsonIgnore
    public boolean hasDisplayedReviewScreen() {
        return mHasDisplayedReviewScreen;
    }

    @JsonIgnore
    public void setHasDisplayedReviewScreen(boolean hasDisplayedReviewScreen) {
        mHasDisplayedReviewScreen = hasDisplayedReviewScreen;
    }

    @JsonIgnore
    public boolean isConfirmedPartialBags() {
        return mConfirmedPartialBags;
    }

    @JsonIgnore
    public void setConfirmedPartialBags(boolean confirmed) {
        this.mConfirmedPartialBags = confirmed;
    }
    /**
     * Package-private and excluded from JSON; it returns only the manually entered count that
     * syncElem restores.
     */
    @JsonIgnore
    int getFoundBagsOrManual() {
        return mBagsFoundManual;
    }

    @JsonIgnore

    public void setBagsFoundManual(int numBags) {
        mBagsFoundManual = numBags;
    }

    public String getReceiptImageUrl() {
        return mReceiptImageUrl;
    }

    public void setReceiptImageUrl(String receiptImageUrlString) {
        mReceiptImageUrl = receiptImageUrlString;
    }

    public File getReceiptImageFile() {
        return mReceiptImageFile;
    }

    public void setReceiptImageFile(File receiptImageFile) {
        mReceiptImageFile = receiptImageFile;
    }

    public String getVerifiedReplacementsSource() {
        return mVerifiedReplacementsSource;
    }

    public void setVerifiedReplacementsSource(String verifiedReplacementsSource) {
        mVerifiedReplacementsSource = verifiedReplacementsSource;
    }

    public Date getVerifiedReplacementAt() {
        return mVerifiedReplacementAt;
    }

    public void setVerifiedReplacementAt(Date verifiedReplacementAt) {
        mVerifiedReplacementAt = verifiedReplacementAt;
    }

    public String getDeliveryStatus() {
        return mDeliveryStatus;

    }

    public void setDeliveryStatus(String deliveryStatus) {
        mDeliveryStatus = deliveryStatus;
    }

    /**
     * Returns null when no count has been set, so callers unboxing to int must check for null
     * first.
     */
    public Integer getNumOfBags() {
        return mNumOfBags;
    }

    public void setNumOfBags(Integer numOfBags) {
        mNumOfBags = numOfBags;
    }

    public boolean isShownInstructionsPopup() {
        return mShownInstructionsPopup;
    }

    public void setShownInstructionsPopup(boolean shownInstructionsPopup) {
        mShownInstructionsPopup = shownInstructionsPopup;
    }

    /**
     * Example: with mDueAt null and a window ending at 18:00, this returns the 18:00 date; a set
     * mDueAt always wins. Returns null when both are null.
     */
    public Date getDueAt() {
        return mDueAt == null ? mWindowEndsAt : mDueAt;
    }

    public void setDueAt(Date dueAt) {
        mDueAt = dueAt;
    }

    public void setOpenedCheckoutView(boolean openedCheckoutView) {
        mOpenedCheckoutView = openedCheckoutView;
    }

    public boolean isOpenedCheckoutView() {
        return mOpenedCheckoutView;
    }

    public int getOrderItemCount() {
        return mOrderItemCount;
    }

    public void setOrderItemCount(int orderItemCount) {
        this.mOrderItemCount = orderItemCount;
    }

    public double getUnitCount() {
        return mUnitCount;
    }

    public void setUnitCount(double unitCount) {
        this.mUnitCount = unitCount;
    }

    public boolean getRequiresReceiptTotal() {
        return mRequiresReceiptTotal;
    }

    public void setRequiresReceiptTotal(boolean requiresReceiptTotal) {
        mRequiresReceiptTotal = requiresReceiptTotal;
    }

    public boolean getRequiresReceiptPhoto() {
        return mRequiresReceiptPhoto;
    }

    public void setRequiresReceiptPhoto(boolean requiresReceiptPhoto) {
        mRequiresReceiptPhoto = requiresReceiptPhoto;
    }

    public boolean getRequiresReceiptId() {
        return mRequiresReceiptId;
    }

    public void setRequiresReceiptId(boolean requiresReceiptId) {
        mRequiresReceiptId = requiresReceiptId;
    }

    /**
     * Derived from mOrderNum alone: a value of 1 means first order, and the default 0 before
     * deserialisation reads as false.
     */
    @JsonIgnore
    public boolean isUsersFirstOrder() {
        return mOrderNum == 1;
    }

    public ISWorkflow getWorkflow() {
        return mWorkflow;
    }

    public void setWorkflow(ISWorkflow workflow) {
        this.mWorkflow = workflow;
    }

    public String getShopperPaymentAttempt() {
        return mShopperPaymentAttempt;
    }

    public void setShopperPaymentAttempt(String shopperPaymentAttempt) {
        this.mShopperPaymentAttempt = shopperPaymentAttempt;
    }

    public String getPaidFailureMessage() {
        return mPaidFailureMessage;
    }

    void setPaidFailureMessage(String paidFailureMessage) {
        this.mPaidFailureMessage = paidFailureMessage;
    }

    /**
     * Both time zone setters and this getter are package-private, while getWindowStartsAtTimeZone
     * is public.
     */
    TimeZone getWindowEndsAtTimeZone() {
        return mWindowEndsAtTimeZone;
    }

    void setWindowEndsAtTimeZone(TimeZone windowEndsAtTimeZone) {
        this.mWindowEndsAtTimeZone = windowEndsAtTimeZone;
    }

   public  TimeZone getWindowStartsAtTimeZone() {
        return mWindowStartsAtTimeZone;
    }

    void setWindowStartsAtTimeZone(TimeZone windowStartsAtTimeZone) {
        this.mWindowStartsAtTimeZone = windowStartsAtTimeZone;
    }

    /**
     * Example output: the superclass text followed by "id 42 state delivering"; with no workflow
     * the state prints as null instead of throwing.
     */
    @Override
    public String toString() {
        return String.format("%s id %s state %s", super.toString(), mId, mWorkflow == null ? null : mWorkflow.getState());
    }

    public ISDriver getPicker() {
        return mPicker;
    }

    public void setPicker(ISDriver picker) {
        mPicker = picker;
    }
    public ISDriver[] getShiftLeads() {
        return mShiftLeads;
    }

    public void setShiftLeads(ISDriver[] shiftLeads) {
        mShiftLeads = shiftLeads;
    }

    public void setCbt(ISDriver cbt) {
        mCbt = cbt;
    }

    public ISDriver getCbt() {
        return mCbt;
    }

    /**
     * Prefers the CBT regardless of shift status and falls back to the picker; returns null when
     * neither is set.
     */
    public ISDriver getCbtOrPicker() {
        return mCbt == null ? mPicker : mCbt;
    }

    /**
     * Checks the CBT first, then the picker, and returns the first one that is on shift. Example:
     * an off-shift CBT with an on-shift picker returns the picker. Null when neither qualifies.
     */
    public ISDriver getCbtOrPickerOnShift() {
        if (mCbt != null && mCbt.isOnShift()) {
            return mCbt;
        } else if (mPicker != null && mPicker.isOnShift()) {
            return mPicker;
        }

        return null;
    }

    public void setNumOfBagLabels(int numOfBagLabels) {
        this.mNumOfBagLabels = numOfBagLabels;
    }

    public int getNumOfBagLabels() {
        return mNumOfBagLabels;
    }

    public boolean isNeedsAlcoholIdentification() {
        return mNeedsAlcoholIdentification;
    }

    public void setNeedsAlcoholIdentification(boolean needsAlcoholIdentification) {
        this.mNeedsAlcoholIdentification = needsAlcoholIdentification;
    }

    public boolean isAlcoholIdentificationExists() {
        return mAlcoholIdentificationExists;
    }

    public void setAlcoholIdentificationExists(boolean alcoholIdentificationExists) {
        mAlcoholIdentificationExists = alcoholIdentificationExists;
    }

    public void setAlcoholVerificationIdType(ISAlcoholVerificationIdType alcoholVerificationIdType) {
        this.mAlcoholVerificationIdType = alcoholVerificationIdType;
    }

    public ISAlcoholVerificationIdType getAlcoholVerificationIdType() {
        return mAlcoholVerificationIdType;
    }

    public String getDeliveryRecipientLicenseId() {
        return mDeliveryRecipientLicenseId;
    }

    public void setDeliveryRecipientLicenseId(String deliveryRecipientLicenceId) {
        this.mDeliveryRecipientLicenseId = deliveryRecipientLicenceId;
    }

    public String getDeliveryRecipientState() {
        return mDeliveryRecipientState;
    }

    public void setDeliveryRecipientState(String deliveryRecipientState) {
        mDeliveryRecipientState = deliveryRecipientState;
    }

    public String getDeliveryRecipientCountry() {
        return mDeliveryRecipientCountry;
    }

    public void setDeliveryRecipientCountry(String deliveryRecipientCountry) {
        mDeliveryRecipientCountry = deliveryRecipientCountry;
    }

    public boolean isAlcoholAllowed() {
        return mAlcoholAllowed;
    }

    public void setAlcoholAllowed(boolean alcoholAllowed) {
        mAlcoholAllowed = alcoholAllowed;
    }

    public String getDeliveryType() {
        return mDeliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        mDeliveryType = deliveryType;
    }

    /**
     * Calls equals on the constant, so a null mDeliveryType returns false instead of throwing.
     */
    @JsonIgnore
    public boolean isUnattended() {
        return TYPE_UNATTENDED.equals(mDeliveryType);
    }

    public String getSpecialInstructions() {
        return mSpecialInstructions;
    }

    public void setSpecialInstructions(String specialInstructions) {
        mSpecialInstructions = specialInstructions;
    }
}
