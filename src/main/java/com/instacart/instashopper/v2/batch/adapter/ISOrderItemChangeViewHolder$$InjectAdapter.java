/*
 * Supplies the mOrderApi field of ISOrderItemChangeViewHolder from the object graph by member
 * injection. attach resolves the ISOrderApi binding and the ISBaseViewHolder member binding by
 * key. getDependencies lists both as member-injection dependencies. injectMembers needs attach to
 * have run, and it sets mOrderApi before passing the object to the superclass binding.
 */
package com.instacart.instashopper.v2.batch.adapter;

import com.instacart.instashopper.v2.api.ISOrderApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ISOrderItemChangeViewHolder$$InjectAdapter extends Binding<ISOrderItemChangeViewHolder> implements MembersInjector<ISOrderItemChangeViewHolder> {
  private Binding<ISOrderApi> mOrderApi;
  private Binding<ISBaseViewHolder> supertype;

  public ISOrderItemChangeViewHolder$$InjectAdapter() {
    super(null, "members/com.instacart.instashopper.v2.batch.adapter.ISOrderItemChangeViewHolder", false, ISOrderItemChangeViewHolder.class);
  }

  @Override
  public void attach(Linker linker) {
    mOrderApi = (Binding<ISOrderApi>)linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISOrderItemChangeViewHolder.class, getClass().getClassLoader());
    supertype = (Binding<ISBaseViewHolder>)linker.requestBinding("members/com.instacart.instashopper.v2.batch.adapter.ISBaseViewHolder", ISOrderItemChangeViewHolder.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mOrderApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ISOrderItemChangeViewHolder object) {
    object.mOrderApi = mOrderApi.get();
    // Passing the object to the superclass binding lets injected fields declared in
    // ISBaseViewHolder be filled as well.
    supertype.injectMembers(object);
  }
}
