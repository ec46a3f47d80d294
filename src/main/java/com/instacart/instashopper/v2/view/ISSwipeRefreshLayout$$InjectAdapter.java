package com.instacart.instashopper.v2.view;

import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing a members injection method.
 *
 * @see com.instacart.instashopper.v2.view.ISSwipeRefreshLayout
 */
public final class ISSwipeRefreshLayout$$InjectAdapter extends Binding<ISSwipeRefreshLayout> implements MembersInjector<ISSwipeRefreshLayout> {
  /**
   * Null until attach() runs, so linking must come before injectMembers.
   */
  private Binding<ISAnalyticsApi> mAnalyticsApi;

  public ISSwipeRefreshLayout$$InjectAdapter() {
    // No provide key is given. Inflation creates the view, and this binding only fills its fields
    // afterwards.
    super(null, "members/com.instacart.instashopper.v2.view.ISSwipeRefreshLayout", NOT_SINGLETON, ISSwipeRefreshLayout.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // The key has to match the fully qualified ISAnalyticsApi type, or the dependency cannot be
    // resolved.
    mAnalyticsApi = (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISSwipeRefreshLayout.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's transitive dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mAnalyticsApi);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(ISSwipeRefreshLayout object) {
    object.mAnalyticsApi = mAnalyticsApi.get();
  }

}
