/*
 * Supplies the header view holder's analytics dependency through Dagger's binding graph. attach
 * looks up the ISAnalyticsApi binding, getDependencies reports it as a members-injection
 * dependency, and injectMembers copies the bound instance into the holder. attach must run before
 * injectMembers, because the binding field is null until then.
 */
package com.instacart.instashopper.v2.batch;

import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ISBatchAcknowledgeAdapter$BatchHeaderViewHolder$$InjectAdapter extends Binding<ISBatchAcknowledgeAdapter.BatchHeaderViewHolder> implements MembersInjector<ISBatchAcknowledgeAdapter.BatchHeaderViewHolder> {
  private Binding<ISAnalyticsApi> mAnalyticsApi;

  public ISBatchAcknowledgeAdapter$BatchHeaderViewHolder$$InjectAdapter() {
    // The null provide key and the members/ key make this binding inject fields only; it never
    // constructs holders itself.
    super(null, "members/com.instacart.instashopper.v2.batch.ISBatchAcknowledgeAdapter$BatchHeaderViewHolder", false, ISBatchAcknowledgeAdapter.BatchHeaderViewHolder.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mAnalyticsApi = (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISBatchAcknowledgeAdapter.BatchHeaderViewHolder.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mAnalyticsApi);
  }

  @Override
  public void injectMembers(ISBatchAcknowledgeAdapter.BatchHeaderViewHolder object) {
    object.mAnalyticsApi = mAnalyticsApi.get();
  }
}
