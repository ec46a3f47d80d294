/*
 * Declares a Dagger module that lists the delivering activities, views, view holders and
 * controller, plus two pickup classes and a staging dialog, as injectable, with ISRootModule
 * included alongside.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import com.instacart.instashopper.v2.ISRootModule;
import com.instacart.instashopper.v2.batch.postshopping.delivering.dialog.ISPSStagingAreaDialogFragment;
import com.instacart.instashopper.v2.batch.postshopping.pickup.ISPSStagePickupBatchActivity;
import com.instacart.instashopper.v2.batch.postshopping.pickup.ISPSStagePickupBatchViewHolder;

import dagger.Module;

/**
 * Any class injected from this graph must appear in injects; the generated module adapter mirrors
 * this list as members keys.
 */
@Module(
    includes = ISRootModule.class,
    injects = {
        ISHelperOverlayActivity.class,
        ISPSDeliverOrderActivity.class,
        ISPSDeliverOrderItemsView.class,
        ISPSDeliveryInstructionsView.class,
        ISPSDeliveryListActivity.class,
        ISPSDeliveryListViewHolder.class,

        ISPSDeliveryScanBagsActivity.class,
        ISPSDeliveryScanBagsController.class,

        ISPSFindBagsActivity.class,
        ISPSFindBagsPendingViewHolder.class,
        ISPSFindBagsViewHolder.class,

        ISPSForceMarkBagActivity.class,

        ISPSMissingBagsActivity.class,

        ISPSStagePickupBatchActivity.class,
        ISPSStagePickupBatchViewHolder.class,
        ISPSStagingAreaDialogFragment.class
    }
)
public class ISPSDeliveringModule {
}
