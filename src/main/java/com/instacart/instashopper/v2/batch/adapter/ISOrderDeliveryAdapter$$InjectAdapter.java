package com.instacart.instashopper.v2.batch.adapter;

import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code javax.inject.Provider} implementation for {@code
 * com.instacart.instashopper.v2.batch.adapter.ISOrderDeliveryAdapter}.
 */
public final class ISOrderDeliveryAdapter$$InjectAdapter extends Binding<ISOrderDeliveryAdapter>
    implements MembersInjector<ISOrderDeliveryAdapter> {
  private Binding<ISAnalyticsApi> mAnalyticsApi;

  public ISOrderDeliveryAdapter$$InjectAdapter() {
    // Members-only binding keyed by "members/" plus the class name; no provider key is given
    // because this class only injects fields.
    super(null, "members/com.instacart.instashopper.v2.batch.adapter.ISOrderDeliveryAdapter", false, ISOrderDeliveryAdapter.class);
  }

  /**
   * Used internally to link bindings/providers together.
   */
  @Override
  public void attach(Linker linker) {
    // Looked up by fully qualified type name, so renaming or moving ISAnalyticsApi requires
    // changing this key.
    mAnalyticsApi = (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISOrderDeliveryAdapter.class, getClass().getClassLoader());
  }

  /**
   * Used internally to retrieve dependencies of members.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mAnalyticsApi);
  }

  /**
   * Used internally to inject members on a provided instance.
   */
  @Override
  public void injectMembers(ISOrderDeliveryAdapter object) {
    // attach must have run first, or mAnalyticsApi is still null here.
    object.mAnalyticsApi = mAnalyticsApi.get();
  }
}
