/*
 * Declares the Dagger 1 module for item screens and views. It provides no bindings of its own.
 * Instead it pulls in the root, batch, delivery and item adapter modules and names the 25 classes
 * whose fields this graph may inject.
 */
package com.instacart.instashopper.v2.item;

import com.instacart.instashopper.v2.ISRootModule;
import com.instacart.instashopper.v2.batch.ISBatchModule;
import com.instacart.instashopper.v2.delivery.ISDeliveryModule;
import com.instacart.instashopper.v2.item.adapter.ISItemAdapterModule;
import com.instacart.instashopper.v2.item.view.ISOrderItemScanView;
import com.instacart.instashopper.v2.orientation.ISOrientationBSActivity;
import com.instacart.instashopper.v2.orientation.ISOrientationFSActivity;
import com.instacart.instashopper.v2.scan.ISItemMultiScanActivity;
import com.instacart.instashopper.v2.view.item.ISBadgeTextView;
import com.instacart.instashopper.v2.view.item.ISOrderItemRowView;

import dagger.Module;

/**
 * With Dagger 1, a class has to be listed under injects before the graph can inject or create it.
 * ISItemSearchActivity's two nested view holders are listed separately from the activity.
 */
@Module(
        includes = {
                ISRootModule.class,
                ISBatchModule.class,
                ISDeliveryModule.class,
                ISItemAdapterModule.class
        },

        injects = {
                ISIncorrectItemActivity.class,
                ISItemFlagActivity.class,
                ISItemInlineReplaceActivity.class,
                ISItemMapActivity.class,
                ISItemNotFoundActivity.class,
                ISItemPriceExcessActivity.class,
                ISItemSearchActivity.class,
                ISItemSearchActivity.ItemViewHolder.class,
                ISItemSearchActivity.FooterViewHolder.class,
                ISOrderItemRowView.class,
                ISOrderItemScanView.class,
                ISReplaceReasonActivity.class,
                ISViewerActivity.class,
                ISItemActivityController.class,
                ISOrderItemPhotoActivity.class,
                ISItemPickActivity.class,
                ISOrderItemChangeActivity.class,
                ISOrderItemChangeCheckerApi.class,
                ISItemMultiScanActivity.class,
                ISBarcodeViewerActivity.class,
                ISItemAdd2Activity.class,
                ISOrientationBSActivity.class,
                ISOrientationFSActivity.class,
                ISBadgeTextView.class,
                ISItemPickDetailActivity.class,
        }
)
public class ISItemModule {}
