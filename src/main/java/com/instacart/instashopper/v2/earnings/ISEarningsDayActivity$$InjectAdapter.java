package com.instacart.instashopper.v2.earnings;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.util.ISDateUtil;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Locale;
import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding<ISEarningsDayActivity>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated fields:
 * <ul>
 * <li>{@link ISEarningsDayActivity#mLazyColorFilterCache mLazyColorFilterCache}</li>
 * <li>{@link ISEarningsDayActivity#mShopperApiServer mShopperApiServer}</li>
 * <li>{@link ISEarningsDayActivity#mDateUtil mDateUtil}</li>
 * <li>{@link ISEarningsDayActivity#mLocale mLocale}</li>
 * </ul>
 * </li>
 * <li>Injecting the supertype's dependencies using {@link dagger.MembersInjector
 * MembersInjector&lt;ISBaseHelperActivity&gt;}.</li>
 * </ul>
 *
 * @see javax.inject.Provider
 */
public final class ISEarningsDayActivity$$InjectAdapter extends Binding<ISEarningsDayActivity> implements MembersInjector<ISEarningsDayActivity>, Provider<ISEarningsDayActivity> {
  private Binding<Lazy<ISColorFilterCache>> mLazyColorFilterCache;
  private Binding<ISInstacartServer> mShopperApiServer;
  private Binding<ISDateUtil> mDateUtil;
  private Binding<Locale> mLocale;
  private Binding<ISBaseHelperActivity> supertype;

  /**
   * Creates a new binding to {@link ISEarningsDayActivity}, injecting its
   * dependencies using the default constructor.
   * Also provides a method for injecting members in the class' parent type.
   */
  public ISEarningsDayActivity$$InjectAdapter() {
    // The provide key and the members key must match the keys other bindings request. false marks
    // it as not a singleton, so every get() builds a new activity.
    super("com.instacart.instashopper.v2.earnings.ISEarningsDayActivity", "members/com.instacart.instashopper.v2.earnings.ISEarningsDayActivity", false, ISEarningsDayActivity.class);
  }

  /**
   * Links this adapter with the runtime Dagger instance.
   * Resolves the undefined dependency bindings and wires the dependency graph for each injectable
   * member and constructor parameter.
   */
  @Override
  public void attach(Linker linker) {
    mLazyColorFilterCache = (Binding<Lazy<ISColorFilterCache>>) linker.requestBinding("dagger.Lazy<com.instacart.instashopper.v2.util.ISColorFilterCache>", ISEarningsDayActivity.class, getClass().getClassLoader());
    // The key carries the ServerShopperApi qualifier, which must match exactly or a different
    // server binding would be linked.
    mShopperApiServer = (Binding<ISInstacartServer>) linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperApi()/com.instacart.instashopper.v2.network.ISInstacartServer", ISEarningsDayActivity.class, getClass().getClassLoader());
    mDateUtil = (Binding<ISDateUtil>) linker.requestBinding("com.instacart.instashopper.v2.util.ISDateUtil", ISEarningsDayActivity.class, getClass().getClassLoader());
    mLocale = (Binding<Locale>) linker.requestBinding("java.util.Locale", ISEarningsDayActivity.class, getClass().getClassLoader());
    // The supertype is requested by its members key, so only its field injection is reused and it
    // is never constructed.
    supertype = (Binding<ISBaseHelperActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseHelperActivity", ISEarningsDayActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns the binding's dependencies.
   * Adds this binding's direct dependencies to the provided set.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes in the members set because all of them are field injections. The default
    // constructor needs none.
    injectMembersBindings.add(mLazyColorFilterCache);
    injectMembersBindings.add(mShopperApiServer);
    injectMembersBindings.add(mDateUtil);
    injectMembersBindings.add(mLocale);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of {@link ISEarningsDayActivity}.
   * Injects all the fields of the returned instance before returning.
   */
  @Override
  public ISEarningsDayActivity get() {
    ISEarningsDayActivity result = new ISEarningsDayActivity();
    // The instance comes from the no-argument constructor and is then field-injected before it is
    // returned.
    injectMembers(result);
    return result;
  }

  /**
   * Injects this binding's required dependencies into the provided instance.
   */
  @Override
  public void injectMembers(ISEarningsDayActivity object) {
    object.mLazyColorFilterCache = mLazyColorFilterCache.get();
    object.mShopperApiServer = mShopperApiServer.get();
    object.mDateUtil = mDateUtil.get();
    object.mLocale = mLocale.get();
    // Own fields are set first, then the superclass fields through the supertype binding.
    supertype.injectMembers(object);
  }

}
