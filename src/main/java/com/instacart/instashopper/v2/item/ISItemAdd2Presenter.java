/*
 * Holds the state of the add-item and replacement-item form and derives what the screen shows and
 * what is sent to the server. The constructor reads batch, delivery and order item ids and a
 * scanned UPC from intent extras, then looks up an item to replace. Setters store raw text or
 * choices and most ask the view to reload, after which the view reads getters that derive labels,
 * input types, totals and visibility from those fields. Validation passes a built ISOrderItem to
 * ISOrderItemChangeCheckerApi, while buildOrderItemParamsForRequest assembles nested request maps,
 * marks a replaced item and, in demo mode, writes demo records through ISDbApi.
 */
package com.instacart.instashopper.v2.item;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.StringRes;
import android.text.InputFilter;
import android.text.InputType;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISReplacementItem;
import com.instacart.instashopper.v2.model.presenter.ISOrderItemViewPresenter;
import com.instacart.instashopper.v2.widget.ISDecimalDigitsInputFilter;
import com.instacart.library.network.ILNetworkResponse;
import com.instacart.library.util.ILT;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import timber.log.Timber;

/**
 * Contains all the logic related to rendering ISItemAdd2Activity
 * Renders both add new item and replacement item.
 */
public class ISItemAdd2Presenter {

    //region Private Fields
    private static final String TAG = ISItemAdd2Presenter.class.getSimpleName();
    /**
     * The same view receives reload, toast and error callbacks and is shared with the change
     * checker.
     */
    private PresenterView mPresenterView;
    private boolean  mIsAlcoholChecked;
    /**
     * While offline the scan button stays hidden.
     */
    private boolean mIsOffline = false;
    private ISOrderItem mOrderItemToReplace;
    /**
     * Three states: null means no choice yet (scan button visible, bottom section hidden), true
     * means sold by unit, false means sold by weight.
     */
    private Boolean mIsItemSoldByUnit;
    /**
     * Price, name and quantity are kept as the raw text typed; price and quantity are parsed only
     * when read.
     */
    private String mItemPrice;
    private String mItemName;
    private String mItemQty;
    /**
     * The ids default to -1 when their intent extra is missing.
     */
    private final long mBatchId;
    private final long mOrderDeliveryId;
    private final String mScannedUpc;
    private final long mOrderItemId;
    private final ISOrderApi mOrderApi;
    private ISOrderItemChangeCheckerApi mChangeCheckerApi;
    //endregion Private Fields

    //region Interface
    interface PresenterView extends ISOrderItemChangeCheckerApi.PresenterView {
        @Override void handleError(ILNetworkResponse response);

        /**
         * Reload all views on the screen
         */
        void reloadView();

        /**
         * Show a toast notification
         * @param resourceId string resource of the message
         */
        void showToast(@StringRes int  resourceId);

        /**
         * Mark UI to show its invalid
         *
         * @param titleId id of title
         * @param messageId id of message
         */
        void setErrorOnName(@StringRes int titleId, @StringRes int messageId);

        /**
         * Mark UI to show its invalid
         *
         * @param titleId id of title
         * @param messageId id of message
         */
        void setErrorOnPrice(@StringRes int titleId, @StringRes int messageId);

        /**
         * Mark UI to show its invalid
         *
         * @param titleId id of title
         * @param messageId id of message
         */
        void setErrorOnQty(@StringRes int titleId, @StringRes int messageId);
    }
    //endregion Interface

    //region Constructor
    ISItemAdd2Presenter(Intent intent, PresenterView presenterView, ISOrderApi orderApi) {
        mPresenterView = presenterView;
        mOrderApi = orderApi;
        mIsItemSoldByUnit = null;
        mItemQty = null;
        mItemPrice = null;
        mOrderItemToReplace = null;
        // The checker is built with the same view and order API, so its alerts and errors go to
        // this presenter's view.
        mChangeCheckerApi = new ISOrderItemChangeCheckerApi(mPresenterView, mOrderApi);

        // reads intent extras
        mBatchId = intent.getLongExtra("batch_id", -1);
        mOrderItemId = intent.getLongExtra("order_item_id", -1);
        mOrderDeliveryId = intent.getLongExtra("order_delivery_id", -1);
        // The UPC is null when the screen was not opened from a scan and is sent as "upc"
        // unchanged.
        mScannedUpc = intent.getStringExtra("from_scan");

        // This call comes last because it needs mBatchId to find the item to replace.
        setReplacementItemIfExists(orderApi, intent);
    }
    //endregion Constructor

    //region Setter & Getter
    void setOfflineMode(boolean offlineMode) {
        mIsOffline = offlineMode;
        mPresenterView.reloadView();
    }

    void setItemChoiceSelection(boolean itemSoldByUnit) {
        mIsItemSoldByUnit = itemSoldByUnit;
        mPresenterView.reloadView();
    }

    /**
     * This and the other getters that test mIsItemSoldByUnit unbox it, so they throw
     * NullPointerException until setItemChoiceSelection has been called.
     */
    @StringRes
    int getLabelTextForPrice() {
        return mIsItemSoldByUnit ? R.string.additem_label_unitprice : R.string.additem_label_weightprice;
    }

    @StringRes
    int getLabelTextForQty() {
        return mIsItemSoldByUnit ? R.string.additem_label_unitqty : R.string.additem_label_weightqty;
    }

    @StringRes
    int getHintTextForQty() {
        return mIsItemSoldByUnit ? R.string.text_quantity_hint : R.string.text_quantity_2_decimal_hint;
    }

    long getOrderDeliveryId() {
        return mOrderDeliveryId;
    }

    @StringRes
    int getUnit() {
        return mIsItemSoldByUnit ? R.string.text_quantity_type_each : R.string.text_quantity_type_lb;
    }

    @StringRes
    int getProductType() {
        return mIsItemSoldByUnit ? R.string.text_product_type_normal : R.string.text_product_type_looseweight;
    }

    long getBatchId() {
        return mBatchId;
    }

    int getQtyInputType() {
        // Only weight items accept a decimal point.
        return mIsItemSoldByUnit ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
    }

    InputFilter[] getQtyInputFilters() {
        if (mIsItemSoldByUnit) {
            // Unit items get an empty filter array, which clears any earlier two-decimal filter.
            return new InputFilter[0];
        } else {
            return get2DecimalInputFilter();
        }
    }

    InputFilter[] get2DecimalInputFilter() {
        return new InputFilter[]{
                new ISDecimalDigitsInputFilter(6, 2)
        };
    }

    double getItemQty() {
       // Empty or unparseable text reads as 0.
       return parseSafely(mItemQty);
    }

    void setItemQty(CharSequence qtyString) {
        // Reloading refreshes the totals and button state that depend on quantity; setItemName
        // below does not reload.
        mItemQty = qtyString.toString();
        mPresenterView.reloadView();
    }

    String getItemName() {
        return mItemName;
    }

    void setItemName(CharSequence itemName) {
        mItemName = itemName.toString();
    }

    boolean isScanButtonVisible() {
        // The scan button shows only while online and before a unit or weight choice is made.
        return !mIsOffline && mIsItemSoldByUnit == null;
    }

    boolean isBottomSectionVisible() {
        return mIsItemSoldByUnit != null;
    }

    boolean isAlcoholBtnCheckedByDefault() {
        if (mOrderItemToReplace == null) {
            return false;
        } else {
            // A replacement starts with the alcohol toggle matching the item being replaced.
            return mOrderItemToReplace.getItem().isAlcoholic();
        }
    }

    /**
     * The scanner opens automatically only for a replacement whose item is flagged to be scanned.
     */
    boolean shouldLaunchScannerByDefault() {
        return mOrderItemToReplace != null
                && (getOrderItemToBeReplacedId() != -1)
                && mOrderItemToReplace.getItem() != null
                && mOrderItemToReplace.getItem().isShouldScan();
    }

    float getTotalsAlpha() {
        // The totals are drawn at half opacity while the total is zero.
        return getTotals() == 0 ? 0.5f : 1f;
    }

    double getTotals() {
        double total = 0;
        // Example: price "2.50" and quantity "3" give 7.5; if either field is empty the total
        // stays 0.
        if (!ILT.isEmpty(mItemPrice) && !ILT.isEmpty(mItemQty)) {
            total = getItemPrice() * getItemQty();
        }
        return total;
    }

    void setItemToBeReplaced(ISOrderItem orderItemToReplace) {
        mOrderItemToReplace = orderItemToReplace;
    }

    long getOrderItemId() {
        return mOrderItemId;
    }

    long getOrderItemToBeReplacedId() {
        // -1 means the form is adding a new item rather than replacing one.
        return isReplacement() ? mOrderItemToReplace.getId() : -1;
    }

    boolean validationFailsBeforeProcessing(boolean shouldDisplayAlerts, boolean warningsOnly) {
        // A final item is built from the current form only to feed the checker; warningsOnly
        // chooses between the warning check and the error check.
        ISOrderItem newOrderItem = ISOrderItem.ISOrderItemBuilder.create()
                .asAlcoholic(isAlcoholChecked())
                .withCostPricePerUnit(getItemPrice())
                .withProductType(mIsItemSoldByUnit ? "normal" : "looseweight")
                .withQuantity(getItemQty())
                .withOrderDelivery(mOrderDeliveryId)
                .withItemName(getItemName())
                .withAsFinalItem(true)
                .build();

        return (warningsOnly) ?
                mChangeCheckerApi.warningsBeforeProcessing(newOrderItem, mOrderItemToReplace, shouldDisplayAlerts)
                : mChangeCheckerApi.errorsBeforeProcessing(newOrderItem, mOrderItemToReplace, shouldDisplayAlerts);
    }

    boolean isAddItemBtnEnabled() {
         boolean result;

         if (ILT.isEmpty(mItemName)) {
             result = false;
         } else {
             double itemPrice = getItemPrice();
             // Example: price 2000 with quantity 1 enables the button, while price 2000.01, price
             // 0 or quantity 0 disables it.
             result = !(itemPrice <= 0 || itemPrice > 2000 || getItemQty() <= 0);
         }

        return result;
    }

    /**
     * The checks mirror isAddItemBtnEnabled in the order name, price, quantity, and only the first
     * failing field is marked.
     */
    void markInvalidInputs() {
        if (ILT.isEmpty(mItemName)) {
            mPresenterView.setErrorOnName(R.string.title_name_alert, R.string.text_name_cannot_be_empty);
        } else {
            double itemPrice = getItemPrice();
            if (itemPrice <= 0) {
                mPresenterView.setErrorOnPrice(R.string.title_price_alert, R.string.text_price_cannot_be_zero);
            } else if (itemPrice > 2000) {
               mPresenterView.setErrorOnPrice(R.string.title_price_alert, R.string.text_price_cannot_exceed_max);
            } else if (getItemQty() <= 0) {
                mPresenterView.setErrorOnQty(R.string.title_quantity_alert, R.string.text_quantity_cannot_be_zero);
            }
        }
    }

    /**
     * Build json req parameter for post put
     * @param context caller context
     * @param orderApi provides order data
     * @param isDemoModeEnabled current demo status
     * @param dbApi dbApi which saves data to db
     * @param dleFeature feature api
     * @return request params with the order item params under "order_item"
     */
    HashMap<String, Object> buildOrderItemParamsForRequest(Context context,
                                                            ISOrderApi orderApi,
                                                            boolean isDemoModeEnabled,
                                                            ISDbApi dbApi,
                                                            ISFeatureApi dleFeature) {
        HashMap<String, Object> orderItemParams = new HashMap<>();
        // The item to replace is looked up here by mOrderItemId, not by the "item_to_replace"
        // extra used for mOrderItemToReplace.
        ISOrderItem orderItemToReplace = orderApi.findOrderItem(mBatchId, mOrderItemId);
        ISOrderDelivery orderDelivery = orderApi.findDelivery(mOrderDeliveryId);
        HashMap<String, Object> requestParams = new HashMap<>();

        // The inner map is placed before it is filled; because it is the same map object, later
        // puts still appear under "order_item".
        requestParams.put("order_item", orderItemParams);
        Map<String, Object> params = buildNewItemParamsForRequest(context, orderApi);

        orderItemParams.put("new_item", params);
        orderItemParams.put("order_delivery_id", mOrderDeliveryId);
        // The quantity text is sent unparsed, as "qty_picked" for unit items and as
        // "delivered_weight" for weight items.
        if (mIsItemSoldByUnit) {
            orderItemParams.put("qty_picked", mItemQty);
        } else {
            orderItemParams.put("delivered_weight", mItemQty);
        }
        orderItemParams.put("price", getItemPrice());

        if (orderItemToReplace != null) {
            orderItemParams.put("id", orderItemToReplace.getId());
            ISOrderItemViewPresenter orderItemController = new ISOrderItemViewPresenter(orderItemToReplace);
            // The substitute is built from requestParams, so this step must follow the puts of
            // "new_item", quantity and price above.
            orderItemToReplace.setSubstitute(ISOrderItemViewPresenter.buildItemFromParamsIfNeeded(requestParams, null));
            orderItemController.setStatus(ISOrderItem.OrderItemStatus.replaced);
            // The status is read back from the item after the presenter has set it to replaced.
            orderItemParams.put("status", orderItemToReplace.getStatus());
        } else {
            // A new item takes its order id from the delivery, is sent as found with a create
            // flag, and weight items also send the quantity as "ordered_weight".
            orderItemParams.put("order_id", orderDelivery.getOrder().getId());
            orderItemParams.put("status", ISOrderItem.OrderItemStatus.found);
            orderItemParams.put("create", true);
            orderItemParams.put("qty", mItemQty);
            if (!mIsItemSoldByUnit) {
                orderItemParams.put("ordered_weight", mItemQty);
            }
        }

        // Demo changes run last so they can add ids to the maps already built.
        updateParamsForDemoMode(isDemoModeEnabled, dbApi, orderItemParams, params, orderItemToReplace, orderDelivery);
        return requestParams;
    }

    private Map<String, Object> buildNewItemParamsForRequest(Context context, ISOrderApi orderApi) {
        Map<String, Object> params = new HashMap<>();
        params.put("alcoholic", isAlcoholChecked());
        params.put("cost_price_per_unit", getItemPrice());
        // The same unit string is sent as both "cost_unit" and "unit".
        params.put("cost_unit", context.getString(getUnit()));
        params.put("unit", context.getString(getUnit()));
        params.put("display_name", getItemName());
        params.put("name", getItemName());
        params.put("product_type", context.getString(getProductType()));
        params.put("unlisted", true);

        ISBatch batch = orderApi.findBatch(mBatchId);
        params.put("warehouse_id", batch.getWarehouse().getId());
        // When the batch has no warehouse location, a warning is logged and "inventory_area_id" is
        // left out.
        if (batch.getWarehouseLocation() != null) {
            params.put("inventory_area_id", batch.getWarehouseLocation().getInventoryAreaId());
        } else {
            Timber.tag(TAG).w(new IllegalStateException("warehouse location null for batch " + mBatchId), "");
        }
        params.put("upc", mScannedUpc);

        // "order_item_id" is sent only when the intent carried that extra, since the missing value
        // is -1.
        if (mOrderItemId > -1) {
            params.put("order_item_id", mOrderItemId);
        }
        return params;
    }

    private void updateParamsForDemoMode(boolean isDemoModeEnabled,
                                         ISDbApi dbApi,
                                         Map<String, Object> params,
                                         Map<String, Object> itemParams,
                                         ISOrderItem existingOrderItem,
                                         ISOrderDelivery delivery) {
        // Outside demo mode the params are left unchanged.
        if (isDemoModeEnabled) {
            params.put("batch_id", mBatchId);
            params.put("order_delivery_id", mOrderDeliveryId);
            params.put("added_by_driver_id",  1);
            // Demo ids are random values from 0 to 999, set on both the order item and the new
            // item maps.
            params.put("id", new Random().nextInt(1000));
            itemParams.put("id", new Random().nextInt(1000));

            // For a replacement, the demo substitute is built from the item params and the parsed
            // quantity is stored as picked before the item is marked replaced.
            if (existingOrderItem != null) {
                ISReplacementItem replacementItem = dbApi.newReplacementItemForDemo(itemParams);
                existingOrderItem.setSubstitute(replacementItem);
                existingOrderItem.setQtyPicked(getItemQty());
                ISOrderItemViewPresenter orderItemController = new ISOrderItemViewPresenter(existingOrderItem);
                orderItemController.setStatus(ISOrderItem.OrderItemStatus.replaced);
            } else {
                // For a new item, the item params are nested under "item" and the demo order item
                // is added to the delivery's list only if one was created.
                params.put("item", itemParams);
                ISOrderItem orderItem = dbApi.newOrderItemForDemo(params);
                Timber.tag(TAG).d("demo add order item");
                if (orderItem != null) {
                    delivery.getOrderItems().add(orderItem);
                }
            }
        }
    }
    //endregion Setter & Getter

    //region Private Methods
    private double getItemPrice() {
        return parseSafely(mItemPrice);
    }

    void setItemPrice(CharSequence priceString) {
        mItemPrice = priceString.toString();
        mPresenterView.reloadView();
    }

    private boolean isReplacement() {
        return mOrderItemToReplace != null;
    }

    private boolean isAlcoholChecked() {
        return mIsAlcoholChecked;
    }

    void setAlcoholChecked(boolean alcholChecked) {
        mIsAlcoholChecked = alcholChecked;
    }

    private double parseSafely(CharSequence floatAsString) {
        // Example: "1.5" gives 1.5, while null, "" or "abc" give 0.0.
        double floatAsDouble = 0.0;
        // The first check catches a null or empty sequence, and the second repeats the test on its
        // string form.
        if (ILT.isEmpty(floatAsString)) { // Nothing to parse
        } else if (ILT.isEmpty(floatAsString.toString())) { // Empty string is considered null
        } else  { // Make sure number can be parsed
            try {
                floatAsDouble = Double.parseDouble(floatAsString.toString());
            } catch (NumberFormatException e) {
                // A parse failure is logged as a warning and the value stays 0.0.
                Timber.tag(TAG).w(e, "Error when parsing string to double in add item screen");
            }
        }
        return  floatAsDouble;
    }

    private void setReplacementItemIfExists(ISOrderApi orderApi, Intent intent) {
        // The replacement id defaults to -1, and whatever findOrderItem returns is stored; a null
        // result leaves the presenter in new-item mode.
        long orderItemToReplaceId = intent.getLongExtra("item_to_replace", -1);
        ISOrderItem orderItemToReplace = orderApi.findOrderItem(mBatchId, orderItemToReplaceId);
        setItemToBeReplaced(orderItemToReplace);
    }
    //endregion Private Methods

}
