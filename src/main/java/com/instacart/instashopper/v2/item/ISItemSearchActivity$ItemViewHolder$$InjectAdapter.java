/*
 * Fills the event-bus field of an existing ItemViewHolder. The provide key is null, so this
 * binding only injects members and never constructs a holder. attach must resolve ILEventBus
 * before injectMembers reads it.
 */
package com.instacart.instashopper.v2.item;

import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ISItemSearchActivity$ItemViewHolder$$InjectAdapter extends Binding<ISItemSearchActivity.ItemViewHolder> implements MembersInjector<ISItemSearchActivity.ItemViewHolder> {
  private Binding<ILEventBus> mEventBus;

  public ISItemSearchActivity$ItemViewHolder$$InjectAdapter() {
    // A null first key means the holder can only be injected, never provided.
    super(null, "members/com.instacart.instashopper.v2.item.ISItemSearchActivity$ItemViewHolder", false, ISItemSearchActivity.ItemViewHolder.class);
  }

  @Override
  public void attach(Linker linker) {
    mEventBus = (Binding<ILEventBus>)linker.requestBinding("com.instacart.library.ILEventBus", ISItemSearchActivity.ItemViewHolder.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mEventBus);
  }

  @Override
  public void injectMembers(ISItemSearchActivity.ItemViewHolder object) {
    object.mEventBus = mEventBus.get();
  }

}
