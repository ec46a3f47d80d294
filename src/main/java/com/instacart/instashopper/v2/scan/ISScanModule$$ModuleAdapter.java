/*
 * Wires ISScanModule into Dagger 1 through its ModuleAdapter. INJECTS lists "members/" keys for
 * the same nine classes named in the module's injects, INCLUDES pulls in ISRootModule, and
 * newModule supplies a fresh module instance. There are no static injections.
 */
package com.instacart.instashopper.v2.scan;

import com.instacart.instashopper.v2.ISRootModule;

import dagger.internal.ModuleAdapter;

public final class ISScanModule$$ModuleAdapter extends ModuleAdapter<ISScanModule> {
  /**
   * This list must stay in step with the injects array in ISScanModule, or injecting an omitted
   * class fails.
   */
  private static final String[] INJECTS = { "members/com.instacart.instashopper.v2.scan.ISItemMultiScanController", "members/com.instacart.instashopper.v2.scan.ISItemScanActivity", "members/com.instacart.instashopper.v2.scan.ISItemScanController", "members/com.instacart.instashopper.v2.scan.ISBaseScanController", "members/com.instacart.instashopper.v2.scan.ISBaseScanActivity", "members/com.instacart.instashopper.v2.scan.ISLicenseScanActivity", "members/com.instacart.instashopper.v2.scan.ISReceiptScanActivity", "members/com.instacart.instashopper.v2.scan.ISReceiptScanController", "members/com.instacart.instashopper.v2.scan.ISReceiptIdValidator", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { ISRootModule.class, };

  public ISScanModule$$ModuleAdapter() {
    // The three booleans are, in order: overrides off, complete on and library off.
    super(ISScanModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public ISScanModule newModule() {
    return new ISScanModule();
  }
}
