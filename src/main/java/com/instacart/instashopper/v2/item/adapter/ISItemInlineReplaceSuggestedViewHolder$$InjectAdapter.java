/*
 * Injects two fields into the suggested-replacement view holder for Dagger 1. attach asks the
 * linker for an event-bus binding, a feature-api binding and the members binding of the base view
 * holder. getDependencies reports those three so the graph can check them. injectMembers then
 * reads each binding and fills the holder. attach must run before injectMembers, because the three
 * binding fields stay null until it does.
 */
package com.instacart.instashopper.v2.item.adapter;

import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger 1 members injection adapter.
 */
public final class ISItemInlineReplaceSuggestedViewHolder$$InjectAdapter extends Binding<ISItemInlineReplaceSuggestedViewHolder>
    implements MembersInjector<ISItemInlineReplaceSuggestedViewHolder> {
  private Binding<ILEventBus> mEventBus;
  private Binding<ISFeatureApi> mFeatureApi;
  private Binding<ISItemInlineReplaceBaseViewHolder> supertype;

  public ISItemInlineReplaceSuggestedViewHolder$$InjectAdapter() {
    // A null provide key means this binding can only fill fields of an existing instance and never
    // constructs one; false marks it as not a singleton.
    super(null,
          "members/com.instacart.instashopper.v2.item.adapter.ISItemInlineReplaceSuggestedViewHolder",
          false, ISItemInlineReplaceSuggestedViewHolder.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mEventBus = (Binding<ILEventBus>) linker.requestBinding(
        "com.instacart.library.ILEventBus", ISItemInlineReplaceSuggestedViewHolder.class,
          getClass().getClassLoader());
    mFeatureApi = (Binding<ISFeatureApi>) linker.requestBinding(
        "com.instacart.instashopper.v2.experiment.ISFeatureApi",
        ISItemInlineReplaceSuggestedViewHolder.class, getClass().getClassLoader());
    // The false argument lets the base holder resolve even when it declares no injected fields of
    // its own.
    supertype = (Binding<ISItemInlineReplaceBaseViewHolder>) linker.requestBinding(
        "members/com.instacart.instashopper.v2.item.adapter.ISItemInlineReplaceBaseViewHolder",
          ISItemInlineReplaceSuggestedViewHolder.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mEventBus);
    injectMembersBindings.add(mFeatureApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ISItemInlineReplaceSuggestedViewHolder object) {
    object.mEventBus = mEventBus.get();
    object.mFeatureApi = mFeatureApi.get();
    // The base-class fields are filled only after this class's own two.
    supertype.injectMembers(object);
  }
}
