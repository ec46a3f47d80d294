/*
 * Supplies ISOrderItemViewHolder's injected members. attach requests the bindings for the order
 * API and for the superclass's members, and getDependencies reports both as members-injection
 * dependencies. injectMembers sets mOrderService and then runs the superclass injection. attach
 * must run before injectMembers, since both binding fields stay null until then.
 */
package com.instacart.instashopper.v2.batch.adapter;

import com.instacart.instashopper.v2.api.ISOrderApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} inject adapter for ISOrderItemViewHolder.
 **/
public final class ISOrderItemViewHolder$$InjectAdapter
  extends Binding<ISOrderItemViewHolder>
  implements MembersInjector<ISOrderItemViewHolder> {
  private Binding<ISOrderApi> mOrderService;
  private Binding<ISBaseViewHolder> supertype;

  public ISOrderItemViewHolder$$InjectAdapter() {
      super(null, "members/com.instacart.instashopper.v2.batch.adapter.ISOrderItemViewHolder", false, ISOrderItemViewHolder.class);
     }

    @Override
  public void attach(Linker linker) {
    mOrderService = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISOrderItemViewHolder.class, getClass().getClassLoader());
    // The trailing false and true ask for the supertype binding without requiring it to have
    // injections, and as a library binding.
    supertype = (Binding<ISBaseViewHolder>) linker.requestBinding("members/com.instacart.instashopper.v2.batch.adapter.ISBaseViewHolder", ISOrderItemViewHolder.class, getClass().getClassLoader(), false, true);
  }

    @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mOrderService);
    injectMembersBindings.add(supertype);
  }

    @Override
  public void injectMembers(ISOrderItemViewHolder object) {
    object.mOrderService = mOrderService.get();
    supertype.injectMembers(object);
  }
}
