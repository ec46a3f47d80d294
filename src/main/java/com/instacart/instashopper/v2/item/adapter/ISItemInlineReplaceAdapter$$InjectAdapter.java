/*
 * Wires ISItemInlineReplaceAdapter's three injected fields into Dagger's object graph. attach
 * looks up bindings for the order, analytics and feature services by their fully qualified type
 * names. getDependencies reports those three as members-injection dependencies so the graph can
 * link them. injectMembers then copies each binding's instance into the adapter's package-private
 * fields. attach has to run before injectMembers, because the binding fields stay null until it
 * does.
 */
package com.instacart.instashopper.v2.item.adapter;

import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Generated class for dependency injection by Dagger
 */
public final class ISItemInlineReplaceAdapter$$InjectAdapter extends Binding<ISItemInlineReplaceAdapter> implements MembersInjector<ISItemInlineReplaceAdapter> {
  private Binding<ISOrderApi> mOrderApi;
  private Binding<ISAnalyticsApi> mAnalyticsApi;
  private Binding<ISFeatureApi> mFeatureApi;

  public ISItemInlineReplaceAdapter$$InjectAdapter() {
    // The null provide key and the "members/" key mean this binding only fills fields of an
    // existing adapter and never constructs one; false marks it as not a singleton.
    super(null, "members/com.instacart.instashopper.v2.item.adapter.ISItemInlineReplaceAdapter", false, ISItemInlineReplaceAdapter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each request names the adapter as the requester and passes this class's loader so the linker
    // can load the named type.
    mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISItemInlineReplaceAdapter.class, getClass().getClassLoader());
    mAnalyticsApi = (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISItemInlineReplaceAdapter.class, getClass().getClassLoader());
    mFeatureApi = (Binding<ISFeatureApi>) linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISItemInlineReplaceAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only injectMembersBindings is filled; getBindings stays untouched because nothing is
    // injected through a constructor.
    injectMembersBindings.add(mOrderApi);
    injectMembersBindings.add(mAnalyticsApi);
    injectMembersBindings.add(mFeatureApi);
  }

  @Override
  public void injectMembers(ISItemInlineReplaceAdapter object) {
    object.mOrderApi = mOrderApi.get();
    object.mAnalyticsApi = mAnalyticsApi.get();
    object.mFeatureApi = mFeatureApi.get();
  }
}
