package com.instacart.instashopper.v2.earnings;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Locale;
import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binder} of fields and a {@code Provider} of instances for the
 * {@code @Inject}-annotated fields or no-arg constructor of
 * {@link com.instacart.instashopper.v2.earnings.ISEarningsDayAdapter}.
 */
public final class ISEarningsDayAdapter$$InjectAdapter extends Binding<ISEarningsDayAdapter>
    implements MembersInjector<ISEarningsDayAdapter>, Provider<ISEarningsDayAdapter> {
  /**
   * Stays null until attach runs, so injectMembers must come after linking.
   */
  private Binding<Locale> mLocale;

  public ISEarningsDayAdapter$$InjectAdapter() {

    // The third argument false marks this as not a singleton, so every get builds a new adapter.
    super("com.instacart.instashopper.v2.earnings.ISEarningsDayAdapter",
        "members/com.instacart.instashopper.v2.earnings.ISEarningsDayAdapter", false,
        ISEarningsDayAdapter.class);
  }

  /**
   * Attach this binding to its {@code {@link Linker} to resolve its
   * dependencies. This method is invoked by a {@code {@link Linker} that
   * is initializing bindings.
   *
   * @param linker
   */
  @Override public void attach(Linker linker) {
    mLocale = (Binding<Locale>) linker.requestBinding("java.util.Locale",
        ISEarningsDayAdapter.class, getClass().getClassLoader());
  }

  /**
   * Returns a collection of any bindings that are required to invoke
   * {@code get}, or the bindings for members that are injected by this
   * {@code binding}. This collection is populated by
   * {@code linker.requestBinding} invocations.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Locale is only a member dependency, because the constructor takes no arguments.
    injectMembersBindings.add(mLocale);
  }

  /**
   * Returns a fully-injected instance of {@code
   * com.instacart.instashopper.v2.earnings.ISEarningsDayAdapter}. This method is
   * invoked to satisfy a {@code {@link dagger.Dagger}. This method can only
   * be called by dagger.
   *
   * @return instance of {@code com.instacart.instashopper.v2.earnings.ISEarningsDayAdapter} with
   * its {@code @Inject} members injected.
   */
  @Override public ISEarningsDayAdapter get() {
    ISEarningsDayAdapter result = new ISEarningsDayAdapter();
    // The constructor already injects itself through ISDaggerUtil, so mLocale is set a second time
    // here from the same binding.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the dependencies of {@code
   * com.instacart.instashopper.v2.earnings.ISEarningsDayAdapter}. This method is
   * invoked to satisfy a {@code
   * members-injection<p>javax.inject.MembersInjector<com.instacart.instashopper.v2.earnings
   * .ISEarningsDayAdapter></code> request. This method can only be called by
   * dagger.
   *
   * @param object An instance of {@code
   * com.instacart.instashopper.v2.earnings.ISEarningsDayAdapter} in which to inject members. Must
   * not be null.
   */
  @Override public void injectMembers(ISEarningsDayAdapter object) {
    object.mLocale = mLocale.get();
  }
}
