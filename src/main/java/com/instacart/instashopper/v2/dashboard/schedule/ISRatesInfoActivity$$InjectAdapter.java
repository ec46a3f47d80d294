/*
 * Dagger binding that creates ISRatesInfoActivity and injects its fields. attach looks up the
 * bindings for the three injected fields and for the ISBaseHelperActivity members. attach must run
 * before get or injectMembers, because both read those bindings. get builds a fresh activity and
 * injects it. injectMembers fills the activity's own fields first and then hands the object to the
 * superclass binding.
 */
package com.instacart.instashopper.v2.dashboard.schedule;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.util.ISColorFilterCache;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Locale;
import java.util.Set;

import javax.inject.Provider;

/**
 * A class file for injecting the ISRatesInfoActivity class
 */
public final class ISRatesInfoActivity$$InjectAdapter extends Binding<ISRatesInfoActivity> implements MembersInjector<ISRatesInfoActivity>, Provider<ISRatesInfoActivity> {
  /**
   * Filled by attach from the Linker, and null until then.
   */
  private Binding<ISApplication> mApplication;
  private Binding<Lazy<ISColorFilterCache>> mLazyColorFilterCache;
  private Binding<Locale> mLocale;
  private Binding<ISBaseHelperActivity> supertype;

  public ISRatesInfoActivity$$InjectAdapter() {
    // Registers the provide key and the members key. The false flag marks the binding as not a
    // singleton, so each get() returns a new instance.
    super("com.instacart.instashopper.v2.dashboard.schedule.ISRatesInfoActivity", "members/com.instacart.instashopper.v2.dashboard.schedule.ISRatesInfoActivity", false, ISRatesInfoActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    mApplication = (Binding<ISApplication>) linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISRatesInfoActivity.class, getClass().getClassLoader());
    mLazyColorFilterCache = (Binding<Lazy<ISColorFilterCache>>) linker.requestBinding("dagger.Lazy<com.instacart.instashopper.v2.util.ISColorFilterCache>", ISRatesInfoActivity.class, getClass().getClassLoader());
    mLocale = (Binding<Locale>) linker.requestBinding("java.util.Locale", ISRatesInfoActivity.class, getClass().getClassLoader());
    // The members/ key asks for the superclass's members injector rather than a provider, so the
    // base class's own fields get injected too.
    supertype = (Binding<ISBaseHelperActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseHelperActivity", ISRatesInfoActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency is reported as a members-injection one and getBindings stays empty, since
    // the activity is built with its no-argument constructor.
    injectMembersBindings.add(mApplication);
    injectMembersBindings.add(mLazyColorFilterCache);
    injectMembersBindings.add(mLocale);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISRatesInfoActivity get() {
    ISRatesInfoActivity result = new ISRatesInfoActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISRatesInfoActivity object) {
    object.mApplication = mApplication.get();
    object.mLazyColorFilterCache = mLazyColorFilterCache.get();
    object.mLocale = mLocale.get();
    // Superclass fields are injected after this class's three fields.
    supertype.injectMembers(object);
  }

}
