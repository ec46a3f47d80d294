/*
 * Injects the event bus into ISItemInlineReplaceCustomItemViewHolder. attach resolves its binding
 * by type name, getDependencies registers it as the only members-injection dependency, and
 * injectMembers assigns its instance to mEventBus. attach has to run before injectMembers, or the
 * binding is still null.
 */
package com.instacart.instashopper.v2.item.adapter;

import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Generated class for dependency injection by Dagger
 */
public final class ISItemInlineReplaceCustomItemViewHolder$$InjectAdapter extends Binding<ISItemInlineReplaceCustomItemViewHolder> implements MembersInjector<ISItemInlineReplaceCustomItemViewHolder> {
  private Binding<ILEventBus> mEventBus;

  public ISItemInlineReplaceCustomItemViewHolder$$InjectAdapter() {
    // A null provide key means this binding only fills fields of an existing holder; false marks
    // it as not a singleton.
    super(null, "members/com.instacart.instashopper.v2.item.adapter.ISItemInlineReplaceCustomItemViewHolder", false, ISItemInlineReplaceCustomItemViewHolder.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mEventBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISItemInlineReplaceCustomItemViewHolder.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mEventBus);
  }

  @Override
  public void injectMembers(ISItemInlineReplaceCustomItemViewHolder object) {
    object.mEventBus = mEventBus.get();
  }
}
