/*
 * Lets Dagger inject the earnings row holder's event bus, date utility and Locale. attach asks the
 * linker for the three bindings by type name, getDependencies lists them as members-injection
 * dependencies, and injectMembers assigns their values to the holder. attach must come before
 * injectMembers, or the bindings are still null.
 */
package com.instacart.instashopper.v2.earnings;

import com.instacart.instashopper.v2.util.ISDateUtil;
import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Locale;
import java.util.Set;

/**
 * A {@code Binder} of dependencies and a {@code MembersInjector} of instance fields.
 */
public final class ISEarningsVHRowItem$$InjectAdapter extends Binding<ISEarningsVHRowItem>
                                                      implements MembersInjector<ISEarningsVHRowItem> {
  private Binding<ILEventBus> mBus;
  private Binding<ISDateUtil> mDateUtil;
  private Binding<Locale> mLocale;
  public ISEarningsVHRowItem$$InjectAdapter() {
    // With no provide key, this adapter only fills fields of a holder already built by that
    // holder's own factory methods.
    super(null, "members/com.instacart.instashopper.v2.earnings.ISEarningsVHRowItem", false, ISEarningsVHRowItem.class);
  }
  @Override
  public void attach(Linker linker) {
    mBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISEarningsVHRowItem.class, getClass().getClassLoader());
    mDateUtil = (Binding<ISDateUtil>) linker.requestBinding("com.instacart.instashopper.v2.util.ISDateUtil", ISEarningsVHRowItem.class, getClass().getClassLoader());
    mLocale = (Binding<Locale>) linker.requestBinding("java.util.Locale", ISEarningsVHRowItem.class, getClass().getClassLoader());
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mDateUtil);
    injectMembersBindings.add(mLocale);
  }
  @Override
  public void injectMembers(ISEarningsVHRowItem object) {
    // The holder's constructor reads mLocale right after calling ISDaggerUtil.inject(this), so it
    // depends on these assignments having been made by then.
    object.mBus = mBus.get();
    object.mDateUtil = mDateUtil.get();
    object.mLocale = mLocale.get();
  }
}
