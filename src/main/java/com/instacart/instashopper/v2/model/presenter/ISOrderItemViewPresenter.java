/*
 * Wraps one order item for display and for in-store edits. Display methods read the order item,
 * its catalog item and any substitute through item and order-item view models, and turn
 * quantities, weights, prices, statuses and replacement choices into strings, HTML and resource
 * ids. Mutating methods (status, variable-weight price, replacement grouping, params updates)
 * change the wrapped order item in place, and setStatus also rewrites its change history. Static
 * builders turn a params map keyed by "order_item" and "new_item" into a new shopper-added order
 * item. The item view model and the bold-quantity display name are fixed when the presenter is
 * constructed.
 */
package com.instacart.instashopper.v2.model.presenter;

import android.content.res.Resources;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISDisplayable;
import com.instacart.instashopper.v2.model.ISGtin;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISOrderItemChange;
import com.instacart.instashopper.v2.model.ISOrderItemViewModel;
import com.instacart.instashopper.v2.model.ISReplacementItem;
import com.instacart.library.util.ILT;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class ISOrderItemViewPresenter implements ISDisplayable {

    /**
     * Shared with callers and changed in place by the setters and update methods below.
     */
    private final ISOrderItem mOrderItem;
    /**
     * Built once from the item present at construction, so it keeps describing that item even if
     * the order item's item is swapped later.
     */
    private final ISItemViewModel mItemVM;
    private final ISOrderItemViewModel mOrderItemVM;
    private String mFormattedDisplayName;
    private String mFormattedSubstituteDisplayName;

    /**
     * The display name is formatted here from the quantity at this moment and is never rebuilt
     * afterwards, so later quantity changes, such as those made by updateFromParams, do not reach
     * getFormattedDisplayName.
     */
    public ISOrderItemViewPresenter(ISOrderItem orderItem) {

        mOrderItem = orderItem;
        mItemVM = new ISItemViewModel(mOrderItem.getItem());
        mOrderItemVM = new ISOrderItemViewModel(mOrderItem);

        setFormattedDisplayName();

    }

    /**
     * Builds an item only when none was passed and wrappedParams holds an "order_item" map;
     * otherwise it returns the passed item unchanged, which may be null. The id is parsed from the
     * string form of order_item.item_id, so a non-numeric value throws NumberFormatException.
     */
    public static ISItem buildItemFromParamsIfNeeded(Map<String, Object> wrappedParams, ISItem item) {

        final Map<String, Object> params = (Map<String, Object>) wrappedParams.get("order_item");

        if (item == null && params != null) {

            item = new ISItem();
            if (params.get("item_id") != null)
                item.setId(Long.valueOf(params.get("item_id").toString()));

            // the new item may sit beside or inside the order item
            if (wrappedParams.get("new_item") != null) {
                // A top-level new_item wins; the one nested in order_item is read only when there
                // is no top-level one.
                setNewItemProperties(item, wrappedParams);
            }
            else if (params.get("new_item") != null) {
                setNewItemProperties(item, params);
            }
        }

        return item;
    }

    /**
     * Reads the "new_item" map inside the given map. Both display_name and product_type must be
     * present, because each is converted with toString.
     */
    private static void setNewItemProperties(ISItem item, Map<String, Object> wrappedParams) {

        final Map<String, Object> params = (Map<String, Object>) wrappedParams.get("new_item");

        item.setDisplayName(params.get("display_name").toString());
        item.setProductType(params.get("product_type").toString());
    }

    /**
     * Creates a shopper-added order item marked found, then lets updateFromParams overwrite its
     * status, quantities and delivery id from params. The delivery id is set after that update, so
     * the argument wins over order_item.order_delivery_id. The item must be non-null after
     * buildItemFromParamsIfNeeded, because it is flagged as shopper-added and its name is read. A
     * missing name becomes an empty string.
     */
    public static ISOrderItem buildOrderItemFromParams(long orderDeliveryId, Map<String, Object> params, ISItem item) {
        item = buildItemFromParamsIfNeeded(params, item);

        ISOrderItem orderItem = new ISOrderItem();
        orderItem.setItem(item);
        orderItem.setStatus(ISOrderItem.OrderItemStatus.found);

        // The item is attached before the presenter is built, because the presenter wraps the item
        // in its view model at construction.
        ISOrderItemViewPresenter orderItemController = new ISOrderItemViewPresenter(orderItem);
        orderItemController.updateFromParams(params, item);
        item.setShopperAdded(true);
        orderItem.setOrderDeliveryId(orderDeliveryId);
        // A random id from 0 to 9999.
        orderItem.setInFlightId(new Random().nextInt(10000));

        if (item.getDisplayName() == null)
            item.setDisplayName("");

        orderItem.setAddedByDriverId(1L);

        return orderItem;
    }

    @Override
    public String getPrimaryImageUrl() {
        return getItem().getFirstAvailableImageUrl();
    }

    @Override
    public String getDisplayPrice(Resources resources) {
        return mItemVM.getDisplayPrice(resources);
    }

    /**
     * Returns the name cached at construction, parsed as HTML so the quantity shows in bold.
     */
    @Override
    public CharSequence getFormattedDisplayName() {

        if (mFormattedDisplayName == null) {
            mFormattedDisplayName = getFormattedDisplayNamePrivate();
        }

        return Html.fromHtml(mFormattedDisplayName);
    }

    @Override
    public ISItem getItem() {
        return mOrderItem.getItem();
    }

    @Override
    public String getDisplayQuantity() {
        return getQtyString(getQuantity());
    }

    @Override
    public double getQuantity() {
        return mOrderItem.getQty();
    }

    /**
     * For a variable-weight barcode, delivered weight is the barcode price divided by the final
     * item's cost per unit. For example, a price of 6.00 at 3.00 per unit gives 2.0. Other
     * barcodes leave the order item unchanged.
     */
    public void setPriceForVariable(String gtin) {
        ISGtin isGtin = ISGtin.createWithBarcode(gtin);

        if (isGtin.isVariable()) {
            final ISOrderItemViewModel presenter = new ISOrderItemViewModel(mOrderItem);
            mOrderItem.setDeliveredWeight(isGtin.getVariablePrice() / presenter.getFinalItem().getCostPricePerUnit() * 1.0);
        }
    }

    /**
     * The status is written first, because the change-history update reads it.
     */
    public void setStatus(ISOrderItem.OrderItemStatus status) {
        mOrderItem.setStatus(status);
        updateOrderItemChangesForNewStatus();
    }

    /**
     * Reads the "order_item" map and does nothing when it is absent. When present, its status must
     * match an OrderItemStatus constant or valueOf throws, and order_delivery_id must be a Long or
     * the cast fails.
     */
    public void updateFromParams(Map<String, Object> wrappedParams, ISItem item) {
        Map<String, Object> params = (Map<String, Object>) wrappedParams.get("order_item");

        if (params != null) {
            // qty_picked is parsed from its string form, so "3" gives 3.0. If qty is still zero,
            // it then takes this value.
            if (params.get("qty_picked") != null) {
                mOrderItem.setQtyPicked(Double.parseDouble(params.get("qty_picked").toString()));
            }

            // set the qty prior to updating based on delivered_weight
            if (mOrderItem.getQty() == 0)
                mOrderItem.setQty(mOrderItem.getQtyPicked());

            if (params.get("delivered_weight") != null) {
                mOrderItem.setDeliveredWeight(Double.parseDouble(params.get("delivered_weight").toString()));
            }

            mOrderItem.setStatus(ISOrderItem.OrderItemStatus.valueOf(params.get("status").toString()));
            mOrderItem.setOrderDeliveryId((Long) params.get("order_delivery_id"));

            // Only a replaced status attaches a substitute: the passed item, or one built from
            // params when none was passed.
            if (mOrderItem.getStatus() == ISOrderItem.OrderItemStatus.replaced) {
                // build the item if we havent yet done so.
                if (item == null) {
                    item = buildItemFromParamsIfNeeded(wrappedParams, item);
                }

                mOrderItem.setSubstitute(item);
            }
        }
    }

    /**
     * Prefers the substitute already set. Otherwise it returns the picking replacement whose id
     * equals the order item's substitute id, or null when none matches.
     */
    public ISItem getReplacementItem() {

        ISItem replacementItem = mOrderItem.getSubstitute();
        if (replacementItem == null) {
            for (ISReplacementItem replacement : mOrderItem.getItem().getPickingReplacements()) {
                if (mOrderItem.getSubstituteId() == replacement.getId()) {
                    // use this substitute
                    replacementItem = replacement;
                    break;
                }
            }
        }

        return replacementItem;
    }

    /**
     * Maps the given order item, not the wrapped one, to a color and icon pair. Found items that
     * are partial get orange with a less- or more-than-requested icon, and special requests get
     * blue. A null status and any other status get the green found pair.
     */
    public StatusContainer getStatusColorResourceId(ISOrderItem item) {

        ISOrderItem.OrderItemStatus status = item.getStatus();
        if (status != null) {
            switch (status) {
                case replaced:
                    return new StatusContainer(R.color.is_orange, R.drawable.is_status_replaced);
                case to_refund:
                    return new StatusContainer(R.color.is_red, R.drawable.is_status_refunded);
                case found:
                    final ISOrderItemViewModel viewModel = new ISOrderItemViewModel(item);
                    if(viewModel.isPartial())
                    {
                        int iconId = viewModel.isLessThanRequested()
                                ? R.drawable.is_status_less_than_requested
                                : R.drawable.is_status_more_than_requested;

                        return new StatusContainer(R.color.is_orange, iconId);
                    }
                    else if(viewModel.isSpecialRequest())
                    {
                        return new StatusContainer(R.color.is_blue, R.drawable.is_status_special_request);
                    }

                // A found item that is neither partial nor a special request falls through to this
                // case.
                default:
                    return new StatusContainer(R.color.is_carrot_green, R.drawable.is_status_found);
            }
        }

        return new StatusContainer(R.color.is_carrot_green, R.drawable.is_status_found);
    }

    public ISItemViewModel getItemPresenter() {
        return mItemVM;
    }

    /**
     * Builds the status lines shown under the item. A shopper-added item gets only the
     * added-by-you line, whatever its status. The list can be empty, for example for a status
     * other than found, to_refund or replaced when the item is not partial.
     */
    public List<String> getStatusDisplayLabels(Resources resources) {

        final ISOrderItemViewModel viewModel = new ISOrderItemViewModel(mOrderItem);
        // Prints up to two decimals and drops trailing zeros, so 2.50 prints as 2.5.
        final DecimalFormat df = new DecimalFormat("#.##");
        final List<String> lines = new ArrayList<>();

        if(viewModel.isShopperAdded())
        {
            lines.add(resources.getString(R.string.text_added_by_you));
        }
        else if (mOrderItem.getStatus() == ISOrderItem.OrderItemStatus.found) {
            if (viewModel.isPartial()) {

                // Compares delivered weight for loose-weight items and picked count otherwise. For
                // example, qty 2 with 3 picked gives the more-than-requested line.
                if(getNormalizedQuantityPicked() > mOrderItem.getQty())
                    lines.add(resources.getString(R.string.format_more_than_requested, getDisplayQuantityPicked()));
                else
                    lines.add(resources.getString(R.string.format_partial_quantity, getDisplayQuantityPicked()));
            } else {

                // An exact match shows plain found. Otherwise the picked amount is shown, so qty 2
                // with 1 picked gives the found format with 1.
                if (getQuantity() == getNormalizedQuantityPicked())
                    lines.add(resources.getString(R.string.text_found));
                else
                    lines.add(resources.getString(R.string.format_found, getDisplayQuantityPicked()));
            }
        } else if (mOrderItem.getStatus() == ISOrderItem.OrderItemStatus.to_refund) {
            lines.add(resources.getString(R.string.text_refunded));

        } else if (mOrderItem.getStatus() == ISOrderItem.OrderItemStatus.replaced) {

            // A replaced item that was user-added is labelled as a found special request.
            if (getItem().isUserAdded()) {
                lines.add(resources.getString(R.string.text_special_request_found));
            } else {
                lines.add(resources.getString(R.string.text_replaced));
            }
        } else if(viewModel.isPartial()) {

            // For other statuses, a partial item can collect up to three lines: a price check, a
            // weight check, and a more- or less-than-requested line.
            if(viewModel.isBeyondPriceTolerance()) {
                lines.add(resources.getString(R.string.format_check_price_perlb, df.format(viewModel.getOrderedCost())));
            }

            if(viewModel.isBeyondQuantityTolerance()) {
                lines.add(resources.getString(R.string.format_check_total_weight, df.format(mOrderItem.getDeliveredWeight())));
            }

            // This check uses the raw picked count, not delivered weight, even for loose-weight
            // items.
            if(mOrderItem.getQtyPicked() > mOrderItem.getQty())
                lines.add(resources.getString(R.string.format_more_than_requested, getDisplayQuantityPicked()));
            else if(mOrderItem.getQtyPicked() < mOrderItem.getQty())
                lines.add(resources.getString(R.string.format_partial_quantity, getDisplayQuantityPicked()));
        }

        return lines;
    }

    /**
     * Returns null when there is no substitute. The bold substitute quantity and name are built
     * once and cached, so a later change of substitute keeps the earlier text.
     */
    public CharSequence getFormattedSubstituteDisplayName() {
        if (mOrderItem.getSubstitute() == null)
            return null;

        if (mFormattedSubstituteDisplayName == null)
        {
            final ISItemViewModel presenter = new ISItemViewModel(mOrderItem.getSubstitute());
            mFormattedSubstituteDisplayName =  String.format(
                    "<b>%s</b> %s",
                    getSubstituteDisplayQuantityPicked(),
                    presenter.getFormattedDisplayName()
            );
        }

        return Html.fromHtml(mFormattedSubstituteDisplayName);
    }

    /**
     * Chooses the quantity to show for the customer's first-choice replacement and converts units
     * when the original and the replacement differ in weight kind. Without a first choice, it
     * formats the stored replacement quantity in the original item's units.
     */
    public String getDisplayReplacementQuantityRequested() {

        String qty;

        final ISReplacementItem replacementItem = getReplacementCustomersFirstChoice();
        final ISItemViewModel replacementViewModel = new ISItemViewModel(replacementItem);

        if (replacementItem == null)
        {
            qty = getQtyString(mOrderItem.getReplacementQuantityRequested());
        }
        else
        {
            // convert between variable and loose weight units when the replacement uses the other kind
            if(mItemVM.isVariableWeight() && replacementViewModel.isLooseWeight())
            {
                // A variable-weight original with a loose-weight replacement uses par weight times
                // count, so 0.5 × 4 gives 2.0.
                double weight = mOrderItem.getItem().getParWeight() * mOrderItem.getQty();

                qty = replacementViewModel.getQtyString(weight);
            }
            else if (mItemVM.isLooseWeight() && replacementViewModel.isVariableWeight())
            {
                // A loose-weight original with a variable-weight replacement divides the weight by
                // the replacement's par weight and rounds, so 3 / 1.25 = 2.4 becomes 2.
                double qtyRequested = mOrderItem.getQty() / replacementItem.getParWeight();

                qty = replacementViewModel.getQtyString(Math.round(qtyRequested));
            }
            else
            {
                double qtyRequested = mOrderItem.getReplacementQuantityRequested();

                // A requested quantity of 0 falls back to the original quantity.
                if(qtyRequested == 0)
                    qtyRequested = mOrderItem.getQty();

                qty = replacementViewModel.getQtyString(qtyRequested);
            }

        }

        return qty;
    }

    public String getDisplayQuantityPicked() {
        // Loose-weight items report delivered weight and others report the picked count, both in
        // the original item's units.
        return getQtyString(mItemVM.isLooseWeight() ? mOrderItem.getDeliveredWeight() : mOrderItem.getQtyPicked());
    }

    public ISOrderItem getOrderItem() {
        return mOrderItem;
    }

    /**
     * Returns plain text with each tag on its own line, including a newline after the last tag.
     * With no tags it returns an empty builder.
     */
    public CharSequence getPreferencesText(Resources resources) {

        StringBuilder sb = new StringBuilder();

        if (!ILT.isEmpty(mOrderItem.getItem().getTags())) {
            for (String tag : mOrderItem.getItem().getTags()) {

                SpannableString spanString = new SpannableString(String.format("%s\n", tag));

                sb.append(spanString);
            }
        }

        return sb;
    }

    /**
     * Null when there is no first replacement choice; otherwise that choice's replacement, which
     * may itself be null.
     */
    public ISReplacementItem getReplacementCustomersFirstChoice() {

        return getOrderItem().getFirstReplacementChoice() != null
                ? getOrderItem().getFirstReplacementChoice().getReplacement() : null;
    }

    /**
     * Returns empty text when the item view model has no underlined name; otherwise the name
     * parsed as HTML.
     */
    public CharSequence getUnderlinedDisplayName() {
        CharSequence displayName = mItemVM.getUnderlinedDisplayName();

        if (displayName == null)
            return "";

        return Html.fromHtml(displayName.toString());
    }

    public String getEstimatedTotalWeightLbs(Resources resources) {
        // The per-item estimate times the quantity, printed with two decimals in the default
        // locale, so 0.75 × 4 gives 3.00.
        double estimatedWeight = getItem().getEstimatedWeightLbs() * getQuantity();
        String strWeight = String.format(Locale.getDefault(), "%.2f", estimatedWeight);

        String imperialWeight = resources.getString(R.string.format_weight_with_large_unit, strWeight);

        return imperialWeight;
    }

    /**
     * Shows the ordered cost with two decimals. The per-unit format is used when weight is the
     * unit or the cost unit is anything other than "each", including null, since
     * "each".equals(null) is false.
     */
    public String getDisplayPriceExact(Resources resources) {
        double cost = mOrderItemVM.getOrderedCost();
        String costString = String.format(Locale.getDefault(), "%.2f", cost);

        if (mItemVM.useWeightAsUnit() || !"each".equals(mOrderItem.getItem().getCostUnit()))
            return resources.getString(R.string.format_cost_per_unit, costString, mOrderItem.getItem().getCostUnit());

        return resources.getString(R.string.format_cost, costString);
    }

    public String getEstimatedPriceWeightPerUnit(Resources resources) {
        String weight = getEstimatedWeight(resources);
        // Joins the price and the estimated weight with a bullet.
        return String.format("%s \u2022 %s", getDisplayPriceExact(resources), weight);
    }

    public String getEstimatedWeight(Resources resources) {
        String displaySize = ISItemViewModel.getDisplaySizeSanitized(mOrderItem.getItem());

        // Strips "~ " from the formatted resource text.
        return resources.getString(R.string.text_estimated_each, displaySize).replace("~ ", "");
    }

    /**
     * Joins up to three quoted parts, one per line: the user description (only for user-added
     * items), special instructions, and replacement notes. Empty parts are skipped and no newline
     * comes before the first part, so with no parts the result is an empty string.
     */
    public String getConsolidatedInstructionsHtml() {
        StringBuffer instructions = new StringBuffer();
        if (mOrderItem.getItem().isUserAdded() && ILT.isNotEmpty(mOrderItem.getItem().getUserDescription())) {
            instructions.append("\"").append(mOrderItem.getItem().getUserDescription())
                    .append("\"");
        }

        if (ILT.isNotEmpty(mOrderItem.getSpecialInstructions())) {
            if (instructions.length() > 0) {
                instructions.append("\n");
            }

            instructions.append("\"")
                    .append(mOrderItem.getSpecialInstructions())
                    .append("\"");
        }
        if (ILT.isNotEmpty(mOrderItem.getReplacementNotes())) {
            if (instructions.length() > 0) {
                instructions.append("\n");
            }

            instructions.append("\"")
                    .append(mOrderItem.getReplacementNotes())
                    .append("\"");
        }

        return instructions.toString();
    }

    public boolean hasEstimatedWeight() {
        return getEstimatedWeightLbs() > 0;
    }

    /**
     * Estimated unit weight times requested quantity. A zero quantity gives 0, which makes
     * hasEstimatedWeight false.
     */
    public double getEstimatedWeightLbs() {
        return mItemVM.getEstimatedUnitWeightLbs() * mOrderItem.getQty();
    }

    /**
     * Does nothing when there is no item. When the first replacement choice has a positive
     * quantity, that quantity becomes the requested replacement quantity and the choice's item
     * moves to the front of the picking list.
     */
    public void setReplacementStatus() {
        if (mOrderItem.getItem() != null) {
            ISReplacementItem replacementItem = null;

            if (mOrderItem.getFirstReplacementChoice() != null && mOrderItem.getFirstReplacementChoice().getQty() > 0) {
                mOrderItem.setReplacementQuantityRequested(mOrderItem.getFirstReplacementChoice().getQty());
                replacementItem = mOrderItem.getFirstReplacementChoice().getReplacement();
                // move the customer's first choice to the top of the list
                if (replacementItem != null && mOrderItem.getItem().getPickingReplacements() != null) {
                    // Removing and then adding at index 0 moves an existing entry to the front. If
                    // the choice was not in the list, it is simply inserted at the front.
                    mOrderItem.getItem().getPickingReplacements().remove(replacementItem);
                    mOrderItem.getItem().getPickingReplacements().add(0, replacementItem);
                }
            }

            // Every replacement gets this order item's id and a group: CUSTOMER for the first
            // choice, BEST for index 0 otherwise, and OTHER for the rest. The first choice has
            // already been moved to the front, so BEST is assigned only when no first choice
            // applies.
            if (mOrderItem.getItem().getPickingReplacements() != null) {
                for (int i = 0; i < mOrderItem.getItem().getPickingReplacements().size(); i++) {
                    final ISReplacementItem item = mOrderItem.getItem().getPickingReplacements().get(i);
                    item.setOrderItemId(mOrderItem.getId());

                    item.setReplacementGroup(ISReplacementItem.ReplacementGroup.OTHER);

                    if(replacementItem != null && item.getId() == replacementItem.getId())
                    {
                        item.setReplacementGroup(ISReplacementItem.ReplacementGroup.CUSTOMER);
                    }
                    else if(i == 0)
                    {
                        item.setReplacementGroup(ISReplacementItem.ReplacementGroup.BEST);
                    }
                }
            }
        }
    }

    /**
     * Updates the change history after a status change. A found status clears the history. Any
     * other status marks the last change as fulfilled or not, and when it is not fulfilled,
     * appends a new driver change.
     */
    private void updateOrderItemChangesForNewStatus() {

        final ISOrderItemChange.Request request = mOrderItemVM.getChangeRequest();
        final ISOrderItemChange lastChange = mOrderItemVM.getLastOrderItemChange();
        final ISOrderItem.OrderItemStatus status = mOrderItem.getStatus();
        final ISItem substitute = mOrderItem.getSubstitute();
        // Fulfilment is measured by delivered weight for loose-weight items and by picked count
        // otherwise, judged by the original item.
        final double qtyFulfilled = mItemVM.isLooseWeight()
                ? mOrderItem.getDeliveredWeight() : mOrderItem.getQtyPicked();

        boolean hasFulfilledChangeRequest = false;

        // reset the change list if the order is flagged as found
        if (status == ISOrderItem.OrderItemStatus.found) {
            mOrderItem.setOrderItemChanges(new ArrayList<>());
        } else {
            if(status == ISOrderItem.OrderItemStatus.replaced
                    && request == ISOrderItemChange.Request.replacement_request_by_user
                    && lastChange != null
                    && substitute != null) {

                ISItem changeItem = lastChange.getItem();

                // The user's replacement request counts as fulfilled when the substitute matches
                // the requested item and the fulfilled amount is within 25% of the requested
                // amount. For example, requested 4 and fulfilled 3 gives 0.25 and passes, while
                // 2.9 gives 0.275 and fails.
                if (substitute.getId() == changeItem.getId()
                        && Math.abs((lastChange.getQty() - qtyFulfilled)) / lastChange.getQty() <= 0.25) {
                    hasFulfilledChangeRequest = true;
                }
            }

            // mark the last change
            if (lastChange != null) {
                lastChange.setResponse(hasFulfilledChangeRequest
                        ? ISOrderItemChange.Response.fulfilled
                        : ISOrderItemChange.Response.not_fulfilled);
            }

            // we didnt fulfill the request
            // so we need to create a new request
            if (!hasFulfilledChangeRequest) {
                // to_refund produces a driver refund request; every other non-found status
                // produces a driver replacement request.
                final ISOrderItemChange.Request driverRequest = status == ISOrderItem.OrderItemStatus.to_refund
                        ? ISOrderItemChange.Request.refund_request_by_driver
                        : ISOrderItemChange.Request.replacement_request_by_driver;

                final ISOrderItemChange newChange = new ISOrderItemChange();
                newChange.setCreatedAt(new Date());
                newChange.setQty(qtyFulfilled);
                newChange.setRequest(driverRequest);
                newChange.setCreatedByType(ISOrderItemChange.CreatedBy.Driver);
                // The new change records the view model's final item together with the fulfilled
                // amount and the current time.
                newChange.setItem(mOrderItemVM.getFinalItem());
                mOrderItem.getOrderItemChanges().add(newChange);
            }
        }
    }

    private void setFormattedDisplayName()
    {
        mFormattedDisplayName = getFormattedDisplayNamePrivate();
    }

    /**
     * Formats the picked amount with the substitute's units and weight kind. Without a substitute,
     * it falls back to the original item's picked quantity.
     */
    private String getSubstituteDisplayQuantityPicked() {

        final ISItemViewModel vm = new ISItemViewModel(mOrderItem.getSubstitute());

        return mOrderItem.getSubstitute() == null
                ? getDisplayQuantityPicked()
                : vm.getQtyString(vm.isLooseWeight() ? mOrderItem.getDeliveredWeight() : mOrderItem.getQtyPicked());
    }

    private String getQtyString(double qty) {
        return mItemVM.getQtyString(qty);
    }

    private double getNormalizedQuantityPicked() {
        return mItemVM.isLooseWeight() ? mOrderItem.getDeliveredWeight() : mOrderItem.getQtyPicked();
    }

    private String getFormattedDisplayNamePrivate() {

        // Shopper-added items show the picked amount in bold; other items show the requested
        // quantity.
        return String.format("<b>%s</b> %s",
                        mOrderItemVM.isShopperAdded() ? getDisplayQuantityPicked() : getDisplayQuantity(),
                        mItemVM.getUnderlinedDisplayName()
        );
    }

    /**
     * Pairs a color resource id with a status icon resource id, as returned by
     * getStatusColorResourceId.
     */
    public static class StatusContainer {
        public final int colorResId;
        public final int iconResId;

        StatusContainer(int colorResId, int iconResId) {
            this.colorResId = colorResId;
            this.iconResId = iconResId;
        }
    }

}
