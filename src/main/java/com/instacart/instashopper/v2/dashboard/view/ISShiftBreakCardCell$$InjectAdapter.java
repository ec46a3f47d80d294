/*
 * Supplies the application and event-bus dependencies to an ISShiftBreakCardCell through Dagger's
 * linker-based binding API. attach resolves both bindings by their type keys, getDependencies
 * reports them as member-injection dependencies, and injectMembers copies their values into the
 * cell's fields. attach must therefore run before injectMembers.
 */
package com.instacart.instashopper.v2.dashboard.view;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger-generated members injector for ISShiftBreakCardCell
 */
public final class ISShiftBreakCardCell$$InjectAdapter extends Binding<ISShiftBreakCardCell> implements MembersInjector<ISShiftBreakCardCell> {
  private Binding<ISApplication> mApplication;
  private Binding<ILEventBus> mBus;

  public ISShiftBreakCardCell$$InjectAdapter() {
    // The null provide key and the members/ key register this binding only for field injection,
    // and false marks it as not a singleton.
    super(null, "members/com.instacart.instashopper.v2.dashboard.view.ISShiftBreakCardCell", false, ISShiftBreakCardCell.class);
  }

  @Override
  public void attach(Linker linker) {
    mApplication = (Binding<ISApplication>) linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISShiftBreakCardCell.class, getClass().getClassLoader());
    mBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISShiftBreakCardCell.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mApplication);
    injectMembersBindings.add(mBus);
  }

  @Override
  public void injectMembers(ISShiftBreakCardCell object) {
    // get() is called on every injection, so each cell receives whatever instance its binding
    // yields at that moment.
    object.mApplication = mApplication.get();
    object.mBus = mBus.get();
  }
}
