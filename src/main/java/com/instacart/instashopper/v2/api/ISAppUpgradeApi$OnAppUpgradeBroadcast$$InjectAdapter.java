package com.instacart.instashopper.v2.api;

import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code javax.inject.Provider}-based implementation of
 * {@code com.instacart.instashopper.v2.api.ISAppUpgradeApi$OnAppUpgradeBroadcast}.
 */
public final class ISAppUpgradeApi$OnAppUpgradeBroadcast$$InjectAdapter extends Binding<ISAppUpgradeApi.OnAppUpgradeBroadcast> implements MembersInjector<ISAppUpgradeApi.OnAppUpgradeBroadcast>, Provider<ISAppUpgradeApi.OnAppUpgradeBroadcast> {
  private Binding<ILEventBus> mEventBus;

  public ISAppUpgradeApi$OnAppUpgradeBroadcast$$InjectAdapter() {
    super("com.instacart.instashopper.v2.api.ISAppUpgradeApi$OnAppUpgradeBroadcast", "members/com.instacart.instashopper.v2.api.ISAppUpgradeApi$OnAppUpgradeBroadcast", false, ISAppUpgradeApi.OnAppUpgradeBroadcast.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")  // Unavoidable given the Binding<T> API.
  @Override
  public void attach(Linker linker) {
    mEventBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISAppUpgradeApi.OnAppUpgradeBroadcast.class, getClass().getClassLoader());
  }

  /**
   * Adds the bindings needed for member injection of
   * {@code com.instacart.instashopper.v2.api.ISAppUpgradeApi$OnAppUpgradeBroadcast} to
   * {@code injectMembersBindings}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mEventBus);
  }

  @Override
  public ISAppUpgradeApi.OnAppUpgradeBroadcast get() {
    ISAppUpgradeApi.OnAppUpgradeBroadcast result = new ISAppUpgradeApi.OnAppUpgradeBroadcast();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISAppUpgradeApi.OnAppUpgradeBroadcast object) {
    object.mEventBus = mEventBus.get();
  }

}
