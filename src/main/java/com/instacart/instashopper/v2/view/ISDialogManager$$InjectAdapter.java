/*
 * Wires the single @Inject field of ISDialogManager through Dagger's runtime binding graph: attach
 * resolves the ISAnalyticsApi binding, getDependencies reports it, and injectMembers copies its
 * value into the target.
 */
package com.instacart.instashopper.v2.view;

import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for members of {@link com.instacart.instashopper.v2.view.ISDialogManager}
 */
public final class ISDialogManager$$InjectAdapter extends Binding<ISDialogManager> implements MembersInjector<ISDialogManager> {
  private Binding<ISAnalyticsApi> mAnalyticsApi;

  public ISDialogManager$$InjectAdapter() {
    super(null, "members/com.instacart.instashopper.v2.view.ISDialogManager", false, ISDialogManager.class);
  }

  @Override
  public void attach(Linker linker) {
    // Must run before injectMembers, which dereferences this binding.
    mAnalyticsApi = (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISDialogManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listed as a members dependency, since injection happens after construction.
    injectMembersBindings.add(mAnalyticsApi);
  }

  @Override
  public void injectMembers(ISDialogManager object) {
    // Writes the field directly, so it cannot be private in ISDialogManager.
    object.mAnalyticsApi = mAnalyticsApi.get();
  }
}
