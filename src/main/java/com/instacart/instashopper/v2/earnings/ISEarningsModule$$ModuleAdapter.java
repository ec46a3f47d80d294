/*
 * Runtime companion to ISEarningsModule that hands Dagger the module's settings as plain data.
 * These are the members-injection keys of the ten classes it may inject, no static injections, and
 * ISRootModule as an included module. newModule supplies the module instance Dagger reads bindings
 * from.
 */
package com.instacart.instashopper.v2.earnings;

import com.instacart.instashopper.v2.ISRootModule;

import dagger.internal.ModuleAdapter;

/**
 * A manager for a specific module's bindings.
 */
public final class ISEarningsModule$$ModuleAdapter extends ModuleAdapter<ISEarningsModule> {
  private static final String[] INJECTS = { "members/com.instacart.instashopper.v2.earnings.ISEarningsDayActivity", "members/com.instacart.instashopper.v2.earnings.ISEarningsDayAdapter", "members/com.instacart.instashopper.v2.earnings.ISEarningsLandingActivity", "members/com.instacart.instashopper.v2.earnings.ISEarningsLandingAdapter", "members/com.instacart.instashopper.v2.earnings.ISEarningsVHDayBtn", "members/com.instacart.instashopper.v2.earnings.ISEarningsVHReferrerBtn", "members/com.instacart.instashopper.v2.earnings.ISEarningsVHRowItem", "members/com.instacart.instashopper.v2.earnings.ISEarningsVHOrderInfoRowItem", "members/com.instacart.instashopper.v2.earnings.ISEarningsWeekActivity", "members/com.instacart.instashopper.v2.earnings.ISEarningsWeekAdapter", };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = {
      ISRootModule.class,
  };

  public ISEarningsModule$$ModuleAdapter() {
    // This is not an override module. Complete set to true requires every dependency of the listed
    // classes to be met by this module together with what it includes.
    super(ISEarningsModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, /*complete*/ true, /*library*/ false);
  }

  @Override
  public ISEarningsModule newModule() {
    return new ISEarningsModule();
  }
}
