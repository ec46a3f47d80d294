/*
 * Creates and member-injects ISMapViewActivity for the dependency graph. attach asks the linker
 * for the ISOrderApi binding and for the members binding of ISBaseHelperActivity, and
 * getDependencies reports both as member-injection dependencies. injectMembers sets mOrderApi and
 * then delegates to the supertype binding, so the base-class fields are filled as well. get builds
 * a new instance and injects it the same way.
 */
package com.instacart.instashopper.v2.help;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ISMapViewActivity$$InjectAdapter extends Binding<ISMapViewActivity> implements Provider<ISMapViewActivity>, MembersInjector<ISMapViewActivity> {
  private Binding<com.instacart.instashopper.v2.api.ISOrderApi> mOrderApi;
  private Binding<com.instacart.instashopper.v2.ISBaseHelperActivity> supertype;

  public ISMapViewActivity$$InjectAdapter() {
    // Registers under both the plain key and the members/ key of the activity class.
    super("com.instacart.instashopper.v2.help.ISMapViewActivity", "members/com.instacart.instashopper.v2.help.ISMapViewActivity", false, ISMapViewActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    mOrderApi = (Binding<com.instacart.instashopper.v2.api.ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISMapViewActivity.class, getClass().getClassLoader());
    supertype = (Binding<com.instacart.instashopper.v2.ISBaseHelperActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseHelperActivity", ISMapViewActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mOrderApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISMapViewActivity get() {
    ISMapViewActivity result = new ISMapViewActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISMapViewActivity object) {
    // attach must have run first; until then both binding fields are null.
    object.mOrderApi = mOrderApi.get();
    supertype.injectMembers(object);
  }

}
