/*
 * Injects an ISOrderApi into the mOrderService field of ISOrderItemChangeToFulfillViewHolder
 * through Dagger's member-injection binding API. attach looks up the two bindings by string key,
 * and getDependencies reports them to the graph. injectMembers then fills the field and hands the
 * rest to the ISBaseViewHolder member binding, so attach must run before injectMembers.
 */
package com.instacart.instashopper.v2.batch.adapter;

import com.instacart.instashopper.v2.api.ISOrderApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ISOrderItemChangeToFulfillViewHolder$$InjectAdapter extends Binding<ISOrderItemChangeToFulfillViewHolder> implements MembersInjector<ISOrderItemChangeToFulfillViewHolder> {
  private Binding<ISOrderApi> mOrderService;
  private Binding<ISBaseViewHolder> supertype;

  public ISOrderItemChangeToFulfillViewHolder$$InjectAdapter() {
    // The first argument is null and the second is a "members/" key, so this binding is registered
    // only for member injection, not as a provider of new instances; false marks it as not a
    // singleton.
    super(null, "members/com.instacart.instashopper.v2.batch.adapter.ISOrderItemChangeToFulfillViewHolder", false, ISOrderItemChangeToFulfillViewHolder.class);
  }

  @Override
  public void attach(Linker linker) {
    mOrderService = (Binding<ISOrderApi>)linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISOrderItemChangeToFulfillViewHolder.class, getClass().getClassLoader());
    supertype = (Binding<ISBaseViewHolder>)linker.requestBinding("members/com.instacart.instashopper.v2.batch.adapter.ISBaseViewHolder", ISOrderItemChangeToFulfillViewHolder.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mOrderService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ISOrderItemChangeToFulfillViewHolder object) {
    object.mOrderService = mOrderService.get();
    supertype.injectMembers(object);
  }
}
