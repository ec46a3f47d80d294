/*
 * Supplies Dagger with the dependencies of ISEarningsWeekActivity, looked up by string keys.
 * attach must run first: it asks the linker for one binding per injected field plus a members-only
 * binding for the base activity. getDependencies reports those same bindings for graph checks. get
 * and injectMembers then read a value from each binding into the activity's fields, finishing with
 * the base class injection.
 */
package com.instacart.instashopper.v2.earnings;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.util.ISDateUtil;
import com.instacart.library.ILEventBus;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Locale;
import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding} of the dependencies of {@link ISEarningsWeekActivity} and a provider to create a new instance of the
 * {@link ISEarningsWeekActivity}.
 */
public final class ISEarningsWeekActivity$$InjectAdapter extends Binding<ISEarningsWeekActivity>
    implements MembersInjector<ISEarningsWeekActivity>, Provider<ISEarningsWeekActivity> {

  private Binding<Lazy<ISColorFilterCache>> mLazyColorFilterCache;
  private Binding<ISInstacartServer> mShopperApiServer;
  private Binding<ISDateUtil> mDateUtil;
  private Binding<ILEventBus> mBus;
  private Binding<Locale> mLocale;
  private Binding<ISBaseHelperActivity> supertype;

  public ISEarningsWeekActivity$$InjectAdapter() {
    // Registers both the provide key and the members/ key for the activity; NOT_SINGLETON means
    // every get builds a fresh activity.
    super("com.instacart.instashopper.v2.earnings.ISEarningsWeekActivity", "members/com.instacart.instashopper.v2.earnings.ISEarningsWeekActivity", NOT_SINGLETON, ISEarningsWeekActivity.class);
  }

  /**
   * Used internally to link bindings/providers together.
   */
  @Override
  public void attach(Linker linker) {
    mLazyColorFilterCache = (Binding<Lazy<ISColorFilterCache>>) linker.requestBinding("dagger.Lazy<com.instacart.instashopper.v2.util.ISColorFilterCache>", ISEarningsWeekActivity.class, getClass().getClassLoader());
    // The key carries the ServerShopperApi qualifier, so it resolves to the ISInstacartServer
    // bound under that qualifier rather than an unqualified one.
    mShopperApiServer = (Binding<ISInstacartServer>) linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperApi()/com.instacart.instashopper.v2.network.ISInstacartServer", ISEarningsWeekActivity.class, getClass().getClassLoader());
    mDateUtil = (Binding<ISDateUtil>) linker.requestBinding("com.instacart.instashopper.v2.util.ISDateUtil", ISEarningsWeekActivity.class, getClass().getClassLoader());
    mBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISEarningsWeekActivity.class, getClass().getClassLoader());
    mLocale = (Binding<Locale>) linker.requestBinding("java.util.Locale", ISEarningsWeekActivity.class, getClass().getClassLoader());
    // Requested under the members/ key, so it injects the base class's fields into an existing
    // object instead of constructing an ISBaseHelperActivity.
    supertype = (Binding<ISBaseHelperActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseHelperActivity", ISEarningsWeekActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes to injectMembersBindings and none to getBindings, because the activity is
    // built with its no-argument constructor and needs nothing at construction.
    injectMembersBindings.add(mLazyColorFilterCache);
    injectMembersBindings.add(mShopperApiServer);
    injectMembersBindings.add(mDateUtil);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mLocale);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for {@code Provider<ISEarningsWeekActivity>}.
   */
  @Override
  public ISEarningsWeekActivity get() {
    ISEarningsWeekActivity result = new ISEarningsWeekActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code javax.inject.Inject} annotated fields in the given instance, satisfying the
   * contract for {@code MembersInjector<ISEarningsWeekActivity>}.
   */
  @Override
  public void injectMembers(ISEarningsWeekActivity object) {
    // This stores a Lazy wrapper; the color filter cache itself is only obtained when the activity
    // first calls get on it.
    object.mLazyColorFilterCache = mLazyColorFilterCache.get();
    object.mShopperApiServer = mShopperApiServer.get();
    object.mDateUtil = mDateUtil.get();
    object.mBus = mBus.get();
    object.mLocale = mLocale.get();
    // Base class fields are injected after the subclass fields, so both sets are filled before get
    // returns.
    supertype.injectMembers(object);
  }

}
