/*
 * Provides the Dagger members-injection binding for ISOrderItemScanView. attach resolves the
 * ISOrderApi binding by its key and must run before injectMembers. getDependencies reports that
 * binding. injectMembers then writes its value into the view's package-visible mOrderApi field.
 */
package com.instacart.instashopper.v2.item.view;

import com.instacart.instashopper.v2.api.ISOrderApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ISOrderItemScanView$$InjectAdapter extends Binding<ISOrderItemScanView> implements MembersInjector<ISOrderItemScanView> {
  private Binding<ISOrderApi> mOrderApi;

  public ISOrderItemScanView$$InjectAdapter() {
    // Passes no provide key and false for singleton. The class argument is the type the binding
    // injects.
    super(null, "members/com.instacart.instashopper.v2.item.view.ISOrderItemScanView", false, ISOrderItemScanView.class);
  }

  @Override
  public void attach(Linker linker) {
    mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISOrderItemScanView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mOrderApi);
  }

  @Override
  public void injectMembers(ISOrderItemScanView object) {
    object.mOrderApi = mOrderApi.get();
  }

}
