/*
 * Wraps one order item and derives what a picking screen needs from it: ordered and delivered
 * quantity, price, cost and totals, tolerance checks, a lookup code, and the review and change
 * status. Quantities are weights or counts, as chosen by the ISItemViewModel built from the same
 * order item in the constructor. Nothing is cached, so each call reads the wrapped order item
 * again and sees any change made to it since. The status methods build on each other:
 * isNeedsReview uses isPartial and isShopperAdded, and getChangeStatus uses getLastOrderItemChange
 * and isRefundAutoApproved.
 */
package com.instacart.instashopper.v2.model;

import com.instacart.instashopper.v2.model.presenter.ISItemViewModel;
import com.instacart.instashopper.v2.util.ISNumberUtil;
import com.instacart.library.util.ILT;

public class ISOrderItemViewModel {

    /**
     * Relative bound used by isBeyondPriceTolerance: delivered cost may differ from ordered cost
     * by up to half of it before the check trips.
     */
    public static final double PRICE_TOLERANCE = 0.50;

    /**
     * Relative bound used by isBeyondQuantityTolerance, only for variable-weight items.
     */
    public static final double WEIGHT_TOLERANCE = 0.25;

    /**
     * Absolute bound, in pounds or units, used by isPartial. Ordered 2 and delivered 1.8 differ by
     * 0.2, which is not partial.
     */
    private static final double QUANTITY_DIFFERENCE_TOLERANCE = 0.25;

    // Decorated fields
    private final com.instacart.instashopper.v2.model.ISOrderItem mOrderItem;

    // Decorating fields
    private final ISItemViewModel mItemViewModel;

    /**
     * A null item is rejected here, so every method can read mOrderItem without a null check.
     */
    public ISOrderItemViewModel(com.instacart.instashopper.v2.model.ISOrderItem orderItem) {
        if(orderItem == null) throw new NullPointerException("param orderItem cannot be null");

        this.mOrderItem = orderItem;
        // The helper wraps the same order item, and its useWeightAsUnit decides whether the
        // quantity getters read weight or count.
        this.mItemViewModel = new ISItemViewModel(this.mOrderItem);
    }

    public ISItem getFinalItem() {
        // A substitute, when present, takes the place of the originally ordered item.
        return this.mOrderItem.getSubstitute() != null ? this.mOrderItem.getSubstitute() : this.mOrderItem.getItem();
    }

    public double getOrderedQuantity() {
        // Counts are widened to double so that weighed and counted items share one quantity API.
        return this.mItemViewModel.useWeightAsUnit() ? this.mOrderItem.getOrderedWeight() : (double) this.mOrderItem.getQty();
    }

    public double getDeliveredQuantity() {
        return this.mItemViewModel.useWeightAsUnit() ? this.mOrderItem.getDeliveredWeight() : (double) this.mOrderItem.getQtyPicked();
    }

    public double getOrderedCost() {
        return this.mOrderItem.getItem().getCostPricePerUnit();
    }

    public double getDeliveredCost() {
        // The found cost is used only when it is positive. A found cost of 0 falls back to the
        // catalog cost of the ordered item.
        return (this.mOrderItem.getFoundCostPerUnit() > 0 ? this.mOrderItem.getFoundCostPerUnit() : this.mOrderItem.getItem().getCostPricePerUnit());
    }

    public double getOrderedPrice() {
        // A catalog price of 0 is treated as missing, and cost is used in its place.
        return (this.mOrderItem.getItem().getPricePerUnit() == 0 ? getOrderedCost() : this.mOrderItem.getItem().getPricePerUnit());
    }

    public double getDeliveredPrice() {
        // This reads the ordered item's price, not the found cost, so the delivered price equals
        // the ordered price unless that price is 0.
        return (this.mOrderItem.getItem().getPricePerUnit() == 0 ? getDeliveredCost() : this.mOrderItem.getItem().getPricePerUnit());
    }

    public double getOrderedTotalPrice() {
        // Quantity times unit price, rounded to two places. For example, 1.5 lb at 3.99 gives
        // 5.985 before rounding.
        return ISNumberUtil.round(this.getOrderedQuantity() * this.getOrderedPrice(), 2);
    }

    public double getDeliveredTotalPrice() {
        return ISNumberUtil.round(this.getDeliveredQuantity() * this.getDeliveredPrice(), 2);
    }

    public double getOrderedTotalCost() {
        return ISNumberUtil.round(this.getOrderedQuantity() * this.getOrderedCost(), 2);
    }

    public double getDeliveredTotalCost() {
        return ISNumberUtil.round(this.getDeliveredQuantity() * this.getDeliveredCost(), 2);
    }

    public double getTotalsDifference() {
        // Positive when the delivered items cost more than the ordered ones. Both totals are
        // already rounded.
        return this.getDeliveredTotalCost() - this.getOrderedTotalCost();
    }

    public boolean isBeyondQuantityTolerance() {
        // Example: ordered 2.0 and delivered 1.4 gives abs(1 - 0.7) = 0.3, which is above 0.25, so
        // it returns true. Fixed-weight items always return false.
        return this.mItemViewModel.isVariableWeight() && Math.abs(1 - (this.getDeliveredQuantity() / this.getOrderedQuantity())) > WEIGHT_TOLERANCE;
    }

    public boolean isBeyondPriceTolerance() {
        // Example: ordered cost 2.00 and delivered 3.20 gives abs(1 - 1.6) = 0.6, which is above
        // 0.50, so it returns true.
        return Math.abs(1 - (this.getDeliveredCost() / this.getOrderedCost())) > PRICE_TOLERANCE;
    }

    public boolean isUseSmartReplacementFlow() {
        ISOrderItemViewModel orderItemViewModel = new ISOrderItemViewModel(mOrderItem);
        // True for the shoppers_choice, same_brand and same_size_or_bigger policies, or for
        // no_replacements. A users_choice policy, or any other policy that allows replacement,
        // yields false.
        return
                isShoppersChoiceReplacement()
                ||
                isSameBrandReplacement()
                ||
                isSameSizeOrBiggerReplacement()
                ||
                !orderItemViewModel.canReplace();
    }

    public String getLookupCode() {
        // Built on the final item, so a substitute's own codes are used rather than those of the
        // ordered item.
        ISItemViewModel itemViewModel = new ISItemViewModel(this.getFinalItem());
        String lookupCode = null;

        if(itemViewModel.isVariableWeight()) {
            // Look for a lookup code
            for (String code : this.getFinalItem().getProductCodes()) {
                // Codes of six or more characters are skipped, and the first shorter one wins. For
                // example, "1234" is picked ahead of a 12-digit code. If no code is short enough,
                // the result stays null.
                if (code.length() >= 6) continue;
                lookupCode = code;
                break;
            }
        } else if(itemViewModel.isLooseWeight() && ILT.isNotEmpty(itemViewModel.getLookupCode())) {
            // For loose-weight items the stored barcode acts as a template, and a price is written
            // into it only when the GTIN is variable. Otherwise the result stays null.
            ISGtin gTin = ISGtin.createWithBarcode(itemViewModel.getLookupCode());

            if(gTin.isVariable()) {
                // Converts the delivered total to whole cents. 5.99 * 100 is 598.999... in double,
                // and Math.round brings it to 599.
                long cents = Math.round(this.getDeliveredTotalCost() * 100);
                lookupCode = gTin.withPrice(cents);
            }
        } else {
            // Other items use their lookup code as stored, which may be null.
            lookupCode = itemViewModel.getLookupCode();
        }

        return lookupCode;
    }

    public boolean isFound() {
        // A found status is not enough: items that still need review do not count as found.
        return
            mOrderItem.getStatus() == ISOrderItem.OrderItemStatus.found
            &&
            isNeedsReview() == false;
    }

    public boolean isPartial() {
        // The difference is absolute, in the item's unit. Ordered 3 and delivered 2 differ by 1,
        // which is above 0.25, so the item is partial.
        boolean differenceIsBig = Math.abs(this.getDeliveredQuantity() - this.getOrderedQuantity()) > QUANTITY_DIFFERENCE_TOLERANCE;

        return
                mOrderItem.getStatus() == ISOrderItem.OrderItemStatus.found
                        &&
                        differenceIsBig;
    }

    public boolean isLessThanRequested() {
        // A strict comparison with no tolerance, so even 0.01 short counts, unlike isPartial.
        return this.getDeliveredQuantity() < this.getOrderedQuantity();
    }

    public boolean isNeedsReview() {
        boolean needsReview = false;

        ISOrderItem.OrderItemStatus status = mOrderItem.getStatus();
        // A new item, whose status is null, never needs review.
        if(status != null) {
            // Any one reason is enough: added by the shopper, partial, a shopper-added catalog
            // item, replaced, or marked for refund.
            needsReview =
                this.isShopperAdded()
                    ||
                this.isPartial()
                    ||
                this.mOrderItem.getItem().isShopperAdded()
                    ||
                status == ISOrderItem.OrderItemStatus.replaced
                    ||
                status == ISOrderItem.OrderItemStatus.to_refund;
        }

        return needsReview;
    }

    public boolean isPendingCustomerResponse() {
        return ISOrderItemChange.ChangeStatus.USER_RESPONSE_PENDING.equals(getChangeStatus());
    }

    public boolean isPendingShopperResponse() {
        return ISOrderItemChange.ChangeStatus.SHOPPER_RESPONSE_PENDING.equals(getChangeStatus());
    }

    public boolean isPendingResponse() {

        ISOrderItemChange.ChangeStatus changeStatus = getChangeStatus();
        // Reads the derived status once and compares it against both pending states.
        return
                ISOrderItemChange.ChangeStatus.USER_RESPONSE_PENDING.equals(changeStatus)
                ||
                ISOrderItemChange.ChangeStatus.SHOPPER_RESPONSE_PENDING.equals(changeStatus);
    }

    public boolean isCustomerRequestingRefund() {
        ISOrderItemChange lastChange = getLastOrderItemChange();

        // True only when the latest change was created by the user and asks for a refund. Earlier
        // changes are ignored.
        return
                lastChange != null
                &&
                ISOrderItemChange.CreatedBy.User.equals(lastChange.getCreatedByType())
                &&
                ISOrderItemChange.Request.refund_request_by_user.equals(lastChange.getRequest());
    }

    public boolean isRefundAutoApproved() {
        // A refund needs no customer approval when the policy forbids replacement or when the
        // customer asked for the refund.
        return
                !canReplace()
                ||
                isCustomerRequestingRefund();
    }

    public ISOrderItemChange getLastOrderItemChange() {
        // The last element of the changes list is taken as the latest. An empty list gives null,
        // and the list itself must not be null.
        int changesCount = this.mOrderItem.getOrderItemChanges().size();
        return changesCount == 0 ? null : this.mOrderItem.getOrderItemChanges().get(changesCount - 1);
    }

    public ISOrderItemChange.Request getChangeRequest() {
        // A recorded change decides the request. Without one, the request is inferred from the
        // item's state, but only when the item needs review.
        ISOrderItemChange.Request result = null;

        ISOrderItemChange lastChange = getLastOrderItemChange();
        if(lastChange != null) {
            result = lastChange.getRequest();
        } else if(isNeedsReview()) {
            // The checks run in priority order: refund, then replacement, then partial quantity,
            // then shopper-added. An item that is both replaced and partial reports a replacement.
            if(mOrderItem.getStatus() == ISOrderItem.OrderItemStatus.to_refund) {
                result = ISOrderItemChange.Request.refund_request_by_driver;
            } else if(mOrderItem.getStatus() == ISOrderItem.OrderItemStatus.replaced) {
                result = ISOrderItemChange.Request.replacement_request_by_driver;
            } else if(isPartial()) {
                result = ISOrderItemChange.Request.partial_quantity_by_driver;
            } else if(isShopperAdded()) {
                result = ISOrderItemChange.Request.item_added_by_driver;
            }
        }

        return result;
    }

    public boolean shouldScan() {
        // Checks the final item, so a substitute's scan rule applies.
        return this.getFinalItem().isShouldScan();
    }

    public boolean shouldBeScanned() {
        // Checks only the originally ordered item, ignoring any substitute.
        return this.mOrderItem.getItem().isShouldScan();
    }

    public boolean shouldBeQuantified() {
        // Quantity entry is needed for any count other than 1, for items sold by weight, and for
        // items a shopper added.
        return this.mOrderItem.getQty() != 1 || this.mItemViewModel.useWeightAsUnit() || this.mOrderItem.getAddedByDriverId() > 0;
    }

    public boolean isShopperAdded() {
        // A driver id of 0 or less means no shopper added the item.
        return this.mOrderItem.getAddedByDriverId() > 0 || this.mOrderItem.getItem().isShopperAdded();
    }

    public boolean isSpecialRequest() {
        return this.mOrderItem.getItem().isUnlisted();
    }

    public boolean isNew() {
        // A null status marks an item that has not been handled yet.
        return this.mOrderItem.getStatus() == null;
    }

    public boolean canReplace() {
        // Any policy other than no_replacements, including a null policy, allows replacement.
        return !"no_replacements".equals(this.mOrderItem.getReplacementPolicy());
    }

    public boolean isCustomersChoiceReplacement() {
        // The users_choice policy alone is not enough: a first choice that carries a replacement
        // must also exist.
        return
                "users_choice".equals(this.mOrderItem.getReplacementPolicy())
                &&
                this.mOrderItem.getFirstReplacementChoice() != null
                &&
                this.mOrderItem.getFirstReplacementChoice().getReplacement() != null;
    }

    public boolean isSameBrandReplacement() {
        return "same_brand".equals(this.mOrderItem.getReplacementPolicy());
    }

    public boolean isSameSizeOrBiggerReplacement() {
        return "same_size_or_bigger".equals(this.mOrderItem.getReplacementPolicy());
    }

    public boolean isUnlisted() {
        return this.mOrderItem.getItem().isUnlisted();
    }

    private boolean isShoppersChoiceReplacement() {
        return "shoppers_choice".equals(this.mOrderItem.getReplacementPolicy());
    }

    /**
     * The result is decided in order: a found status, then the latest change, then shopper-added,
     * then refund, then a replacement that matches the customer's choice. Otherwise it is NONE.
     */
    private ISOrderItemChange.ChangeStatus getChangeStatus() {
        ISOrderItemChange.ChangeStatus result;

        // A found item is COMPLETED no matter what changes are pending.
        if(ISOrderItem.OrderItemStatus.found.equals(mOrderItem.getStatus())) {
            result = ISOrderItemChange.ChangeStatus.COMPLETED;
        } else {
            ISOrderItemChange lastChange = getLastOrderItemChange();

            if (lastChange != null) {
                if (lastChange.getResponse() == null) {
                    // With no response yet, the change waits on the other side: a driver-created
                    // change waits on the user, and any other creator waits on the shopper.
                    result = ISOrderItemChange.CreatedBy.Driver.equals(lastChange.getCreatedByType()) ? ISOrderItemChange.ChangeStatus.USER_RESPONSE_PENDING : ISOrderItemChange.ChangeStatus.SHOPPER_RESPONSE_PENDING;
                } else {
                    result = ISOrderItemChange.ChangeStatus.COMPLETED;
                }
            } else if (isShopperAdded()) {
                // Shopper-added items with no change history need no one's response.
                result = ISOrderItemChange.ChangeStatus.COMPLETED;
            } else if (ISOrderItem.OrderItemStatus.to_refund.equals(mOrderItem.getStatus())) {
                // A refund is completed at once when auto-approved. Otherwise it waits on the
                // customer.
                result = isRefundAutoApproved() ? ISOrderItemChange.ChangeStatus.COMPLETED : ISOrderItemChange.ChangeStatus.USER_RESPONSE_PENDING;
            } else {
                result = ISOrderItemChange.ChangeStatus.NONE;

                if (ISOrderItem.OrderItemStatus.replaced.equals(mOrderItem.getStatus()) && this.isCustomersChoiceReplacement()) {
                    // Uses the loaded substitute's id when there is one, or the raw substitute id
                    // when the object is absent.
                    long replacementItemId = this.mOrderItem.getSubstitute() == null ? this.mOrderItem.getSubstituteId() : this.mOrderItem.getSubstitute().getId();

                    // Replacing an item with itself counts as completed.
                    if (replacementItemId == this.mOrderItem.getItem().getId()) {
                        result = ISOrderItemChange.ChangeStatus.COMPLETED;
                    } else {
                        for (ISReplacementItem replacement : this.mOrderItem.getItem().getPickingReplacements()) {
                            // Completed only when the substitute matches a picking replacement
                            // marked as the customer's choice.
                            if (replacement.isCustomersChoice() && replacement.getId() == replacementItemId) {
                                result = ISOrderItemChange.ChangeStatus.COMPLETED;
                                break;
                            }
                        }
                    }
                }
            }
        }

        return result;
    }
}
