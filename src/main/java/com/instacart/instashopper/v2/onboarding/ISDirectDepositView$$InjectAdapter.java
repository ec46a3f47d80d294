package com.instacart.instashopper.v2.onboarding;

import com.instacart.instashopper.v2.network.ISServerRequestApi;
import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the {@code @Inject} fields of {@link ISDirectDepositView}.
 */
public final class ISDirectDepositView$$InjectAdapter
        extends Binding<ISDirectDepositView> implements MembersInjector<ISDirectDepositView> {
  private Binding<ILEventBus> mEventBus;
  private Binding<ISServerRequestApi> mServerRequestApi;

  public ISDirectDepositView$$InjectAdapter() {
    // A members-only binding: no provide key and not a singleton; the view is created by
    // inflation, not by this binding.
    super(null, "members/com.instacart.instashopper.v2.onboarding.ISDirectDepositView", false, ISDirectDepositView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // The key strings are fully qualified type names and must match the keys the two dependencies
    // are bound under.
    mEventBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISDirectDepositView.class, getClass().getClassLoader());
    mServerRequestApi = (Binding<ISServerRequestApi>) linker.requestBinding("com.instacart.instashopper.v2.network.ISServerRequestApi", ISDirectDepositView.class, getClass().getClassLoader());
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
   @Override
  public void injectMembers(ISDirectDepositView object) {
    // Fields are assigned directly, so they must stay non-private and in this package.
    object.mEventBus = mEventBus.get();
    object.mServerRequestApi = mServerRequestApi.get();
  }

  /**
   * Appends the binding's dependencies to the given set.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Dependencies are listed only as members bindings, since this adapter never constructs the
    // view.
    injectMembersBindings.add(mEventBus);
    injectMembersBindings.add(mServerRequestApi);
  }
}
