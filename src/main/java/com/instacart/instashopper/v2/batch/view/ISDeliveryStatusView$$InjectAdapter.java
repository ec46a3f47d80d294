/*
 * Injects ISFontApi into ISDeliveryStatusView. attach asks the linker for the ISFontApi binding,
 * getDependencies reports it among the members-injection dependencies, and injectMembers assigns
 * the resolved instance to the view's field. attach must precede injectMembers, since the binding
 * stays null until then.
 */
package com.instacart.instashopper.v2.batch.view;

import com.instacart.instashopper.v2.util.ISFontApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@code members/com.instacart.instashopper.v2.batch.view.ISDeliveryStatusView}
 */
public final class ISDeliveryStatusView$$InjectAdapter extends Binding<ISDeliveryStatusView> implements MembersInjector<ISDeliveryStatusView> {
  private Binding<ISFontApi> mFontApi;

  public ISDeliveryStatusView$$InjectAdapter() {
    super(null, "members/com.instacart.instashopper.v2.batch.view.ISDeliveryStatusView", false, ISDeliveryStatusView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mFontApi = (Binding<ISFontApi>) linker.requestBinding("com.instacart.instashopper.v2.util.ISFontApi", ISDeliveryStatusView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mFontApi);
  }

  @Override
  public void injectMembers(ISDeliveryStatusView object) {
    object.mFontApi = mFontApi.get();
  }
}
