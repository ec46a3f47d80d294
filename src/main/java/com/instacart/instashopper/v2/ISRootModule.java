/*
 * Declares an empty Dagger module that only groups five other modules into one graph.
 */
package com.instacart.instashopper.v2;

import com.instacart.instashopper.v2.data.ISDataModule;
import com.instacart.instashopper.v2.location.ISLocationModule;
import com.instacart.instashopper.v2.network.ISNetworkModule;
import com.instacart.instashopper.v2.util.ISUtilModule;

import dagger.Module;

/**
 * library = true keeps Dagger from reporting unused bindings from these modules as errors.
 */
@Module(
        includes = {
                ISAppModule.class,
                ISLocationModule.class,
                ISNetworkModule.class,
                ISUtilModule.class,
                ISDataModule.class,
        },
        library = true
)
public class ISRootModule {
}
