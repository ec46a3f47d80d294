/*
 * Lets Dagger fill an ISCalloutCardCell's mAnalyticsApi field in the order attach,
 * getDependencies, injectMembers: the linker resolves the ISAnalyticsApi binding, which is
 * reported as a members-injection dependency and whose value is then copied into the cell.
 */
package com.instacart.instashopper.v2.dashboard.view;

import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<ISCalloutCardCell>} implementation which satisfies
 * Dagger's infrastructure requirements including injecting fields.
 */
public final class ISCalloutCardCell$$InjectAdapter extends Binding<ISCalloutCardCell> implements MembersInjector<ISCalloutCardCell> {
  private Binding<ISAnalyticsApi> mAnalyticsApi;

  public ISCalloutCardCell$$InjectAdapter() {
    // The null provide key means this binding only injects fields and never creates the cell;
    // false means it is not a singleton.
    super(null, "members/com.instacart.instashopper.v2.dashboard.view.ISCalloutCardCell", false, com.instacart.instashopper.v2.dashboard.view.ISCalloutCardCell.class);
  }

  @Override
  public void attach(Linker linker) {
    mAnalyticsApi = (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISCalloutCardCell.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mAnalyticsApi);
  }

  @Override
  public void injectMembers(ISCalloutCardCell object) {
    object.mAnalyticsApi = mAnalyticsApi.get();
  }

}
