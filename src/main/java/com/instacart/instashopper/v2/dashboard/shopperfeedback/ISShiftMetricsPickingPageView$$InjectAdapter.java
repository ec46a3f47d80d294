package com.instacart.instashopper.v2.dashboard.shopperfeedback;

import com.instacart.instashopper.v2.api.ISDbApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A Dagger Binding capable of injecting fields and method arguments of type {@code com.instacart.instashopper.v2.dashboard.shopperfeedback.ISShiftMetricsPickingPageView}.
 * Note that this ignores any constructor and provides no construction ("new") semantics.
 */
public final class ISShiftMetricsPickingPageView$$InjectAdapter extends Binding<ISShiftMetricsPickingPageView> implements MembersInjector<ISShiftMetricsPickingPageView> {
  /**
   * ISDbApi is the only injected field of this view.
   */
  private Binding<ISDbApi> mDbApi;

  public ISShiftMetricsPickingPageView$$InjectAdapter() {
    // The provide key is null, so this binding can only inject an existing view and never creates
    // one.
    super(null, "members/com.instacart.instashopper.v2.dashboard.shopperfeedback.ISShiftMetricsPickingPageView", false, ISShiftMetricsPickingPageView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The view class is passed as the requester so a missing ISDbApi binding can be reported
    // against it.
    mDbApi = (Binding<ISDbApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISDbApi", ISShiftMetricsPickingPageView.class, getClass().getClassLoader());
  }

  /**
   * Used internally to collect dependencies for bindings/providers
   * according to their dependency graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // This is a field-only dependency, so it goes into injectMembersBindings.
    injectMembersBindings.add(mDbApi);
  }

  @Override
  public void injectMembers(ISShiftMetricsPickingPageView object) {
    // There is no supertype binding here, so no LinearLayout fields are injected.
    object.mDbApi = mDbApi.get();
  }

}
