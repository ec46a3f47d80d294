package com.instacart.instashopper.v2.model;

import com.instacart.instashopper.v2.ISRootModule;

import dagger.internal.ModuleAdapter;

/**
 * Registers ISModelModule with Dagger. It lists the two presenter classes that get member
 * injection, includes ISRootModule, and declares no static injections. newModule builds the module
 * instance.
 */
public final class ISModelModule$$ModuleAdapter extends ModuleAdapter<ISModelModule> {
  private static final String[] INJECTS = {
    "members/com.instacart.instashopper.v2.model.ISBatchPresenter",
    "members/com.instacart.instashopper.v2.model.ISOrderDeliveryPresenter",
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
    ISRootModule.class,
  };

  public ISModelModule$$ModuleAdapter() {
    // Passes overrides false, complete true and library false, following Dagger's ModuleAdapter
    // argument order.
    super(ISModelModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public ISModelModule newModule() {
    return new ISModelModule();
  }
}
