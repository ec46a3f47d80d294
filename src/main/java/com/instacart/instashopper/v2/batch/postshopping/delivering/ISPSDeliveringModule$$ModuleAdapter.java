/*
 * Supplies Dagger at run time with the description of ISPSDeliveringModule: the members keys it
 * may inject, its static injections and its included modules, plus a factory for the module
 * instance.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import com.instacart.instashopper.v2.ISRootModule;

import dagger.internal.ModuleAdapter;

/**
 * Describes the injected classes and included modules of ISPSDeliveringModule.
 */
public final class ISPSDeliveringModule$$ModuleAdapter extends ModuleAdapter<ISPSDeliveringModule> {
  /**
   * Sixteen members keys, one per class in the module's injects list; each must match the members
   * key that class's inject adapter registers, as ISPSDeliverOrderItemsView$$InjectAdapter does.
   */
  private static final String[] INJECTS = { "members/com.instacart.instashopper.v2.batch.postshopping.delivering.ISHelperOverlayActivity", "members/com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSDeliverOrderActivity", "members/com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSDeliverOrderItemsView", "members/com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSDeliveryInstructionsView", "members/com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSDeliveryListActivity", "members/com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSDeliveryListViewHolder", "members/com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSDeliveryScanBagsActivity", "members/com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSDeliveryScanBagsController", "members/com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSFindBagsActivity", "members/com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSFindBagsPendingViewHolder", "members/com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSFindBagsViewHolder", "members/com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSForceMarkBagActivity", "members/com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSMissingBagsActivity", "members/com.instacart.instashopper.v2.batch.postshopping.pickup.ISPSStagePickupBatchActivity", "members/com.instacart.instashopper.v2.batch.postshopping.pickup.ISPSStagePickupBatchViewHolder", "members/com.instacart.instashopper.v2.batch.postshopping.delivering.dialog.ISPSStagingAreaDialogFragment" };
  /**
   * Empty, so this module requests no static field injection.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  /**
   * Matches the annotation's includes, so ISRootModule is loaded together with this module.
   */
  private static final Class<?>[] INCLUDES = { ISRootModule.class };

  public ISPSDeliveringModule$$ModuleAdapter() {
    super(ISPSDeliveringModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public ISPSDeliveringModule newModule() {
    // The module class has an empty body, so the new instance contributes no provider methods.
    return new ISPSDeliveringModule();
  }
}
