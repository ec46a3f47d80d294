/*
 * Fills the event bus field of ISShiftMetricsTipPageView through Dagger members injection. attach
 * asks the linker for the ILEventBus binding, and getDependencies reports it as a
 * members-injection dependency. injectMembers then copies its instance into the view's
 * package-visible field, so attach has to run before injectMembers.
 */
package com.instacart.instashopper.v2.dashboard.shopperfeedback;

import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ISShiftMetricsTipPageView$$InjectAdapter extends Binding<ISShiftMetricsTipPageView> implements MembersInjector<ISShiftMetricsTipPageView> {
  private Binding<ILEventBus> mEventBus;

  public ISShiftMetricsTipPageView$$InjectAdapter() {
    // A null provide key and a false singleton flag mean this binding only injects members and
    // never constructs the view.
    super(null, "members/com.instacart.instashopper.v2.dashboard.shopperfeedback.ISShiftMetricsTipPageView", false, ISShiftMetricsTipPageView.class);
  }

  @Override public void attach(Linker linker) {
    mEventBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISShiftMetricsTipPageView.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mEventBus);
  }

  @Override public void injectMembers(ISShiftMetricsTipPageView object) {
    object.mEventBus = mEventBus.get();
  }

}
