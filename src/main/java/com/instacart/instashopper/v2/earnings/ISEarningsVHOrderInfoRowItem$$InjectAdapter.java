/*
 * Lets Dagger fill the Locale field of the order info row holder. attach asks the linker for the
 * Locale binding, getDependencies reports that binding as a members-injection dependency, and
 * injectMembers copies its value into the holder. attach has to run before injectMembers, because
 * mLocale stays null until the linker supplies it.
 */
package com.instacart.instashopper.v2.earnings;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Locale;
import java.util.Set;

/**
 * A {@code Binder} of dependencies and a {@code MembersInjector} of instance fields.
 */
public final class ISEarningsVHOrderInfoRowItem$$InjectAdapter extends Binding<ISEarningsVHOrderInfoRowItem>
                                                            implements MembersInjector<ISEarningsVHOrderInfoRowItem> {
  private Binding<Locale> mLocale;
  public ISEarningsVHOrderInfoRowItem$$InjectAdapter() {
    // The null provide key means this binding only injects into an existing holder and never
    // constructs one.
    super(null, "members/com.instacart.instashopper.v2.earnings.ISEarningsVHOrderInfoRowItem", false, ISEarningsVHOrderInfoRowItem.class);
  }
  @Override
  public void attach(Linker linker) {
    mLocale = (Binding<Locale>) linker.requestBinding("java.util.Locale", ISEarningsVHOrderInfoRowItem.class, getClass().getClassLoader());
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mLocale);
  }
  @Override
  public void injectMembers(ISEarningsVHOrderInfoRowItem object) {
    object.mLocale = mLocale.get();
  }
}
