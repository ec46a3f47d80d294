/*
 * Injects ISDeliveryViewItemsActivity. attach looks up the order API binding and the members
 * binding of ISBaseHelperActivity, and it must run before get or injectMembers, which would
 * otherwise dereference null bindings. Both bindings are reported as members-injection
 * dependencies only, since the activity's constructor takes no arguments. injectMembers sets
 * mOrderApi first and then hands the same object to the superclass binding for its inherited
 * fields.
 */
package com.instacart.instashopper.v2.delivery;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.api.ISOrderApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ISDeliveryViewItemsActivity$$InjectAdapter extends Binding<ISDeliveryViewItemsActivity>
    implements MembersInjector<ISDeliveryViewItemsActivity>, Provider<ISDeliveryViewItemsActivity> {
  private Binding<ISOrderApi> mOrderApi;
  private Binding<ISBaseHelperActivity> supertype;

  public ISDeliveryViewItemsActivity$$InjectAdapter() {
    // NOT_SINGLETON means every get call returns a new activity instance.
    super("com.instacart.instashopper.v2.delivery.ISDeliveryViewItemsActivity", "members/com.instacart.instashopper.v2.delivery.ISDeliveryViewItemsActivity", NOT_SINGLETON, ISDeliveryViewItemsActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISDeliveryViewItemsActivity.class, getClass().getClassLoader());
    supertype = (Binding<ISBaseHelperActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseHelperActivity", ISDeliveryViewItemsActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mOrderApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISDeliveryViewItemsActivity get() {
    ISDeliveryViewItemsActivity result = new ISDeliveryViewItemsActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISDeliveryViewItemsActivity object) {
    object.mOrderApi = mOrderApi.get();
    supertype.injectMembers(object);
  }

}
