/*
 * Lets Dagger inject the referral button holder's event bus, date utility, Locale and analytics
 * API fields. attach requests one binding per field by its key string. getDependencies reports all
 * four as members-injection dependencies, so the object graph can resolve them. injectMembers
 * copies their current values into the holder. Each binding field here stays null until attach has
 * run.
 */
package com.instacart.instashopper.v2.earnings;

import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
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
public final class ISEarningsVHReferrerBtn$$InjectAdapter extends Binding<ISEarningsVHReferrerBtn>
                                                          implements MembersInjector<ISEarningsVHReferrerBtn> {
  private Binding<ILEventBus> mBus;
  private Binding<ISDateUtil> mDateUtil;
  private Binding<Locale> mLocale;
  private Binding<ISAnalyticsApi> mAnalyticsApi;
  public ISEarningsVHReferrerBtn$$InjectAdapter() {
    super(null, "members/com.instacart.instashopper.v2.earnings.ISEarningsVHReferrerBtn", false, ISEarningsVHReferrerBtn.class);
  }
  @Override
  public void attach(Linker linker) {
    // Each key is the type's fully qualified name with no qualifier, so it only matches an
    // unqualified binding of that exact type.
    mBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISEarningsVHReferrerBtn.class, getClass().getClassLoader());
    mDateUtil = (Binding<ISDateUtil>) linker.requestBinding("com.instacart.instashopper.v2.util.ISDateUtil", ISEarningsVHReferrerBtn.class, getClass().getClassLoader());
    mLocale = (Binding<Locale>) linker.requestBinding("java.util.Locale", ISEarningsVHReferrerBtn.class, getClass().getClassLoader());
    mAnalyticsApi = (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISEarningsVHReferrerBtn.class, getClass().getClassLoader());
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mDateUtil);
    injectMembersBindings.add(mLocale);
    injectMembersBindings.add(mAnalyticsApi);
  }
  @Override
  public void injectMembers(ISEarningsVHReferrerBtn object) {
    // Each get() returns the binding's value at the moment of injection, and the four assignments
    // follow the same order as attach.
    object.mBus = mBus.get();
    object.mDateUtil = mDateUtil.get();
    object.mLocale = mLocale.get();
    object.mAnalyticsApi = mAnalyticsApi.get();
  }
}
