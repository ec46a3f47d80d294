/*
 * Fills the ISAnalyticsApi field of a message card cell from the object graph. attach asks the
 * linker for the analytics binding and keeps it, getDependencies reports it as a members-injection
 * dependency, and injectMembers writes its current value into the cell.
 */
package com.instacart.instashopper.v2.dashboard.view;

import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger members injector for {@link ISMessageCardCell}.
 */
public final class ISMessageCardCell$$InjectAdapter extends Binding<ISMessageCardCell> implements MembersInjector<ISMessageCardCell> {
  private Binding<ISAnalyticsApi> mAnalyticsApi;

  public ISMessageCardCell$$InjectAdapter() {
    super(null, "members/com.instacart.instashopper.v2.dashboard.view.ISMessageCardCell", false, ISMessageCardCell.class);
  }

  @Override
  public void attach(Linker linker) {
    mAnalyticsApi = (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISMessageCardCell.class, ISMessageCardCell$$InjectAdapter.class.getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mAnalyticsApi);
  }

  /**
   * Depends on attach having run first; before that the binding field is null and this throws
   * NullPointerException.
   */
  @Override
  public void injectMembers(ISMessageCardCell object) {
    object.mAnalyticsApi = mAnalyticsApi.get();
  }
}
