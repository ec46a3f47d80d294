/*
 * Supplies the event bus to the injected field of ISPSStagePickupBatchViewHolder through Dagger's
 * runtime graph. attach resolves the ILEventBus binding through the linker. getDependencies
 * reports that binding as a members-injection dependency, so the graph links it before use.
 * injectMembers then copies the bound instance into the holder, which only works once attach has
 * run.
 */
package com.instacart.instashopper.v2.batch.postshopping.pickup;

import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@code members/com.instacart.instashopper.v2.batch.postshopping.pickup.ISPSStagePickupBatchViewHolder}
 */
public final class ISPSStagePickupBatchViewHolder$$InjectAdapter extends Binding<ISPSStagePickupBatchViewHolder> implements MembersInjector<ISPSStagePickupBatchViewHolder> {
  private Binding<ILEventBus> mEventBus;

  public ISPSStagePickupBatchViewHolder$$InjectAdapter() {
    // The null provide key and the false singleton flag make this a members-only binding: it fills
    // fields of an existing holder and never constructs one.
    super(null, "members/com.instacart.instashopper.v2.batch.postshopping.pickup.ISPSStagePickupBatchViewHolder", false, ISPSStagePickupBatchViewHolder.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mEventBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISPSStagePickupBatchViewHolder.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mEventBus);
  }

  @Override
  public void injectMembers(ISPSStagePickupBatchViewHolder object) {
    object.mEventBus = mEventBus.get();
  }
}
