/*
 * Supplies the three injected fields of ISPSDeliveryInstructionsView through Dagger's binding API.
 * In attach the linker resolves one binding per dependency by its key string, getDependencies
 * reports the three as members-injection dependencies, and injectMembers copies each binding's
 * current value into a view. attach must run before injectMembers, because the binding fields stay
 * null until then.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi;
import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger binding that injects the {@code @Inject} fields of {@link ISPSDeliveryInstructionsView}.
 */
public final class ISPSDeliveryInstructionsView$$InjectAdapter extends Binding<ISPSDeliveryInstructionsView> implements MembersInjector<ISPSDeliveryInstructionsView> {
  private Binding<ILEventBus> mEventBus;
  private Binding<ISOrientationCompletedRepoApi> mOrientationCompletedRepoApi;
  private Binding<ISAnalyticsApi> mAnalyticsApi;

  public ISPSDeliveryInstructionsView$$InjectAdapter() {
    // The null provide key means this binding can only inject into a view that already exists and
    // never constructs one; the members/ key is how the linker finds it.
    super(null, "members/com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSDeliveryInstructionsView", false, ISPSDeliveryInstructionsView.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key is a fully qualified class name, and the view is passed as the type that requires
    // the dependency.
    mEventBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISPSDeliveryInstructionsView.class, getClass().getClassLoader());
    mOrientationCompletedRepoApi = (Binding<ISOrientationCompletedRepoApi>) linker.requestBinding("com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi", ISPSDeliveryInstructionsView.class, getClass().getClassLoader());
    mAnalyticsApi = (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISPSDeliveryInstructionsView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into injectMembersBindings rather than getBindings because they fill fields,
    // not constructor arguments.
    injectMembersBindings.add(mEventBus);
    injectMembersBindings.add(mOrientationCompletedRepoApi);
    injectMembersBindings.add(mAnalyticsApi);
  }

  @Override
  public void injectMembers(ISPSDeliveryInstructionsView object) {
    object.mEventBus = mEventBus.get();
    object.mOrientationCompletedRepoApi = mOrientationCompletedRepoApi.get();
    object.mAnalyticsApi = mAnalyticsApi.get();
  }

}
