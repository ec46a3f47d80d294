package com.instacart.instashopper.v2.api;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code javax.inject.Provider}-based implementation of
 * {@code com.instacart.instashopper.v2.api.ISAppUpgradeApi}.
 */
public final class ISAppUpgradeApi$$InjectAdapter extends Binding<ISAppUpgradeApi> implements MembersInjector<ISAppUpgradeApi>, Provider<ISAppUpgradeApi> {
  private Binding<ISApplication> mApplication;
  private Binding<ILEventBus> mBus;

  public ISAppUpgradeApi$$InjectAdapter() {
    super("com.instacart.instashopper.v2.api.ISAppUpgradeApi", "members/com.instacart.instashopper.v2.api.ISAppUpgradeApi", false, ISAppUpgradeApi.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")  // Unavoidable given the Binding<T> API.
  @Override
  public void attach(Linker linker) {
    mApplication = (Binding<ISApplication>) linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISAppUpgradeApi.class, getClass().getClassLoader());
    mBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISAppUpgradeApi.class, getClass().getClassLoader());
  }

  /**
   * Adds the bindings needed for member injection of
   * {@code com.instacart.instashopper.v2.api.ISAppUpgradeApi} to {@code injectMembersBindings}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mApplication);
    injectMembersBindings.add(mBus);
  }

  @Override
  public ISAppUpgradeApi get() {
    ISAppUpgradeApi result = new ISAppUpgradeApi();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISAppUpgradeApi object) {
    object.mApplication = mApplication.get();
    object.mBus = mBus.get();
  }

}
