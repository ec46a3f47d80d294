/*
 * Dagger 1 module for the batch and post-shopping screens. It has no @Provides methods of its own.
 * It lists the activities, fragments, views, view holders and controllers whose @Inject members
 * may be filled, and it pulls in ISRootModule and ISPSDeliveringModule, whose bindings supply
 * those members. An object passed to ObjectGraph.inject through a graph built on this module must
 * have its class listed in injects, or Dagger rejects it. ISBatchModule$$ModuleAdapter repeats the
 * injects list in the same order in INJECTS, so any edit here needs the same edit there.
 */
package com.instacart.instashopper.v2.batch;

import com.instacart.instashopper.v2.ISRootModule;
import com.instacart.instashopper.v2.batch.adapter.ISOrderDeliveryAdapter;
import com.instacart.instashopper.v2.batch.adapter.ISOrderItemChangeToFulfillViewHolder;
import com.instacart.instashopper.v2.batch.adapter.ISOrderItemChangeViewHolder;
import com.instacart.instashopper.v2.batch.adapter.ISOrderItemViewHolder;
import com.instacart.instashopper.v2.batch.postshopping.ISPSAlcoholCheckCardViewHolder;
import com.instacart.instashopper.v2.batch.postshopping.ISPSBagCheckActivity;
import com.instacart.instashopper.v2.batch.postshopping.ISPSBagCheckLocationViewHolder;
import com.instacart.instashopper.v2.batch.postshopping.ISPSBagCheckQRCodeViewHolder;
import com.instacart.instashopper.v2.batch.postshopping.ISPSBagCheckSingleEntryCardViewHolder;
import com.instacart.instashopper.v2.batch.postshopping.ISPSBagCheckStateActivityController;
import com.instacart.instashopper.v2.batch.postshopping.ISPSCardViewHolder;
import com.instacart.instashopper.v2.batch.postshopping.ISPSCheckoutActivity;
import com.instacart.instashopper.v2.batch.postshopping.ISPSCompletedActivity;
import com.instacart.instashopper.v2.batch.postshopping.ISPSCustomerSamplesActivity;
import com.instacart.instashopper.v2.batch.postshopping.ISPSCustomerSamplesInfoCardViewHolder;
import com.instacart.instashopper.v2.batch.postshopping.ISPSCustomerSamplesScanCardViewHolder;
import com.instacart.instashopper.v2.batch.postshopping.ISPSDeliveryRowViewHolder;
import com.instacart.instashopper.v2.batch.postshopping.ISPSPaymentCardViewHolder;
import com.instacart.instashopper.v2.batch.postshopping.ISPSPluLoyaltyCardViewHolder;
import com.instacart.instashopper.v2.batch.postshopping.ISPSPreventDeliveringStateActivityController;
import com.instacart.instashopper.v2.batch.postshopping.ISPSReceiptCheckActivity;
import com.instacart.instashopper.v2.batch.postshopping.ISPSReceiptCheckStateActivityController;
import com.instacart.instashopper.v2.batch.postshopping.ISPSReceiptScanReceiptCardViewHolder;
import com.instacart.instashopper.v2.batch.postshopping.ISPSReceiptSingleEntryCardViewHolder;
import com.instacart.instashopper.v2.batch.postshopping.ISPSReceiptTakePhotoCardViewHolder;
import com.instacart.instashopper.v2.batch.postshopping.ISPSReviewChangesActivity;
import com.instacart.instashopper.v2.batch.postshopping.ISPSReviewChangesCardViewHolder;
import com.instacart.instashopper.v2.batch.postshopping.ISPSStagingForCbtActivity;
import com.instacart.instashopper.v2.batch.postshopping.ISPSUnattendedDeliveryCardViewHolder;
import com.instacart.instashopper.v2.batch.postshopping.ISPSWorkflowStateActivityController;
import com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSDeliveringModule;
import com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSMissingBagsAdapter;
import com.instacart.instashopper.v2.batch.view.ISBatchHeaderCell;
import com.instacart.instashopper.v2.batch.view.ISDeliveryStatusView;
import com.instacart.instashopper.v2.view.ISStoreMapView;

import dagger.Module;

/**
 * complete, library and overrides are left at their defaults. Dagger's validation therefore
 * expects every dependency of these classes to be satisfied within this module and its two
 * includes. Nested classes such as ISBatchAcknowledgeAdapter.BatchHeaderViewHolder are listed by
 * their nested name, and ISStoreMapView comes from the shared view package outside batch.
 */
@Module(
        injects = {
                ISAlcoholEmployeeVerificationDialogFragment.class,
                ISBatchAcknowledgeActivity.class,
                ISBatchAcknowledgeAdapter.BatchHeaderViewHolder.class,
                ISBatchesViewFragment.class,
                ISBatchHeaderCell.class,
                ISBatchMapActivity.class,
                ISBatchPickActivity.class,
                ISPSMissingBagsAdapter.ISContactHappinessViewHolder.class,
                ISCustomerInfoActivity.class,
                ISDeliveryStatusView.class,
                ISOrderDeliveryAdapter.class,
                ISOrderItemChangeToFulfillViewHolder.class,
                ISOrderItemChangeViewHolder.class,
                ISOrderItemViewHolder.class,
                ISPSAlcoholCheckCardViewHolder.class,
                ISPSUnattendedDeliveryCardViewHolder.class,
                ISPSBagCheckActivity.class,
                ISPSBagCheckLocationViewHolder.class,
                ISPSBagCheckQRCodeViewHolder.class,
                ISPSBagCheckSingleEntryCardViewHolder.class,
                ISPSBagCheckStateActivityController.class,
                ISPSCardViewHolder.class,
                ISPSCheckoutActivity.class,
                ISPSCompletedActivity.class,
                ISPSCustomerSamplesActivity.class,
                ISPSCustomerSamplesInfoCardViewHolder.class,
                ISPSCustomerSamplesScanCardViewHolder.class,
                ISPSDeliveryRowViewHolder.class,
                ISBatchLocationCheckActivity.class,
                ISPSPaymentCardViewHolder.class,
                ISPSPluLoyaltyCardViewHolder.class,
                ISPSPreventDeliveringStateActivityController.class,
                ISPSReceiptCheckActivity.class,
                ISPSReceiptCheckStateActivityController.class,
                ISPSReceiptScanReceiptCardViewHolder.class,
                ISPSReceiptSingleEntryCardViewHolder.class,
                ISPSReceiptTakePhotoCardViewHolder.class,
                ISPSReviewChangesActivity.class,
                ISPSReviewChangesCardViewHolder.class,
                ISPSStagingForCbtActivity.class,
                ISPSWorkflowStateActivityController.class,
                ISStoreMapView.class,
                ISSwipePaymentManualEntryWarningDialogFragment.class,
                ISSwipePaymentWaitingInfoDialogFragment.class,
                ISWarehouseLocationSelectorActivity.class,
                ISBatchInfoBSActivity.class,
                ISCallController.class
        },
        includes = {
                ISRootModule.class,
                ISPSDeliveringModule.class,
        }
)
public class ISBatchModule {

}
