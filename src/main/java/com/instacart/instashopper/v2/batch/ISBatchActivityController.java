/*
 * Static helpers that batch screens call to record an order item as found or replaced, to turn a
 * multi-scan screen's result into an order-item change, to switch on demo mode for demo batches,
 * to spot a transition error about unread chat, and to warm the image cache for a batch. The found
 * and replaced paths change the ISOrderItem in place, send the change through the activity's API
 * service, and then show a notification. onScanMultiActivityResult reads intent extras, loads the
 * item and delivery through the activity's DB API, and passes them to doMarkMultiScanned.
 */
package com.instacart.instashopper.v2.batch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.help.ISDemoModeApi;
import com.instacart.instashopper.v2.image.ISImageApi;
import com.instacart.instashopper.v2.item.ISItemActivityController;
import com.instacart.instashopper.v2.item.ISItemPickDetailActivity;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISOrderItemViewModel;
import com.instacart.instashopper.v2.model.presenter.ISItemViewModel;
import com.instacart.instashopper.v2.model.presenter.ISOrderItemViewPresenter;
import com.instacart.instashopper.v2.network.ISTransitionResponse;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.view.ISOrderItemChangeNotifier;

import java.util.LinkedList;

public class ISBatchActivityController {
    /**
     * Only ever turns demo mode on, and only when the batch is a demo and no demo mode is active,
     * so a mode type already set is kept; it never turns demo mode off for a non-demo batch.
     */
    public static void setDemo(ISDemoModeApi demoModeApi, ISBatch batch) {
        if (batch.isDemo() && !demoModeApi.isDemoMode()) {
            demoModeApi.setDemoMode(ISDemoModeApi.DemoModeType.PLAIN);
        }
    }

    /**
     * Marks an order item as found. Items that need the item dictionary or have no
     * cost price go to the search/scan flow, items that need a quantity open the
     * item pick detail activity, and all others are marked found right away.
     *
     * @param item OrderItem to mark as found
     * @param via Way in which the item was found
     */
    public static void doMarkFound(
            final ISBaseActivity activity,
            long batchId,
            ISOrderDelivery orderDelivery,
            ISOrderItem item,
            final ISOrderItem.OrderItemSetVia via,
            ISDbApi dbApi,
            ISAnalyticsApi analyticsApi,
            ISFeatureApi featureApi) {
        ISItem listItem = item.getItem();
        ISOrderItemViewModel viewModel = new ISOrderItemViewModel(item);
        // This check comes before the quantify check. Example: an ordinary item with cost price
        // per unit 0.0 goes to scanUpc. An item added by a user or shopper also goes there, but
        // only when its view model does not report it as shopper-added.
        if (((listItem.isUserAdded() || listItem.isShopperAdded()) && !viewModel.isShopperAdded()) || listItem.getCostPricePerUnit() <= 0) {
            // go back to search due to item needing the item dictionary
            ISActivityUtil.scanUpc(activity, "search", batchId, orderDelivery.getId(), item, listItem, featureApi);
        } else if (viewModel.shouldBeQuantified()) {
            // Nothing is sent to the server on this path. The item only opens in the pick detail
            // screen with via in its options, and this activity stays open.
            Bundle options = new Bundle();
            // this item needs to be quantified
            options.putSerializable("via", via);

            ISActivityUtil.startActivityForResult(activity, ISItemPickDetailActivity.class,
                    batchId, item.getId(), 25, options);
            ISActivityUtil.setAnimRightAndNothing(activity);
        } else {
            // The picked quantity is set to the ordered quantity, so the item counts as fully
            // found.
            item.setQtyPicked(viewModel.getOrderedQuantity());
            item.setVia(via);

            ISOrderItemViewPresenter orderItemPresenter = new ISOrderItemViewPresenter(item);

            // putOrderItemChange below reads item.getStatus(), so the status has to be set before
            // that call.
            orderItemPresenter.setStatus(ISOrderItem.OrderItemStatus.found);

            // Worked values: the default is -1. A loose-weight item sends 0.0. An item that should
            // be scanned sends its delivered weight, and this overrides the 0.0 when both
            // conditions hold.
            double foundWeight = -1;
            if (new ISItemViewModel(item).isLooseWeight())
                foundWeight = 0.0;
            if (viewModel.shouldBeScanned())
                foundWeight = item.getDeliveredWeight();

            // The -1 substitute id means no replacement, the same value doMarkMultiScanned sends
            // when there is no substitute.
            activity.getApiService().putOrderItemChange(item.getOrderDeliveryId(), item,
                    item.getStatus(), viewModel.getOrderedQuantity(), -1, foundWeight);

            // The result is set before finish so the calling screen gets RESULT_OK. The
            // notification below still uses this activity as its context.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();

            ISOrderItemChangeNotifier.showOrderItemNotification(activity,
                    viewModel.isPendingShopperResponse() ? ISOrderItemChangeNotifier.OrderItemAction.REQUEST_FULFILLED
                            : ISOrderItemChangeNotifier.OrderItemAction.FOUND, orderDelivery);

            // This is only tracked for items picked from the map. warehouse_id is sent as null
            // when the batch has no warehouse.
            if (item.isSelectedViaMap()) {
                ISBatch batch = dbApi.getBatchForId(batchId);
                analyticsApi.track(ISAnalyticsDataBuilder.forTracking("client.map_item_found")
                        .with("driver_id", dbApi.getDriver().getId())
                        .with("platform", "android")
                        .with("zone_id", batch.getZone().getId())
                        .with("warehouse_id", batch.getWarehouse() == null ? null : batch.getWarehouse().getId())
                        .with("batch_id", batchId)
                        .with("order_item_id", item.getId()));
            }
        }

    }

    /**
     * Callers pass the found count as quantityPicked and the found weight as foundQty. Example
     * from onScanMultiActivityResult: found_quantity 3.0 and found_weight 1.5 give qtyPicked 3.0
     * and deliveredWeight 1.5.
     */
    public static void doMarkMultiScanned(
            final ISBaseActivity activity,
            long batchId,
            ISOrderDelivery orderDelivery,
            ISOrderItem item,
            double quantityPicked,
            double foundQty,
            ISItem substitutedItem,
            double foundCostPerUnit) {

        item.setVia(ISOrderItem.OrderItemSetVia.scanner);
        item.setQtyPicked(quantityPicked);
        item.setDeliveredWeight(foundQty);
        item.setSubstitute(substitutedItem);
        item.setFoundCostPerUnit(foundCostPerUnit);
        ISOrderItem.OrderItemStatus status;
        
        // Any non-null substitute makes the status replaced; otherwise it is found.
        if (substitutedItem != null) {
            status = ISOrderItem.OrderItemStatus.replaced;
        } else {
            status = ISOrderItem.OrderItemStatus.found;
        }

        item.setStatus(status);
        item.setDeliveredWeight(foundQty);

        double deliveredWeight = foundQty;

        // -1 stands for no substitute in both the API call and the analytics event.
        long substitutedId = -1;

        if (substitutedItem != null) {
            substitutedId = substitutedItem.getId();
        }

        // The delivery id is taken from orderDelivery, so orderDelivery must be non-null here.
        activity.getApiService().putOrderItemChange(orderDelivery.getId(), item,
                status, quantityPicked, substitutedId, deliveredWeight);

        // The activity is told the scan is done before analytics and the notification run.
        activity.onMarkMultiScannedDone(batchId);

        ISItemActivityController controller = new ISItemActivityController();

        controller.sendOrderItemUpdateToAnalytics(batchId, item, status, substitutedId);

        // The view model is built after every field above is set, so it sees the new status and
        // substitute.
        ISOrderItemViewModel viewModel = new ISOrderItemViewModel(item);
        // A pending shopper response gives REQUEST_FULFILLED. Otherwise there is no substitute
        // gives FOUND and a substitute gives REPLACED.
        ISOrderItemChangeNotifier.showOrderItemNotification(activity,
                viewModel.isPendingShopperResponse() ? ISOrderItemChangeNotifier.OrderItemAction.REQUEST_FULFILLED
                        : substitutedItem == null ? ISOrderItemChangeNotifier.OrderItemAction.FOUND : ISOrderItemChangeNotifier.OrderItemAction.REPLACED,
                orderDelivery);
    }

    public static void onScanMultiActivityResult(ISBaseActivity activity, int resultCode, Intent data) {
        // The result is ignored unless it is RESULT_OK with data. Any missing numeric extra falls
        // back to 0.
        if (data != null && resultCode == Activity.RESULT_OK) {
            double foundQty = data.getDoubleExtra("found_quantity", 0.0);
            double foundWeight = data.getDoubleExtra("found_weight", 0.0);
            long orderDeliveryId = data.getLongExtra("order_delivery_id", 0l);
            long batchId = data.getLongExtra("batch_id", 0l);
            double foundCostPerUnit = data.getDoubleExtra("cost_price_per_unit", 0.0);
            ISOrderItem orderItem = activity.getDbApi().getOrderItem(batchId, data.getLongExtra("order_item_id", 0l));
            // If no order item matches the batch id and item id, nothing is recorded and no
            // notification appears.
            if (orderItem != null) {
                // If there is no replacement_item extra, this is null, and the item is recorded as
                // found rather than replaced.
                ISItem substitutedItem = (ISItem) data.getSerializableExtra("replacement_item");
                ISOrderDelivery orderDelivery = activity.getDbApi().getOrderDelivery(batchId, orderDeliveryId);
                doMarkMultiScanned(activity, batchId, orderDelivery, orderItem, foundQty, foundWeight, substitutedItem, foundCostPerUnit);
            }
        }
    }

    public static boolean isUnreadMessageResponse(ISTransitionResponse response) {
        // This matches a case-sensitive substring of the server's error message, so a rewording on
        // the server changes the result.
        return response.getErrorMessage().contains("unread chat messages");
    }

    public static void preloadImages(ISImageApi imageApi, ISBatch batch) {
        // All small image URLs are queued first and all primary URLs after them. Example: items A
        // and B give [A first, B first, A primary, B primary]. Duplicates are passed on as they
        // are.
        LinkedList<String> imagesUrlList = new LinkedList<>();
        LinkedList<String> largeImagesUrlList = new LinkedList<>();

        for (ISOrderDelivery delivery : batch.getOrderDeliveries()) {
            for (ISOrderItem orderItem : delivery.getOrderItems()) {
                imagesUrlList.add(orderItem.getItem().getFirstAvailableImageUrl());
                largeImagesUrlList.add(orderItem.getItem().getPrimaryImageUrl());
            }
        }

        imagesUrlList.addAll(largeImagesUrlList);

        imageApi.preloadBitmaps(imagesUrlList);
    }

    /**
     * The private constructor keeps the class static-only.
     */
    private ISBatchActivityController() {}
}
