/*
 * Fills the event-bus field of an existing FooterViewHolder. The provide key is null, so this
 * binding only injects members and never constructs a holder. attach must resolve ILEventBus
 * before injectMembers reads it.
 */
package com.instacart.instashopper.v2.item;

import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ISItemSearchActivity$FooterViewHolder$$InjectAdapter extends Binding<ISItemSearchActivity.FooterViewHolder> implements MembersInjector<ISItemSearchActivity.FooterViewHolder> {
  private Binding<ILEventBus> mEventBus;

  public ISItemSearchActivity$FooterViewHolder$$InjectAdapter() {
    // A null first key means the holder can only be injected, never provided.
    super(null, "members/com.instacart.instashopper.v2.item.ISItemSearchActivity$FooterViewHolder", false, ISItemSearchActivity.FooterViewHolder.class);
  }

  @Override
  public void attach(Linker linker) {
    mEventBus = (Binding<ILEventBus>)linker.requestBinding("com.instacart.library.ILEventBus", ISItemSearchActivity.FooterViewHolder.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mEventBus);
  }

  @Override
  public void injectMembers(ISItemSearchActivity.FooterViewHolder object) {
    object.mEventBus = mEventBus.get();
  }

}
