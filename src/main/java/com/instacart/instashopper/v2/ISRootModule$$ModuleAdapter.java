package com.instacart.instashopper.v2;

import com.instacart.instashopper.v2.data.ISDataModule;
import com.instacart.instashopper.v2.location.ISLocationModule;
import com.instacart.instashopper.v2.network.ISNetworkModule;
import com.instacart.instashopper.v2.util.ISUtilModule;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of the module in module com.instacart.instashopper.v2.ISRootModule.
 *
 * Modules list their valid entry points in the {@code injects} field of their
 * {@link Module @Module} annotations. {@link InjectAdapter} is responsible for
 * making sure {@code @Inject} fields/constructors are injectable.
 */
public final class ISRootModule$$ModuleAdapter extends ModuleAdapter<ISRootModule> {
  /**
   * This is empty because the module declares no entry points of its own.
   */
  private static final String[] INJECTS = {
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
      ISAppModule.class,
      ISLocationModule.class,
      ISNetworkModule.class,
      ISUtilModule.class,
      ISDataModule.class
  };

  public ISRootModule$$ModuleAdapter() {
    // complete=true requires every dependency to be bound within this module or its includes;
    // library=true matches the annotation.
    super(ISRootModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES /*includes*/,
        true /*complete*/,
        true /*library*/
    );
  }

  @Override public ISRootModule newModule() {
    return new ISRootModule();
  }
}
