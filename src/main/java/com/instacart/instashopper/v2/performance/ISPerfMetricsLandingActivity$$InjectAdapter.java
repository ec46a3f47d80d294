/*
 * Supplies ISPerfMetricsLandingActivity instances and fills their injected fields. attach runs
 * first and looks up bindings for the server, the orientation repository and the ISBaseActivity
 * members. get and injectMembers then read from those bindings, so both need attach to have run.
 */
package com.instacart.instashopper.v2.performance;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ISPerfMetricsLandingActivity$$InjectAdapter extends Binding<ISPerfMetricsLandingActivity> implements Provider<ISPerfMetricsLandingActivity>, MembersInjector<ISPerfMetricsLandingActivity> {
  private Binding<ISInstacartServer> mShopperApiServer;
  private Binding<ISOrientationCompletedRepoApi> orientationCompletedRepoApi;
  private Binding<ISBaseActivity> supertype;

  public ISPerfMetricsLandingActivity$$InjectAdapter() {
    // The first key serves get() and the "members/" key serves injectMembers; false marks the
    // binding as not a singleton, so each get() builds a new activity.
    super("com.instacart.instashopper.v2.performance.ISPerfMetricsLandingActivity", "members/com.instacart.instashopper.v2.performance.ISPerfMetricsLandingActivity", false, ISPerfMetricsLandingActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The "@...ServerShopperApi()/" prefix makes this a qualified key, so it matches the
    // @ServerShopperApi annotation on the field.
    mShopperApiServer = (Binding<ISInstacartServer>) linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperApi()/com.instacart.instashopper.v2.network.ISInstacartServer", ISPerfMetricsLandingActivity.class, getClass().getClassLoader());
    orientationCompletedRepoApi = (Binding<ISOrientationCompletedRepoApi>) linker.requestBinding("com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi", ISPerfMetricsLandingActivity.class, getClass().getClassLoader());
    // The false, true flags let ISBaseActivity resolve even if it declares no injected members
    // itself.
    supertype = (Binding<ISBaseActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseActivity", ISPerfMetricsLandingActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into injectMembersBindings and none into getBindings, because the activity is
    // built with its no-argument constructor.
    injectMembersBindings.add(mShopperApiServer);
    injectMembersBindings.add(orientationCompletedRepoApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISPerfMetricsLandingActivity get() {
    ISPerfMetricsLandingActivity result = new ISPerfMetricsLandingActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISPerfMetricsLandingActivity object) {
    object.mShopperApiServer = mShopperApiServer.get();
    object.orientationCompletedRepoApi = orientationCompletedRepoApi.get();
    supertype.injectMembers(object);
  }

}
