/*
 * Dagger adapter that builds ISItemPriceExcessActivity instances and fills their injected fields.
 * attach resolves both bindings by key, getDependencies reports them for graph checks, and
 * injectMembers sets mOrderApi before delegating to the superclass adapter. attach must run before
 * get or injectMembers, since both read the fields it sets.
 */
package com.instacart.instashopper.v2.item;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.api.ISOrderApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/** This a generated code by Dagger. */
public final class ISItemPriceExcessActivity$$InjectAdapter extends Binding<ISItemPriceExcessActivity>
      implements MembersInjector<ISItemPriceExcessActivity>, Provider<ISItemPriceExcessActivity> {

  private Binding<ISOrderApi> mOrderApi;

  private Binding<ISBaseHelperActivity> supertype;

  public ISItemPriceExcessActivity$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so every get call constructs a new
    // activity.
    super("com.instacart.instashopper.v2.item.ISItemPriceExcessActivity", "members/com.instacart.instashopper.v2.item.ISItemPriceExcessActivity", false, ISItemPriceExcessActivity.class);
  }

  @Override public void attach(Linker linker) {
    mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISItemPriceExcessActivity.class, getClass().getClassLoader());
    // The members/ key requests only field injection for ISBaseHelperActivity, so its fields are
    // filled on this same object rather than on a newly built one.
    supertype = (Binding<ISBaseHelperActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseHelperActivity", ISItemPriceExcessActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mOrderApi);
    injectMembersBindings.add(supertype);
  }

  @Override public ISItemPriceExcessActivity get() {
    ISItemPriceExcessActivity result = new ISItemPriceExcessActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ISItemPriceExcessActivity object) {
    object.mOrderApi = mOrderApi.get();
    supertype.injectMembers(object);
  }

}
