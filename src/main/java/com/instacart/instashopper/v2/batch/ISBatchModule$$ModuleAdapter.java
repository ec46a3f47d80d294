/*
 * Mirrors ISBatchModule's @Module annotation for Dagger 1. It supplies Dagger with the injection
 * keys, the static-injection classes, the included modules and the module flags, and it creates
 * the module instance. Dagger reads these arrays here, so they must stay in step with the
 * annotation on ISBatchModule. A class added to the annotation's injects but not to INJECTS is not
 * known to this adapter.
 */
package com.instacart.instashopper.v2.batch;

import com.instacart.instashopper.v2.ISRootModule;
import com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSDeliveringModule;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Module}s in the dependency tree of {@link ISBatchModule}.
 */
public final class ISBatchModule$$ModuleAdapter extends ModuleAdapter<ISBatchModule> {
  /**
   * Each entry is a Dagger members-injection key: the "members/" prefix followed by the class's
   * binary name, with $ separating a nested class from its owner, as in
   * ISBatchAcknowledgeAdapter$BatchHeaderViewHolder. The order follows the injects list in
   * ISBatchModule.
   */
  private static final String[] INJECTS = { "members/com.instacart.instashopper.v2.batch.ISAlcoholEmployeeVerificationDialogFragment", "members/com.instacart.instashopper.v2.batch.ISBatchAcknowledgeActivity", "members/com.instacart.instashopper.v2.batch.ISBatchAcknowledgeAdapter$BatchHeaderViewHolder", "members/com.instacart.instashopper.v2.batch.ISBatchesViewFragment", "members/com.instacart.instashopper.v2.batch.view.ISBatchHeaderCell", "members/com.instacart.instashopper.v2.batch.ISBatchMapActivity", "members/com.instacart.instashopper.v2.batch.ISBatchPickActivity", "members/com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSMissingBagsAdapter$ISContactHappinessViewHolder", "members/com.instacart.instashopper.v2.batch.ISCustomerInfoActivity", "members/com.instacart.instashopper.v2.batch.view.ISDeliveryStatusView", "members/com.instacart.instashopper.v2.batch.adapter.ISOrderDeliveryAdapter", "members/com.instacart.instashopper.v2.batch.adapter.ISOrderItemChangeToFulfillViewHolder", "members/com.instacart.instashopper.v2.batch.adapter.ISOrderItemChangeViewHolder", "members/com.instacart.instashopper.v2.batch.adapter.ISOrderItemViewHolder", "members/com.instacart.instashopper.v2.batch.postshopping.ISPSAlcoholCheckCardViewHolder", "members/com.instacart.instashopper.v2.batch.postshopping.ISPSUnattendedDeliveryCardViewHolder", "members/com.instacart.instashopper.v2.batch.postshopping.ISPSBagCheckActivity", "members/com.instacart.instashopper.v2.batch.postshopping.ISPSBagCheckLocationViewHolder", "members/com.instacart.instashopper.v2.batch.postshopping.ISPSBagCheckQRCodeViewHolder", "members/com.instacart.instashopper.v2.batch.postshopping.ISPSBagCheckSingleEntryCardViewHolder", "members/com.instacart.instashopper.v2.batch.postshopping.ISPSBagCheckStateActivityController", "members/com.instacart.instashopper.v2.batch.postshopping.ISPSCardViewHolder", "members/com.instacart.instashopper.v2.batch.postshopping.ISPSCheckoutActivity", "members/com.instacart.instashopper.v2.batch.postshopping.ISPSCompletedActivity", "members/com.instacart.instashopper.v2.batch.postshopping.ISPSCustomerSamplesActivity", "members/com.instacart.instashopper.v2.batch.postshopping.ISPSCustomerSamplesInfoCardViewHolder", "members/com.instacart.instashopper.v2.batch.postshopping.ISPSCustomerSamplesScanCardViewHolder", "members/com.instacart.instashopper.v2.batch.postshopping.ISPSDeliveryRowViewHolder", "members/com.instacart.instashopper.v2.batch.ISBatchLocationCheckActivity", "members/com.instacart.instashopper.v2.batch.postshopping.ISPSPaymentCardViewHolder", "members/com.instacart.instashopper.v2.batch.postshopping.ISPSPluLoyaltyCardViewHolder", "members/com.instacart.instashopper.v2.batch.postshopping.ISPSPreventDeliveringStateActivityController", "members/com.instacart.instashopper.v2.batch.postshopping.ISPSReceiptCheckActivity", "members/com.instacart.instashopper.v2.batch.postshopping.ISPSReceiptCheckStateActivityController", "members/com.instacart.instashopper.v2.batch.postshopping.ISPSReceiptScanReceiptCardViewHolder", "members/com.instacart.instashopper.v2.batch.postshopping.ISPSReceiptSingleEntryCardViewHolder", "members/com.instacart.instashopper.v2.batch.postshopping.ISPSReceiptTakePhotoCardViewHolder", "members/com.instacart.instashopper.v2.batch.postshopping.ISPSReviewChangesActivity", "members/com.instacart.instashopper.v2.batch.postshopping.ISPSReviewChangesCardViewHolder", "members/com.instacart.instashopper.v2.batch.postshopping.ISPSStagingForCbtActivity", "members/com.instacart.instashopper.v2.batch.postshopping.ISPSWorkflowStateActivityController", "members/com.instacart.instashopper.v2.view.ISStoreMapView", "members/com.instacart.instashopper.v2.batch.ISSwipePaymentManualEntryWarningDialogFragment", "members/com.instacart.instashopper.v2.batch.ISSwipePaymentWaitingInfoDialogFragment", "members/com.instacart.instashopper.v2.batch.ISWarehouseLocationSelectorActivity", "members/com.instacart.instashopper.v2.batch.ISBatchInfoBSActivity", "members/com.instacart.instashopper.v2.batch.ISCallController", };
  /**
   * This is empty because the module declares no staticInjections, so no static fields are filled
   * through it.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * These match the includes of ISBatchModule. Their bindings are what satisfy the dependencies of
   * the classes in INJECTS.
   */
  private static final Class<?>[] INCLUDES = { ISRootModule.class, ISPSDeliveringModule.class, };

  public ISBatchModule$$ModuleAdapter() {
    // The booleans are, in order, overrides false, complete true and library false. These are the
    // @Module defaults, since ISBatchModule sets none of them.
    super(ISBatchModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override 
  public ISBatchModule newModule() {
    // ISBatchModule has no fields and no @Provides methods, so a fresh instance carries nothing
    // beyond its type.
    return new ISBatchModule();
  }
}
