/*
 * Connects the delivery list view holder to the dependency graph. attach looks up the event bus
 * binding by its key, getDependencies reports it as a members-injection dependency, and
 * injectMembers writes the bound value into the holder's field. attach has to run before
 * injectMembers, because mEventBus stays null until then.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A Dagger injector for com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSDeliveryListViewHolder.
 * <p>
 * Note: This class was generated. Please do not directly edit.
 */
public final class ISPSDeliveryListViewHolder$$InjectAdapter extends Binding<ISPSDeliveryListViewHolder> implements MembersInjector<ISPSDeliveryListViewHolder> {
  private Binding<ILEventBus> mEventBus;

  public ISPSDeliveryListViewHolder$$InjectAdapter() {
    // A null provide key alongside a "members/" key means this binding only fills fields of an
    // existing holder and never constructs one.
    super(null, "members/com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSDeliveryListViewHolder", false, ISPSDeliveryListViewHolder.class);
  }

  @Override
  public void attach(Linker linker) {
    mEventBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISPSDeliveryListViewHolder.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mEventBus);
  }

  @Override
  public void injectMembers(ISPSDeliveryListViewHolder object) {
    // The binding is asked for the bus on each call.
    object.mEventBus = mEventBus.get();
  }
}
