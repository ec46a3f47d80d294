/*
 * Fills the event-bus field of an ISBugOverlay through Dagger. attach asks the linker for the
 * ILEventBus binding, getDependencies reports it as a members dependency, and injectMembers copies
 * its current value into the view. attach must run before injectMembers, because until then the
 * binding field is null.
 */
package com.instacart.instashopper.v2.bugreporting;

import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the fields of {@code ISBugOverlay}.
 */
public final class ISBugOverlay$$InjectAdapter extends Binding<ISBugOverlay> implements MembersInjector<ISBugOverlay> {
  private Binding<ILEventBus> mEventBus;

  public ISBugOverlay$$InjectAdapter() {
    // A null provide key with only a members key means this binding injects fields of an existing
    // view and never constructs one.
    super(null, "members/com.instacart.instashopper.v2.bugreporting.ISBugOverlay", false, ISBugOverlay.class);
  }

  @Override public void attach(Linker linker) {
    mEventBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISBugOverlay.class,
        getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mEventBus);
  }

  @Override public void injectMembers(ISBugOverlay object) {
    object.mEventBus = mEventBus.get();
  }
}
