/*
 * Supplies ISFeatureApi as one shared instance to the Dagger 1 graph, relying on ISApiModule and
 * other modules for its dependencies.
 */
package com.instacart.instashopper.v2.experiment;

import com.instacart.instashopper.v2.GooglePlayServices;
import com.instacart.instashopper.v2.ISEnvironment;
import com.instacart.instashopper.v2.api.ISApiModule;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.help.ISDemoModeApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(library = true,
    complete = false,
    includes = ISApiModule.class)
public class ISFeatureModule {
  @Provides
  @Singleton
  public ISFeatureApi provideFeatureApi(ISDbApi dbApi, ISEnvironment environment,
                                        ISDemoModeApi demoModeApi, @GooglePlayServices boolean isGooglePlayServicesEnabled) {
    // The constructor takes the Play Services flag third and the demo mode API fourth, unlike this
    // method's parameters.
    return new ISFeatureApi(dbApi, environment, isGooglePlayServicesEnabled, demoModeApi);
  }
}
