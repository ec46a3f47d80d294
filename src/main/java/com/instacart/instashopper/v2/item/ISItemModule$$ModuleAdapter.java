/*
 * Gives the Dagger 1 runtime the description of ISItemModule: which classes the module may
 * member-inject, that it has no static injections, and which modules it includes. newModule
 * creates the module instance that the runtime uses.
 */
package com.instacart.instashopper.v2.item;

import dagger.internal.ModuleAdapter;

public final class ISItemModule$$ModuleAdapter extends ModuleAdapter<ISItemModule> {
  /**
   * Each key is "members/" followed by a class's binary name, so nested classes appear with "$".
   * The entries are sorted by simple class name and list the same 25 classes as the injects of
   * ISItemModule, so a class added there needs a matching key here.
   */
  private static final String[] INJECTS = new String[] {
      "members/com.instacart.instashopper.v2.view.item.ISBadgeTextView",
      "members/com.instacart.instashopper.v2.item.ISBarcodeViewerActivity",
      "members/com.instacart.instashopper.v2.item.ISIncorrectItemActivity",
      "members/com.instacart.instashopper.v2.item.ISItemActivityController",
      "members/com.instacart.instashopper.v2.item.ISItemAdd2Activity",
      "members/com.instacart.instashopper.v2.item.ISItemFlagActivity",
      "members/com.instacart.instashopper.v2.item.ISItemInlineReplaceActivity",
      "members/com.instacart.instashopper.v2.item.ISItemMapActivity",
      "members/com.instacart.instashopper.v2.scan.ISItemMultiScanActivity",
      "members/com.instacart.instashopper.v2.item.ISItemNotFoundActivity",
      "members/com.instacart.instashopper.v2.item.ISItemPickActivity",
      "members/com.instacart.instashopper.v2.item.ISItemPickDetailActivity",
      "members/com.instacart.instashopper.v2.item.ISItemPriceExcessActivity",
      "members/com.instacart.instashopper.v2.item.ISItemSearchActivity",
      "members/com.instacart.instashopper.v2.item.ISItemSearchActivity$FooterViewHolder",
      "members/com.instacart.instashopper.v2.item.ISItemSearchActivity$ItemViewHolder",
      "members/com.instacart.instashopper.v2.item.ISOrderItemChangeActivity",
      "members/com.instacart.instashopper.v2.item.ISOrderItemChangeCheckerApi",
      "members/com.instacart.instashopper.v2.item.ISOrderItemPhotoActivity",
      "members/com.instacart.instashopper.v2.view.item.ISOrderItemRowView",
      "members/com.instacart.instashopper.v2.item.view.ISOrderItemScanView",
      "members/com.instacart.instashopper.v2.orientation.ISOrientationBSActivity",
      "members/com.instacart.instashopper.v2.orientation.ISOrientationFSActivity",
      "members/com.instacart.instashopper.v2.item.ISReplaceReasonActivity",
      "members/com.instacart.instashopper.v2.item.ISViewerActivity",
  };

  /**
   * The array is empty, so no static fields are injected through this module.
   */
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };

  /**
   * These four modules are the same ones ISItemModule includes, so their bindings can satisfy
   * dependencies of the injected classes.
   */
  private static final Class<?>[] INCLUDES = new Class<?>[] {
      com.instacart.instashopper.v2.ISRootModule.class,
      com.instacart.instashopper.v2.batch.ISBatchModule.class,
      com.instacart.instashopper.v2.delivery.ISDeliveryModule.class,
      com.instacart.instashopper.v2.item.adapter.ISItemAdapterModule.class,
  };

  public ISItemModule$$ModuleAdapter() {
    // The arguments after the arrays are overrides=false, complete=true and library=false.
    // Complete means every dependency of the listed classes must be found in this module or its
    // includes.
    super(ISItemModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  /**
   * The module has only its default constructor, so a new instance needs no arguments.
   */
  @Override public ISItemModule newModule() {
    return new ISItemModule();
  }
}
