/*
 * Injects the feature service into ISItemInlineReplaceBaseViewHolder. attach resolves its binding
 * by type name, getDependencies registers it as the only members-injection dependency, and
 * injectMembers assigns its instance to mFeatureApi. attach has to run before injectMembers, or
 * the binding is still null.
 */
package com.instacart.instashopper.v2.item.adapter;

import com.instacart.instashopper.v2.experiment.ISFeatureApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Generated class for dependency injection by Dagger
 */
public final class ISItemInlineReplaceBaseViewHolder$$InjectAdapter extends Binding<ISItemInlineReplaceBaseViewHolder> implements MembersInjector<ISItemInlineReplaceBaseViewHolder> {
  private Binding<ISFeatureApi> mFeatureApi;

  public ISItemInlineReplaceBaseViewHolder$$InjectAdapter() {
    // A null provide key means this binding only fills fields of an existing holder; false marks
    // it as not a singleton.
    super(null, "members/com.instacart.instashopper.v2.item.adapter.ISItemInlineReplaceBaseViewHolder", false, ISItemInlineReplaceBaseViewHolder.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mFeatureApi = (Binding<ISFeatureApi>) linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISItemInlineReplaceBaseViewHolder.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mFeatureApi);
  }

  @Override
  public void injectMembers(ISItemInlineReplaceBaseViewHolder object) {
    object.mFeatureApi = mFeatureApi.get();
  }
}
