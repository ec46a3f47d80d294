/*
 * Validates a shopper's change to an order item before it is processed: a picked item, a quantity
 * or weight, a price, or a replacement for another ordered item. Two entry points run the same
 * chain of checks: the replacement must not duplicate the original, the delivery must exist, be
 * open and allow any alcohol, and the price and quantity must fall in range. Each check returns
 * false at the first problem it finds and, when asked, shows a dialog through the PresenterView.
 * The chain stops at the first failure, so one call shows at most one dialog; warnings add softer
 * checks on top of the hard errors.
 */
package com.instacart.instashopper.v2.item;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderDeliveryPresenter;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISOrderItemViewModel;
import com.instacart.instashopper.v2.model.presenter.ISItemViewModel;
import com.instacart.library.util.ILT;

import java.util.Locale;

class ISOrderItemChangeCheckerApi {

    /**
     * Floor for the delivered total price; the check uses <=, so a total of exactly 0 is rejected.
     */
    private static final double MIN_PRICE = 0D;

    static final double MAX_PRICE_POSSIBLE  = 2000;
    /**
     * Ceiling for the delivered total of a special-request item; it applies regardless of what was
     * ordered.
     */
    private static final double MAX_PRICE_SPECIAL_REQUEST = 150;
    /**
     * Largest amount a standard item's delivered total may exceed its ordered total, e.g. ordered
     * 10.00 and delivered 95.00 gives a diff of 85 and is rejected.
     */
    private static final double MAX_PRICE_DIFF  = 80;

    /**
     * Delivered price above this triggers a warning; the check reads getDeliveredPrice rather than
     * the total.
     */
    static final double WARNING_PRICE_THRESHOLD = 50;
    /**
     * A replacement whose delivered total exceeds its original ordered total times this factor
     * gets a warning, e.g. 10.00 ordered allows up to 15.00.
     */
    static final double WARNING_MULTIPLIER = 1.5;
    /**
     * Fraction of the ordered quantity a replacement's delivered quantity may differ by, in either
     * direction, before it gets a warning.
     */
    static final double WARNING_WEIGHT_PERCENTAGE = 0.5;

    /**
     * Weighed items must have a delivered weight between MIN_QTY and MAX_QTY inclusive; counted
     * items use 1.0 as their lower bound and still use MAX_QTY as their upper bound.
     */
    private static final double MIN_QTY = 0.005;
    private static final double MAX_QTY = 200;

    /**
     * Looks up the delivery by id; a missing or completed delivery fails the delivery check.
     */
    private ISOrderApi mOrderApi;


//****************************************************************************
// Private Members

    private final PresenterView mPresenterView;

//****************************************************************************
// Constructor

    ISOrderItemChangeCheckerApi(PresenterView presenterView, ISOrderApi orderApi) {

        mPresenterView = presenterView;
        mOrderApi = orderApi;
    }

//****************************************************************************
// API

    boolean warningsBeforeProcessing(@NonNull ISOrderItem finalOrderItem,
                                     @Nullable ISOrderItem orderItemToBeReplaced,
                                     boolean displayAlert) {

        // Returns true when something blocks the change, hence the negation of the chained checks.
        // Warnings are enabled, so price warnings and the quantity-difference warning can also
        // stop processing. The && short-circuits, so only the first failing check shows its
        // dialog. Price runs before quantity here.
        return !(isReplacementValid(finalOrderItem, orderItemToBeReplaced, displayAlert)  // hard errors
                 && isOrderDeliveryValid(finalOrderItem, displayAlert)
                 && isPriceValid(finalOrderItem, orderItemToBeReplaced, displayAlert, true)
                 && isQuantityValid(finalOrderItem, orderItemToBeReplaced, displayAlert, true));
    }

    /**
     * Same chain with warnings disabled, so only hard errors are reported; quantity is checked
     * before price here. Returns true when an error blocks the change.
     */
    boolean errorsBeforeProcessing(@NonNull ISOrderItem finalOrderItem,
                                   @Nullable ISOrderItem orderItemToBeReplaced,
                                   boolean displayAlert) {

        return !(isReplacementValid(finalOrderItem, orderItemToBeReplaced, displayAlert)
                 && isOrderDeliveryValid(finalOrderItem, displayAlert)
                 && isQuantityValid(finalOrderItem, orderItemToBeReplaced, displayAlert, false)
                 && isPriceValid(finalOrderItem, orderItemToBeReplaced, displayAlert, false));
    }

//****************************************************************************
// Private Helpers

    private boolean isReplacementValid(ISOrderItem finalOrderItem,
                                       ISOrderItem orderItemToBeReplaced,
                                       boolean displayAlert) {

        // Fails only for a non-special-request replacement whose new item has the same item id or
        // product id as the item it replaces. Non-replacements and special requests always pass.
        ISOrderItemViewModel finalOrderItemVM = new ISOrderItemViewModel(finalOrderItem);
        boolean isReplacement = isReplacement(finalOrderItem, orderItemToBeReplaced);

        if (isReplacement && !finalOrderItemVM.isSpecialRequest()) {

            // Safe to dereference the replaced item here because isReplacement already required it
            // and its item to be non-null.
            boolean isSameItem      = (finalOrderItem.getItem().getId() == orderItemToBeReplaced.getItem().getId());
            boolean isSameProduct   = (finalOrderItem.getItem().getProductId() == orderItemToBeReplaced.getItem().getProductId());

            if (isSameItem || isSameProduct) {
                showDuplicateReplacementError(displayAlert);
                return false;
            }
        }
        return true;
    }

    private boolean isNameValid(String itemName) {

        return !ILT.isEmpty(itemName);
    }


    /**
     * Errors are checked in this order: a total at or below the floor, a special request over its
     * cap, then a standard item's increase over MAX_PRICE_DIFF. When shouldShowWarnings is false
     * the method stops after the errors. Otherwise it adds the absolute-price warning and the
     * replacement-ratio warning. Worked example: replacing an item ordered at 10.00 with one
     * delivered at 16.00 gives a diff of 6 (no error), but 16 > 15 gives the ratio warning,
     * provided the delivered price is not over 50.
     */
    private boolean isPriceValid(ISOrderItem finalOrderItem,
                                 ISOrderItem orderItemToBeReplaced,
                                 boolean displayAlert,
                                 boolean shouldShowWarnings) {

        ISOrderItemViewModel finalOrderItemVM = new ISOrderItemViewModel(finalOrderItem);
        ISOrderItemViewModel orderItemToBeReplacedVM = null;

        boolean isReplacement = isReplacement(finalOrderItem, orderItemToBeReplaced);
        if (isReplacement) {
            // Only built for a real replacement, so later uses are guarded by isReplacement,
            // except for the diff branch, which reads it only inside the isReplacement branch.
            orderItemToBeReplacedVM = new ISOrderItemViewModel(orderItemToBeReplaced);
        }

        // ERROR - price lower than absolute floor
        if (finalOrderItemVM.getDeliveredTotalPrice() <= MIN_PRICE) {
            showPriceLowError(displayAlert);
            return false;
        }

        // ERROR - price higher than abs max (regardless original price)
        if (finalOrderItemVM.isSpecialRequest() && finalOrderItemVM.getDeliveredTotalPrice() > MAX_PRICE_SPECIAL_REQUEST) {
            showPriceHighError(displayAlert);
            return false;
        }

        // ERROR - price diff higher than abs max (standard item, regardless original price)
        if (!finalOrderItemVM.isSpecialRequest()) {
            // A replacement compares against what the customer originally ordered; otherwise the
            // view model's own ordered-versus-delivered difference is used. Decreases give a
            // negative diff and never fail.
            double diff;
            if (isReplacement) {
                diff = finalOrderItemVM.getDeliveredTotalPrice() - orderItemToBeReplacedVM.getOrderedTotalPrice();
            } else {
                diff = finalOrderItemVM.getTotalsDifference();
            }
            if (diff > MAX_PRICE_DIFF) {
                showPriceHighError(displayAlert);
                return false;
            }
        }

        if (!shouldShowWarnings) {
            return true;
        }

        // WARNING - absolute price higher than threshold
        if (finalOrderItemVM.getDeliveredPrice() > WARNING_PRICE_THRESHOLD) {
            showAbsolutePriceHighWarning(displayAlert);
            return false;
        }

        // WARNING - price higher than X% of orig price
        if (isReplacement && finalOrderItemVM.getDeliveredTotalPrice() > (orderItemToBeReplacedVM.getOrderedTotalPrice() * WARNING_MULTIPLIER)) {
            showHighPriceWarning(finalOrderItemVM, orderItemToBeReplacedVM, displayAlert);
            return false;
        }
        return true;
    }



    /**
     * Weighed items are range-checked on delivered weight and counted items on qty picked. Then
     * come the whole-number rule for "normal" items and, for replacements only with warnings
     * enabled, the quantity-difference warning. For example, ordered 2.0 and delivered 3.2 gives a
     * difference of 1.2, which is over 1.0 and warns; delivered 0.9 also warns, since the
     * difference is absolute.
     */
    private boolean isQuantityValid(ISOrderItem finalOrderItem,
                                    ISOrderItem orderItemToBeReplaced,
                                    boolean displayAlert,
                                    boolean shouldShowWarnings) {

        // The unit choice comes from the item view model and decides which of the two range checks
        // applies.
        ISItemViewModel finalItemVM = new ISItemViewModel(finalOrderItem);
        boolean usWeightbAsUnit = finalItemVM.useWeightAsUnit();

        boolean isReplacement = isReplacement(finalOrderItem, orderItemToBeReplaced);

        // ERROR - invalid weight range
        if (usWeightbAsUnit  && (finalOrderItem.getDeliveredWeight() < MIN_QTY || finalOrderItem.getDeliveredWeight() > MAX_QTY)) {
            showBadWeightRangeError(displayAlert);
            return false;
        }

        // ERROR - invalid qty range
        if (!usWeightbAsUnit && (finalOrderItem.getQtyPicked() < 1.0 || finalOrderItem.getQtyPicked() > MAX_QTY)) {
            showBadQtyPickedRangeError(displayAlert);
            return false;
        }

        // ERROR - if the item has type "normal" & requires QTY as entry unit,
        // then it can contain no decimals in the qty picked
        if (isPartialQuantityPickedForItemSoldAsUnit(finalOrderItem)) {
            showPartialQuantityPickedForItemSoldAsUnitError(displayAlert);
            return false;
        }

        if (!shouldShowWarnings) {
            return true;
        }

        // no further warnings if it is NOT a replacement
        if (!isReplacement) {
            return true;
        }

        // Only built after the non-replacement return, so orderItemToBeReplaced is known to be
        // non-null here.
        ISOrderItemViewModel finalOrderItemVM = new ISOrderItemViewModel(finalOrderItem);
        ISOrderItemViewModel orderItemToBeReplacedVM = new ISOrderItemViewModel(orderItemToBeReplaced);

        double difference = Math.abs(finalOrderItemVM.getDeliveredQuantity() - orderItemToBeReplacedVM.getOrderedQuantity());

        // WARNING - qty picked is not within X% of of qty orderd
        if (difference > orderItemToBeReplacedVM.getOrderedQuantity() * WARNING_WEIGHT_PERCENTAGE) {
            showHighQuantityWarning(finalOrderItemVM, orderItemToBeReplacedVM, usWeightbAsUnit, displayAlert);
            return false;
        }

        return true;
    }

    /**
     * The delivery is looked up fresh on each call. Checks run in order: not found, already
     * completed, then the alcohol rules. The alcohol rules apply if either the delivery or the new
     * item is flagged alcoholic.
     */
    private boolean isOrderDeliveryValid(ISOrderItem finalOrderItem, boolean showAlert) {

        ISOrderDelivery orderDelivery = mOrderApi.findDelivery(finalOrderItem.getOrderDeliveryId());
        if (orderDelivery == null) {
            showDeliveryNotFoundError(showAlert);
            return false;

        } else if (orderDelivery.isCompleted()) {
            showDeliveryCompletedError(showAlert);
            return false;
        }

        boolean isAlcoholic = orderDelivery.isAlcoholic() || finalOrderItem.getItem().isAlcoholic();
        ISOrderDeliveryPresenter deliveryPresenter = new ISOrderDeliveryPresenter(orderDelivery);

        if (isAlcoholic) {
            // Missing customer age info is reported before the age check itself, so the under-age
            // dialog only appears when age info exists.
            if (!deliveryPresenter.customerAgeInfoAvailable()) {
                showDeliveryAlcoholicDobNotFoundError(showAlert);
                return false;
            }
            if (!deliveryPresenter.allowedToAddAlcoholicItems()) {
                showDeliveryAlcoholicUnderAgeError(showAlert);
                return false;
            }
        }

        return true;
    }

    /**
     * Null-safe wrapper: a null replaced order item or a null item inside it means this is not a
     * replacement.
     */
    private boolean isReplacement(ISOrderItem finalOrderItem, ISOrderItem orderItemToBeReplaced) {

        return (orderItemToBeReplaced != null && orderItemToBeReplaced.getItem() != null && isReplacement(finalOrderItem.getItem(), orderItemToBeReplaced.getItem()));
    }

    /**
     * A change only counts as a replacement when the product differs and the replaced item was not
     * added by the user. Swapping to another item of the same product, or replacing a user-added
     * item, is treated as a plain edit, which skips all replacement-only checks and warnings.
     */
    private boolean isReplacement(ISItem finalItem, ISItem itemToBeReplaced) {

        return (itemToBeReplaced != null
                && finalItem.getProductId() != itemToBeReplaced.getProductId()
                && !itemToBeReplaced.isUserAdded());
    }

    // ERROR - something's wrong. (if type is normal, it can contain no decimal)
    private boolean isPartialQuantityPickedForItemSoldAsUnit(ISOrderItem finalOrderItem) {

        // x % 1 == 0 holds for whole doubles, e.g. 2.0 % 1 is 0 and 2.5 % 1 is 0.5.
        boolean isQtyPickedAnInteger      = finalOrderItem.getQtyPicked() % 1 == 0;
        // Items marked to_refund are exempt, so a fractional qty on a refunded unit item does not
        // fail.
        boolean isRefunded                = (finalOrderItem.getStatus() == ISOrderItem.OrderItemStatus.to_refund);
        boolean isFoundOrReplaced         = !isRefunded;

        // An empty or null product type becomes "" and so is never treated as sold by unit; the
        // comparison ignores case.
        String productType = ILT.ifEmpty(finalOrderItem.getItem().getProductType(), "");
        boolean itemSoldAsUnit = "normal".equalsIgnoreCase(productType);

        return itemSoldAsUnit && !isQtyPickedAnInteger && isFoundOrReplaced;
    }

//****************************************************************************
// Alert Dialogs

    private void showPartialQuantityPickedForItemSoldAsUnitError(boolean showAlert) {

        if (showAlert) {
            // Each alert helper does nothing when showAlert is false, letting the callers run
            // checks silently and rely only on the boolean result.
            mPresenterView.showAlertDialog(R.string.is_error_orderChange_badQtyTitle,
                    mPresenterView.getContext().getString(R.string.is_error_orderChange_badQtyDetail_partialQty),
                    R.string.button_cancel,
                    -1);
        }
    }

    private void showDuplicateReplacementError(boolean showAlert) {

        if (showAlert) {
            mPresenterView.showAlertDialog(R.string.is_error_orderChange_badReplacementTitle,
                    mPresenterView.getContext().getResources().getString(R.string.is_error_orderChange_badReplacementDetail),
                    R.string.button_cancel,
                    -1);
        }
    }

    private void showDeliveryCompletedError(boolean showAlert) {

        if (showAlert) {
            mPresenterView.showAlertDialog(R.string.is_error_orderChange_deliveryCompletedTitle,
                    mPresenterView.getContext().getResources().getString(R.string.is_error_orderChange_deliveryCompletedDetail),
                    R.string.button_cancel,
                    -1);
        }
    }

    private void showDeliveryNotFoundError(boolean showAlert) {

        if (showAlert) {
            mPresenterView.showAlertDialog(R.string.is_error_deliveryNotFoundTitle,
                    mPresenterView.getContext().getResources().getString(R.string.is_error_orderChange_deliveryNotFoundDetail),
                    R.string.button_cancel,
                    -1);
        }
    }

    private void showDeliveryAlcoholicDobNotFoundError(boolean showAlert) {

        if (showAlert) {
            mPresenterView.showAlertDialog(R.string.is_error_deliveryAlcoholicNoDobTitle,
                    mPresenterView.getContext().getResources().getString(R.string.is_error_deliveryAlcoholicNoDobDetail),
                    R.string.button_cancel,
                    -1);
        }
    }

    private void showDeliveryAlcoholicUnderAgeError(boolean showAlert) {

        if (showAlert) {
            mPresenterView.showAlertDialog(R.string.is_error_deliveryAlcoholicUnderAgeTitle,
                    mPresenterView.getContext().getResources().getString(R.string.is_error_deliveryAlcoholicUnderAgeDetail),
                    R.string.button_cancel,
                    -1);
        }
    }

    private void showBadWeightRangeError(boolean showAlert) {

        if (showAlert) {
            // The message template receives the weight bounds as doubles.
            mPresenterView.showAlertDialog(R.string.is_error_orderChange_badWeightTitle,
                    mPresenterView.getContext().getString(R.string.is_error_orderChange_badWeightDetail_range, MIN_QTY, MAX_QTY),
                    R.string.button_cancel,
                    -1);
        }
    }

    private void showBadQtyPickedRangeError(boolean showAlert) {

        if (showAlert) {
            // The maximum is cast to int so the message shows a whole count rather than a decimal.
            mPresenterView.showAlertDialog(R.string.is_error_orderChange_badQtyTitle,
                    mPresenterView.getContext().getString(R.string.is_error_orderChange_badQtyDetail_range, (int) MAX_QTY),
                    R.string.button_cancel,
                    -1);
        }
    }

    private void showPriceHighError(boolean showAlert) {

        if (showAlert) {
            // Shared by both the special-request cap and the MAX_PRICE_DIFF check, so the user
            // sees the same text for either.
            mPresenterView.showAlertDialog(R.string.title_price_warning,
                    mPresenterView.getContext().getString(R.string.text_price_cannot_exceed_max),
                    R.string.button_cancel,
                    -1);
        }
    }

    private void showPriceLowError(boolean showAlert) {

        if (showAlert) {
            // Shown when the delivered total is at or below MIN_PRICE.
            mPresenterView.showAlertDialog(R.string.title_price_warning,
                    mPresenterView.getContext().getString(R.string.is_error_orderChange_bagPriceDetail_tooLow),
                    R.string.button_cancel,
                    -1);
        }
    }

    private void showHighPriceWarning(final ISOrderItemViewModel finalOrderItemVM, final ISOrderItemViewModel orderItemToBeReplacedVM, boolean showAlert) {

        if (showAlert) {

            // warn

            double originalItemTotalPrice = orderItemToBeReplacedVM.getOrderedTotalPrice();
            Resources res = mPresenterView.getContext().getResources();

            // Ratio of delivered to ordered total, formatted with one decimal in US locale so the
            // decimal separator is a dot, e.g. 16.00 / 10.00 gives "1.6".
            String priceRatio = String.format(Locale.US, "%.1f", finalOrderItemVM.getDeliveredTotalPrice()/ originalItemTotalPrice);
            // The original total is formatted through a currency resource and placed in the
            // message after the ratio.
            String price = res.getString(R.string.format_money_amount_with_currency, originalItemTotalPrice);
            String message = res.getString(R.string.format_replace_item_price_warning_message,priceRatio, price);

            // Unlike the error dialogs, warnings pass a second button resource so the shopper can
            // go ahead with the item.
            mPresenterView.showAlertDialog(R.string.title_price_warning,
                    message,
                    R.string.button_cancel,
                    R.string.button_replace_with_this_item);
        }
    }

    private void showAbsolutePriceHighWarning(boolean showAlert) {

        if (showAlert) {

            // warn

            double WARNING_MULTIPLIER = WARNING_PRICE_THRESHOLD;
            // The threshold amount itself (50) is formatted as money for the message, not the
            // item's price.
            String price = mPresenterView.getContext().getString(R.string.format_money_amount_with_currency, WARNING_MULTIPLIER);
            String message = mPresenterView.getContext().getString(R.string.format_add_item_price_warning_message, price);

            mPresenterView.showAlertDialog(R.string.title_price_warning,
                    message,
                    R.string.button_cancel,
                    R.string.button_add_this_item);
        }
    }

    /**
     * Explains a replacement quantity that differs from the ordered quantity by more than the
     * allowed fraction. The message depends on whether the item is weighed or counted.
     */
    private void showHighQuantityWarning(final ISOrderItemViewModel finalOrderItemVM, ISOrderItemViewModel orderItemToBeReplacedVM, boolean useWeight, boolean showAlert) {

        if (showAlert) {
            Resources res = mPresenterView.getContext().getResources();

            double originalQuantity = orderItemToBeReplacedVM.getOrderedQuantity();
            // Ratio of delivered to ordered quantity, e.g. 3.0 / 2.0 = 1.5.
            double ratio = finalOrderItemVM.getDeliveredQuantity() / originalQuantity;

            String message;

            if (useWeight) {
                // Weighed items show the ratio with one decimal and the original weight inside a
                // weight-unit format string.
                String ratioFormatted = String.format(Locale.US, "%.1f", ratio);
                String quantityFormatted = res.getString(R.string.format_weight_with_large_unit, String.valueOf(originalQuantity));
                message = res.getString(R.string.is_warning_orderchange_replacedItemHighWeight, ratioFormatted, quantityFormatted);
            } else {
                // Counted items pass the raw double text, so 1.5 and 2.0 appear as "1.5" and
                // "2.0".
                message = res.getString(R.string.is_warning_orderchange_replacedItemHighQuantity, String.valueOf(ratio), String.valueOf(originalQuantity));
            }

            mPresenterView.showAlertDialog(R.string.title_weight_warning,
                    message,
                    R.string.button_cancel,
                    R.string.button_replace_with_this_item);
        }
    }

    private void showHighWeightPercentageWarning(final ISOrderItemViewModel finalOrderItemVM, ISOrderItemViewModel orderItemToBeReplacedVM, boolean showAlert) {

        if (showAlert) {
            double originalWeight = orderItemToBeReplacedVM.getOrderedQuantity();
            double delta = Math.abs(finalOrderItemVM.getDeliveredQuantity() - originalWeight);
            double orignalCost = finalOrderItemVM.getDeliveredPrice() * delta;

            String message = mPresenterView.getContext().getString(R.string.format_estimated_weight_difference_impact,
                    String.format(Locale.getDefault(),"%.2f", originalWeight),
                    String.format(Locale.getDefault(),"%.2f", orignalCost)
            );

            mPresenterView.showAlertDialog(R.string.title_weight_warning,
                    message,
                    R.string.button_cancel,
                    R.string.button_replace_with_this_item);
        }
    }

//****************************************************************************
// Interfaces

    interface PresenterView {

        /**
         * Callbacks the owning screen implements; the checker itself calls only showAlertDialog
         * and getContext.
         */
        void showItemPickDetailActivity(ISItem currentItem);
        void showItemAddDetailActivity(ISItem currentItem);
        /**
         * The checker passes a title resource, an already-resolved message string and two button
         * resources.
         */
        void showAlertDialog(@StringRes int messageId, String text, @StringRes int acceptResourceId, @StringRes int cancelResourceId);

        void handleError(com.instacart.library.network.ILNetworkResponse response);

        Context getContext();
    }
}
