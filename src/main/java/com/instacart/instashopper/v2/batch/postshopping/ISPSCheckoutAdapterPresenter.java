/*
 * Drives the per-delivery checkout cards: PLU and loyalty, an alcohol check, payment and
 * unattended delivery. It picks which cards a delivery section holds and their order, creates the
 * view holder for each card type, and supplies titles, hints and button text from the delivery's
 * payment attempt, the alcohol verification state and whether the batch pays by credit or debit.
 * Card holders call back into it to enter the employee id, open the delivery's cards or show
 * swipe-payment info. A warning counter in shared preferences caps how often the manual-entry
 * dialog event is posted on the bus.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import android.content.res.Resources;
import android.support.annotation.StringRes;
import android.view.ViewGroup;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.batch.ISAlcoholEmployeeVerificationDialogFragment;
import com.instacart.instashopper.v2.data.ISSharedPreferences;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderDeliveryPresenter;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.util.ISFontApi;
import com.instacart.library.ILEventBus;
import com.instacart.library.util.ILT;

class ISPSCheckoutAdapterPresenter extends ISPSAdapterPresenter {

    /**
     * Card view types. Type 0 is the delivery row in multi-batch sections. The numbers 3 and 4 are
     * also reused as case labels for section indices in getItemTypeForSection.
     */
    static final int PS_STEP_CHECKOUT_PLU_LOYALTY = 1;
    static final int PS_STEP_CHECKOUT_ALCOHOL_CHECK = 2;
    static final int PS_STEP_CHECKOUT_PAYMENT = 3;
    static final int PS_STEP_CHECKOUT_UNATTENDED = 4;
    static final int PS_CARD_TYPE_COUNT = 4;
    private final ISSharedPreferences mNuxSharedPrefs;
    private final ILEventBus mBus;

    public interface ISPSCheckoutAdapterPresenterView extends ISPSAdapterPresenterView {
        void onShowCardsClicked(long batchId, long deliveryId);
        void showSwipePaymentInfo();
    }

    /**
     * Built from the batch in the constructor. Supplies the error text for the current employee id
     * during the alcohol check.
     */
    private ISAlcoholEmployeeVerificationDialogFragment.ISAlcoholEmployeeVerificationDialogPresenter mAlcoholVerificationPresenter;

    /**
     * Stays true once showForceManualEntryWarning runs, which limits the warning to one showing
     * per presenter.
     */
    boolean mWarningShownOnce = false;
    /**
     * Null until setEmployeeId stores what was typed into the alcohol check card.
     */
    private String mEmployeeId = null;
    /**
     * Chooses between the credit and debit wording for payment titles and hints. The constructor
     * settles it.
     */
    private Boolean mUseCredit = true;

    ISPSCheckoutAdapterPresenter(final ISBatch batch, final ISFontApi fontApi,
                                 final ISAnalyticsApi analyticsApi, final ILEventBus bus,
                                 final ISSharedPreferences nuxSharedPrefs,
                                 final ISPSCheckoutAdapterPresenterView view) {
        super(batch, fontApi, analyticsApi, view);
        mAlcoholVerificationPresenter = new ISAlcoholEmployeeVerificationDialogFragment.ISAlcoholEmployeeVerificationDialogPresenter(batch);
        mBus = bus;
        mNuxSharedPrefs = nuxSharedPrefs;
        // Credit stays on unless a payment method says "debit". If the suggested location's method
        // is "debit", credit is off. Otherwise the warehouse location's method is checked the same
        // way, so "debit" in either one turns credit off.
        if (null == mBatch.getSuggestedWarehouseLocation()
            || null == mBatch.getSuggestedWarehouseLocation().getPaymentMethod()
            || !mBatch.getSuggestedWarehouseLocation().getPaymentMethod()
            .equals("debit")) {
            if (null != mBatch.getWarehouseLocation()
                && null != mBatch.getWarehouseLocation().getPaymentMethod()
                && mBatch.getWarehouseLocation().getPaymentMethod()
                   .equals("debit")) {
                mUseCredit = false;
            }
        } else {
            mUseCredit = false;
        }
    }

    @Override
    int getItemCountInSectionWithoutHeader(final ISOrderDelivery delivery) {
        // A non-alcoholic delivery that is not unattended gets 3 - 1 + 0 = 2 cards. An alcoholic,
        // unattended delivery in a full-service batch gets 3 - 0 + 1 = 4.
        return 3
               - (delivery.isAlcoholic() ? 0 : 1)
               + (mBatch.isFullService() && delivery.isUnattended() ? 1 : 0);
    }

    @Override
    int getItemTypeForSection(final int cardPositionIndexInSection, final ISOrderDelivery delivery) {
        // In a multi-batch, index 0 is the delivery row and each card moves down one place.
        // Indices with no case here fall through to the switch below.
        if (mBatchPresenter.isMultiBatch()) {
            switch (cardPositionIndexInSection) {
                case 0:
                    return 0;
                case 1:
                    return PS_STEP_CHECKOUT_PLU_LOYALTY;
                case 2:
                    return (delivery.isAlcoholic()
                            ? PS_STEP_CHECKOUT_ALCOHOL_CHECK
                            : PS_STEP_CHECKOUT_PAYMENT);
                case PS_STEP_CHECKOUT_PAYMENT:
                    return (delivery.isAlcoholic() ? PS_STEP_CHECKOUT_PAYMENT : PS_STEP_CHECKOUT_UNATTENDED);
                case PS_STEP_CHECKOUT_UNATTENDED:
                    return PS_STEP_CHECKOUT_UNATTENDED;
            }
        }
        // Single-batch order is PLU, then the alcohol check when alcoholic, then payment, then
        // unattended. For an alcoholic delivery, indices 0 to 3 give PLU, alcohol, payment and
        // unattended. For a non-alcoholic one they give PLU, payment and unattended. Any other
        // index gives -1.
        switch (cardPositionIndexInSection) {
            case 0:
                return PS_STEP_CHECKOUT_PLU_LOYALTY;
            case 1:
                return delivery.isAlcoholic()
                    ? PS_STEP_CHECKOUT_ALCOHOL_CHECK
                    : PS_STEP_CHECKOUT_PAYMENT;
            case 2:
                return delivery.isAlcoholic()
                    ? PS_STEP_CHECKOUT_PAYMENT
                    : PS_STEP_CHECKOUT_UNATTENDED;
            case PS_STEP_CHECKOUT_PAYMENT:
                return PS_STEP_CHECKOUT_UNATTENDED;
            default:
                return -1;
        }
    }

    @Override
    ISPSViewHolder newViewHolderFor(final ViewGroup parent, final int viewType, final ISPSCardViewHolder.ISPSCardClickListener itemClickListener) {
        ISPSViewHolder viewHolder = null;
        // Types not handled here, such as -1, leave the holder null. Only the payment holder also
        // receives the event bus.
        switch (viewType) {
            case 0:
                viewHolder = ISPSDeliveryRowViewHolder.createViewHolder(parent, this);
                break;
            case PS_STEP_CHECKOUT_PLU_LOYALTY:
                viewHolder = ISPSPluLoyaltyCardViewHolder.createViewHolder(parent,
                                                                           itemClickListener, this);
                break;
            case PS_STEP_CHECKOUT_ALCOHOL_CHECK:
                viewHolder = ISPSAlcoholCheckCardViewHolder.createViewHolder(parent,
                                                                             itemClickListener, this);
                break;
            case PS_STEP_CHECKOUT_PAYMENT:
                viewHolder = ISPSPaymentCardViewHolder.createViewHolder(
                    parent, itemClickListener, this, mBus);
                break;
            case PS_STEP_CHECKOUT_UNATTENDED:
                viewHolder = ISPSUnattendedDeliveryCardViewHolder.createViewHolder(parent,
                                                                                   itemClickListener, this);
                break;
        }
        return viewHolder;
    }

    @Override
    @StringRes
    int getCardCollapsedHeaderTitleFor(final int position) {
        // Stays -1 for types without a collapsed title, such as the delivery row.
        int titleResource = -1;
        switch (getItemType(position)) {
            case PS_STEP_CHECKOUT_PLU_LOYALTY:
                titleResource = R.string.is_checkout_psCardPluLoyalty_headerTitle;
                break;
            case PS_STEP_CHECKOUT_PAYMENT:
                titleResource = mUseCredit
                                ? R.string.is_checkout_psCardPaymentCredit_title
                                : R.string.is_checkout_psCardPaymentDebit_title;
                break;
            case PS_STEP_CHECKOUT_UNATTENDED:
                titleResource = R.string.is_checkout_unattendedTitle_collapsed;
                break;
            case PS_STEP_CHECKOUT_ALCOHOL_CHECK:
                titleResource = R.string.is_checkout_alcoholCheck;
             break;
        }
        return titleResource;
    }

    @Override
    String getCardTitle(final Resources resources, final int adapterPosition) {
        String title = null;
        switch (getItemType(adapterPosition)) {
            case PS_STEP_CHECKOUT_PLU_LOYALTY:
                // Adds the loyalty fragment to the PLU title only when this delivery has a
                // non-empty loyalty number.
                final boolean hasLoyaltyNumber = showLoyaltyInfo(adapterPosition);
                title = resources.getString(R.string.is_checkout_psCardPluLoyalty_title,
                                            hasLoyaltyNumber ? "& loyalty " : "");
                break;
            case PS_STEP_CHECKOUT_ALCOHOL_CHECK:
                title = resources.getString(R.string.is_checkout_psAlcoholCheck_title,
                                            mBatchPresenter.getWarehouseName());
                break;
            case PS_STEP_CHECKOUT_PAYMENT:
                title = mUseCredit
                        ? resources.getString(R.string.is_checkout_psCardPaymentCredit_title)
                        : resources.getString(R.string.is_checkout_psCardPaymentDebit_title);
                break;
            case PS_STEP_CHECKOUT_UNATTENDED:
                title = resources.getString(R.string.is_checkout_unattendedTitle_expanded);
                break;
        }
        return title;
    }

    @Override
    boolean isCardHintPresent(final int adapterPosition) {
        boolean isHintPresent = false;
        // A hint exists only while the card content is visible, and only for the alcohol check and
        // payment cards.
        if (isCardContentVisible(
            adapterPosition)) { // Payment is a special card with big/small hints
            switch (getItemType(adapterPosition)) {
                case PS_STEP_CHECKOUT_ALCOHOL_CHECK:
                case PS_STEP_CHECKOUT_PAYMENT:
                    isHintPresent = true;
                    break;
            }
        }
        return isHintPresent;
    }

    @Override
    String getCardHint(final Resources resources, final int adapterPosition) {
        String hint = "";
        switch (getItemType(adapterPosition)) {
            case PS_STEP_CHECKOUT_ALCOHOL_CHECK:
                hint = resources.getString(R.string.is_checkout_psAlcoholCheck_hint);
                break;
            case PS_STEP_CHECKOUT_PAYMENT:
                // While payment is still waiting, either with no attempt yet or a failed one, the
                // credit or debit first hint shows. After a successful attempt the second hint
                // shows.
                hint = showWaitingBtn(adapterPosition) ? resources.getString(
                    mUseCredit ? R.string.is_checkout_psCardPaymentCredit_hint1
                               : R.string.is_checkout_psCardPaymentDebit_hint1) : resources
                    .getString(R.string.is_checkout_psCardPayment_hint2);
                break;
        }
        return hint;
    }

    @Override
    boolean isPrimaryBtnEnabled(final int adapterPosition) {
        return true;
    }

    @Override
    String getPrimaryBtnText(final Resources resources, final int adapterPosition) {
        String text;
        switch (getItemType(adapterPosition)) {
            case PS_STEP_CHECKOUT_PLU_LOYALTY:
                text = resources.getString(R.string.text_done);
                break;
            case PS_STEP_CHECKOUT_ALCOHOL_CHECK:
                if (isPartnerWfm(adapterPosition)) {
                    text = isAlcoholCheckComplete(resources, adapterPosition)
                           ? resources.getString(R.string.il__text_done)
                           : resources.getString(R.string.text_submit);
                } else {
                    text = resources.getString(R.string.is_checkout_psAlcoholCheck_confirmBtn);
                }
                break;
            case PS_STEP_CHECKOUT_PAYMENT:
                // No attempt yet shows the override text. A "success" status shows the success
                // text. Any other status shows the failure text.
                text = !receivedPaymentInfo(adapterPosition)
                       ? resources.getString(R.string.is_checkout_psCardPayment_btnPrimaryOverride)
                       : (wasPaymentSuccessful(adapterPosition)
                          ? resources.getString(R.string.is_checkout_psCardPayment_btnPrimarySuccess)
                          : resources.getString(R.string.is_checkout_psCardPayment_btnWaitingFailure));
                break;
            default:
                // Unattended cards and any other type fall back to the generic next label.
                text = resources.getString(R.string.is_next);
                break;
        }
        return text;
    }

    @Override
    String getSecondaryBtnText(final Resources resources, final int adapterPosition) {
        return null;
    }

    @Override
    boolean isSecondaryBtnPresent(final int adapterPosition) {
        return false;
    }

    @Override
    boolean isPrimaryBtnVisible(final int adapterPosition) {
        boolean isVisible = true;
        switch (getItemType(adapterPosition)) {
            case PS_STEP_CHECKOUT_PAYMENT:
                // The payment card hides its primary button until the attempt succeeds. The
                // waiting button takes its place in the meantime.
                isVisible = ! showWaitingBtn(adapterPosition);
                break;
            default:
                isVisible = super.isPrimaryBtnVisible(adapterPosition);
        }
        return isVisible;
    }

    boolean showWaitingBtn(final int adapterPosition) {
        // True until the delivery's payment attempt reads "success", ignoring case.
        return ! receivedPaymentInfo(adapterPosition) || ! wasPaymentSuccessful(adapterPosition);
    }

    @StringRes
    int getWaitingBtnText(final int adapterPosition) {
        // The failure label appears only when a status exists that is not "success". With no
        // status, the plain waiting label shows.
        return receivedPaymentInfo(adapterPosition) && !wasPaymentSuccessful(adapterPosition) ?
               R.string.is_checkout_psCardPayment_btnWaitingFailure : R.string.is_checkout_psCardPayment_btnWaiting;
    }

    boolean shouldShowManualEntryWarning() {
        // The stored count rises by one on each showForceManualEntryWarning call, so the warning
        // stops once the count passes 5.
        final boolean disabledWarning = mNuxSharedPrefs.getInt("nux.swipe_payment_manual_entry_warning_count") > 5;

        // The warning also needs this presenter not to have shown it yet and
        // shouldMoveToNextScreen to return true.
        return !disabledWarning && !mWarningShownOnce && shouldMoveToNextScreen();
    }

    boolean showPluInfo() {
        return mBatchPresenter.hasPLUs();
    }

    String getPluNumber() {
        return mBatchPresenter.getPLU();
    }

    boolean showLoyaltyInfo(final int adapterPosition) {
        return ILT.isNotEmpty(getLoyaltyNumber(adapterPosition));
    }

    String getLoyaltyNumber(final int adapterPosition) {
        ISOrderDelivery delivery = getDeliveryForRowPosition(adapterPosition);
        return delivery.getLoyaltyNumber();
    }

    String getCustomerDob(final int adapterPosition) {
        ISOrderDelivery delivery = getDeliveryForRowPosition(adapterPosition);
        return new ISOrderDeliveryPresenter(delivery).getCustomerBirthdayAsString();
    }

    String getCustomerDobTitle(final int adapterPosition, final Resources res,
                               @StringRes final int titleRes) {
        ISOrderDelivery delivery = getDeliveryForRowPosition(adapterPosition);
        return res.getString(titleRes, new ISOrderDeliveryPresenter(delivery).getCustomerName());
    }

    String getEmployeeId() {
        return mEmployeeId;
    }

    void setEmployeeId(final String employeeId) {
        mEmployeeId = employeeId;
    }

    boolean shouldAskForEmployeeId() {
        return mBatchPresenter.askEmployeeIdForAlcoholCheck();
    }

    boolean isPartnerWfm(final int adapterPosition) {
        // Ignores the position: the answer comes from the batch-level employee-id setting.
        return shouldAskForEmployeeId();
    }

    String getAlcoholEmployeeInputError(final Resources res) {
        return mAlcoholVerificationPresenter.getEmployeeInputError(res, mEmployeeId);
    }

    boolean isAlcoholInputsSatisfied(final Resources res, final int adapterPosition) {
        boolean satisfied = true;
        if (isPartnerWfm(adapterPosition)) {
            // For employee-id batches, inputs count as satisfied when the verification presenter
            // returns no error text for the current mEmployeeId. Every other batch counts as
            // satisfied.
            satisfied = ILT.isEmpty(getAlcoholEmployeeInputError(res));
        }
        return satisfied;
    }

    /**
     * False when the inputs fail. For employee-id batches it also needs the batch presenter to
     * report employee verification. Every other batch is complete once the inputs pass.
     */
    boolean isAlcoholCheckComplete(final Resources res, final int adapterPosition) {
        boolean complete = true;
        if (!isAlcoholInputsSatisfied(res, adapterPosition)) {
            complete = false;
        } else if (isPartnerWfm(adapterPosition)) {
            complete = mBatchPresenter.hasEmployeeVerifiedAlcohol();
        }
        return complete;
    }

    String getVerificationHint(final Resources res, final int adapterPosition) {
        return res.getString(R.string.is_checkout_psAlcoholCheck_verificationHint,
                             mBatchPresenter.getWarehouseName());
    }

    /**
     * The cast holds because the constructor accepts only an ISPSCheckoutAdapterPresenterView and
     * passes it to the superclass as the view.
     */
    void onShowCardsClicked(final int adapterPosition) {
        ISOrderDelivery delivery = getDeliveryForRowPosition(adapterPosition);
        ((ISPSCheckoutAdapterPresenterView) mView).onShowCardsClicked(mBatchPresenter.getBatchId(), delivery.getId());
    }

    void showSwipePaymentInfo() {
        ((ISPSCheckoutAdapterPresenterView) mView).showSwipePaymentInfo();
    }

    /**
     * Setting the flag first keeps shouldManualEntryWarning from returning true again in this
     * presenter. Bumping the stored count moves toward the limit of 5. The dialog itself is left
     * to whoever subscribes to the posted event.
     */
    void showForceManualEntryWarning() {
        mWarningShownOnce = true;

        final int count = mNuxSharedPrefs.getInt("nux.swipe_payment_manual_entry_warning_count");
        mNuxSharedPrefs.putInt("nux.swipe_payment_manual_entry_warning_count", count + 1);

        mBus.post(new ISSwipePaymentManualEntryShowDialogEvent());
    }

    private boolean receivedPaymentInfo(final int adapterPosition) {
        ISOrderDelivery delivery = getDeliveryForRowPosition(adapterPosition);
        String paymentStatus = delivery.getShopperPaymentAttempt();
        // Any non-empty attempt status counts as received, whether it succeeded or failed.
        return ILT.isNotEmpty(paymentStatus);
    }

    private boolean wasPaymentSuccessful(final int adapterPosition) {
        if (!receivedPaymentInfo(adapterPosition)) {
            return false;
        }

        // Compares without case, so "SUCCESS" and "success" both count as success, while "failed"
        // does not.
        return "success".equalsIgnoreCase(
            getDeliveryForRowPosition(adapterPosition).getShopperPaymentAttempt());
    }

    //region Events

    static class ISSwipePaymentManualEntryShowDialogEvent {}

    //endregion
}
