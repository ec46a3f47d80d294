package com.instacart.instashopper.v2.earnings;

import com.instacart.instashopper.v2.util.ISDateUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Locale;
import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding<T>} implementation which satisfies JIT (just-in-time)
 * dependencies for types annotated with {@code @Inject}.
 */
public final class ISEarningsWeekAdapter$$InjectAdapter extends Binding<ISEarningsWeekAdapter> implements Provider<ISEarningsWeekAdapter>, MembersInjector<ISEarningsWeekAdapter> {
  private Binding<ISDateUtil> mDateUtil;
  private Binding<Locale> mLocale;

  public ISEarningsWeekAdapter$$InjectAdapter() {
    // The first key provides the adapter and the second injects its members. false marks the
    // binding as not a singleton.
    super("com.instacart.instashopper.v2.earnings.ISEarningsWeekAdapter", "members/com.instacart.instashopper.v2.earnings.ISEarningsWeekAdapter", false, ISEarningsWeekAdapter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Bindings are looked up by fully qualified type name, so these keys must match the field
    // types.
    mDateUtil = (Binding<ISDateUtil>) linker.requestBinding("com.instacart.instashopper.v2.util.ISDateUtil", ISEarningsWeekAdapter.class, getClass().getClassLoader());
    mLocale = (Binding<Locale>) linker.requestBinding("java.util.Locale", ISEarningsWeekAdapter.class, getClass().getClassLoader());
  }

  /**
   * Used internally retrieve information about a provider's dependencies at run time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both dependencies are field injections. The constructor takes none.
    injectMembersBindings.add(mDateUtil);
    injectMembersBindings.add(mLocale);
  }

  @Override
  public ISEarningsWeekAdapter get() {
    // The constructor also calls ISDaggerUtil.inject itself, and injectMembers then sets the
    // fields here.
    ISEarningsWeekAdapter result = new ISEarningsWeekAdapter();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISEarningsWeekAdapter object) {
    // Requires attach to have run first, otherwise the bindings are still null.
    object.mDateUtil = mDateUtil.get();
    object.mLocale = mLocale.get();
  }
}
