/*
 * Injects the three @Inject fields of ISTimerView for Dagger's object graph. attach looks up one
 * binding per field type by its class-name key, and getDependencies reports them as
 * members-injection dependencies. injectMembers copies each binding's value into the matching view
 * field, so attach must run before injectMembers or the bindings are still null.
 */
package com.instacart.instashopper.v2.view;

import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing a members injection method.
 *
 * @see com.instacart.instashopper.v2.view.ISTimerView
 */
public final class ISTimerView$$InjectAdapter extends Binding<ISTimerView> implements MembersInjector<ISTimerView> {
  private Binding<ISAnalyticsApi> mAnalyticsApi;
  private Binding<ISFeatureApi> mFeatureApi;
  private Binding<ISOrderApi> mOrderApi;

  public ISTimerView$$InjectAdapter() {
    // The key carries the members/ prefix and no provide key is passed, so this binding serves
    // members injection rather than providing ISTimerView instances.
    super(null, "members/com.instacart.instashopper.v2.view.ISTimerView", NOT_SINGLETON, ISTimerView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Each key is a fully qualified class name that must match the type of the corresponding view
    // field, with ISTimerView.class passed as the requiring class.
    mAnalyticsApi = (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISTimerView.class, getClass().getClassLoader());
    mFeatureApi = (Binding<ISFeatureApi>) linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISTimerView.class, getClass().getClassLoader());
    mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISTimerView.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's transitive dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three bindings go into the members-injection set, and the provision set is left
    // untouched.
    injectMembersBindings.add(mAnalyticsApi);
    injectMembersBindings.add(mFeatureApi);
    injectMembersBindings.add(mOrderApi);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(ISTimerView object) {
    // Each get() is read at injection time, so every injected view receives whatever instance the
    // linked binding returns at that moment.
    object.mAnalyticsApi = mAnalyticsApi.get();
    object.mFeatureApi = mFeatureApi.get();
    object.mOrderApi = mOrderApi.get();
  }

}
