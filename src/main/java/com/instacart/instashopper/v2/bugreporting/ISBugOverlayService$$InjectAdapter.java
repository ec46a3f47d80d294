/*
 * Builds ISBugOverlayService instances and fills their event-bus field through Dagger. attach
 * resolves the ILEventBus binding, getDependencies reports it as a members dependency, and get
 * constructs a service with its no-argument constructor and then injects it. Both get and
 * injectMembers need attach to have run first.
 */
package com.instacart.instashopper.v2.bugreporting;

import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Provides {@code ISBugOverlayService} instances and injects their fields.
 */
public final class ISBugOverlayService$$InjectAdapter extends Binding<ISBugOverlayService> implements MembersInjector<ISBugOverlayService>, Provider<ISBugOverlayService> {
  private Binding<ILEventBus> mEventBus;

  public ISBugOverlayService$$InjectAdapter() {
    // Unlike the overlay's adapter, this one has a provide key as well as a members key, so it can
    // create instances and not only inject existing ones.
    super("com.instacart.instashopper.v2.bugreporting.ISBugOverlayService", "members/com.instacart.instashopper.v2.bugreporting.ISBugOverlayService", false, ISBugOverlayService.class);
  }

  @Override public void attach(Linker linker) {
    mEventBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISBugOverlayService.class,
        getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mEventBus);
  }

  @Override public ISBugOverlayService get() {
    // The constructor leaves mEventBus unset, and it is filled just after creation.
    ISBugOverlayService result = new ISBugOverlayService();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ISBugOverlayService object) {
    object.mEventBus = mEventBus.get();
  }
}
