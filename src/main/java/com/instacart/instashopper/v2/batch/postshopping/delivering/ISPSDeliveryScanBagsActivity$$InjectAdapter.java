/*
 * Lets the dependency graph both construct and inject the bag scanning activity. attach looks up
 * the orientation repository binding by key and a members binding for ISBaseScanActivity, and
 * getDependencies reports both. injectMembers sets this class's own field, then hands the same
 * object to the supertype binding so the base class's injected fields are filled too. get builds
 * an instance with the no-argument constructor and injects it, which works only after attach has
 * run.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi;
import com.instacart.instashopper.v2.scan.ISBaseScanActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger injector for com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSDeliveryScanBagsActivity.
 * <p>
 * Note: This class was generated. Please do not directly edit.
 */
public final class ISPSDeliveryScanBagsActivity$$InjectAdapter extends Binding<ISPSDeliveryScanBagsActivity> implements MembersInjector<ISPSDeliveryScanBagsActivity>, Provider<ISPSDeliveryScanBagsActivity> {
  private Binding<ISOrientationCompletedRepoApi> orientationCompletedRepoApi;
  private Binding<ISBaseScanActivity> supertype;

  public ISPSDeliveryScanBagsActivity$$InjectAdapter() {
    // Unlike the view holder's adapter, a provide key is given, so the activity can be requested
    // directly as well as injected.
    super("com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSDeliveryScanBagsActivity", "members/com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSDeliveryScanBagsActivity", false, ISPSDeliveryScanBagsActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    orientationCompletedRepoApi = (Binding<ISOrientationCompletedRepoApi>) linker.requestBinding("com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi", ISPSDeliveryScanBagsActivity.class, getClass().getClassLoader());
    // The "members/" key selects the binding that injects fields declared on the base scan
    // activity.
    supertype = (Binding<ISBaseScanActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.scan.ISBaseScanActivity", ISPSDeliveryScanBagsActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(orientationCompletedRepoApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISPSDeliveryScanBagsActivity get() {
    ISPSDeliveryScanBagsActivity result = new ISPSDeliveryScanBagsActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISPSDeliveryScanBagsActivity object) {
    // The activity's own field is set first, then the base class's fields through the supertype
    // binding.
    object.orientationCompletedRepoApi = orientationCompletedRepoApi.get();
    supertype.injectMembers(object);
  }
}
