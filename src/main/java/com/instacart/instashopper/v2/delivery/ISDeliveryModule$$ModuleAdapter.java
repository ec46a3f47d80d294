/*
 * Describes ISDeliveryModule to Dagger 1: the members-injection keys it may serve, its included
 * ISRootModule, and how to create a module instance.
 */
package com.instacart.instashopper.v2.delivery;

import com.instacart.instashopper.v2.ISRootModule;

import dagger.internal.ModuleAdapter;

public final class ISDeliveryModule$$ModuleAdapter extends ModuleAdapter<ISDeliveryModule> {
  /**
   * Each entry is a members/ key for one class in the module's injects list, thirteen in all, in
   * the same order.
   */
  private static final String[] INJECTS = { "members/com.instacart.instashopper.v2.delivery.ISAlcoholAgeCheckActivity", "members/com.instacart.instashopper.v2.delivery.ISAlcoholVerificationFormActivity", "members/com.instacart.instashopper.v2.delivery.view.ISBagGridAdapter", "members/com.instacart.instashopper.v2.delivery.view.ISBagGridLayout", "members/com.instacart.instashopper.v2.delivery.ISBagCheckLocationGridBottomSheetDF", "members/com.instacart.instashopper.v2.delivery.ISCustomerContactActivity", "members/com.instacart.instashopper.v2.delivery.ISCustomerViewItemsActivity", "members/com.instacart.instashopper.v2.delivery.ISDeliveryItemsActivity", "members/com.instacart.instashopper.v2.delivery.ISDeliveryViewItemsActivity", "members/com.instacart.instashopper.v2.delivery.ISMiaActivity", "members/com.instacart.instashopper.v2.delivery.ISShowCheckoutCardsActivity", "members/com.instacart.instashopper.v2.delivery.ISSignatureActivity", "members/com.instacart.instashopper.v2.delivery.ISWarningConfirmationDialogFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { ISRootModule.class };

  public ISDeliveryModule$$ModuleAdapter() {
    // By the ModuleAdapter constructor order, the flags declare that the module does not override
    // other bindings, is complete, and is not a library. No static injections are requested.
    super(ISDeliveryModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public ISDeliveryModule newModule() {
    return new ISDeliveryModule();
  }
}
