/*
 * Dagger members-injection binding that fills the event bus field of the order item row view. The
 * linker calls attach first to resolve the event bus binding, getDependencies reports it as a
 * members-injection dependency, and injectMembers then copies the bus into the view. The binding
 * has no provider key and is not a singleton, so it is only used to inject an existing view
 * instance.
 */
package com.instacart.instashopper.v2.view.item;

import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding Binding} implementation which injects the
 * dependencies of {@code com.instacart.instashopper.v2.view.item.ISOrderItemRowView}
 * and supports members injection.
 */
public final class ISOrderItemRowView$$InjectAdapter extends Binding<ISOrderItemRowView> implements MembersInjector<ISOrderItemRowView> {
  private Binding<ILEventBus> mEventBus;

  public ISOrderItemRowView$$InjectAdapter() {
    super(null, "members/com.instacart.instashopper.v2.view.item.ISOrderItemRowView", false, ISOrderItemRowView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mEventBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISOrderItemRowView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mEventBus);
  }

  @Override
  public void injectMembers(ISOrderItemRowView object) {
    // Needs attach to have run first; before that mEventBus is null and this line throws.
    object.mEventBus = mEventBus.get();
  }

}
