/*
 * Builds and fills an ISItemSearchActivity for Dagger's runtime linker. attach looks up bindings
 * by key string: three field types, plus the members binding of ISBaseActivity. getDependencies
 * reports all four as members-injection dependencies. get creates a new activity and hands it to
 * injectMembers, which fills it. The bindings stay null until attach runs, so attach must come
 * before get or injectMembers.
 */
package com.instacart.instashopper.v2.item;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.util.ISColorFilterCache;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ISItemSearchActivity$$InjectAdapter extends Binding<ISItemSearchActivity> implements MembersInjector<ISItemSearchActivity>,
    Provider<ISItemSearchActivity> {
  private Binding<ISOrderApi> mOrderApi;
  private Binding<ISColorFilterCache> mColorFilterCache;
  private Binding<ISAnalyticsApi> mAnalyticsApi;
  private Binding<ISBaseActivity> supertype;

  public ISItemSearchActivity$$InjectAdapter() {
    // The first key provides the activity itself, and the "members/" key only fills its fields;
    // false marks the binding as not a singleton.
    super("com.instacart.instashopper.v2.item.ISItemSearchActivity", "members/com.instacart.instashopper.v2.item.ISItemSearchActivity", false, ISItemSearchActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    mOrderApi = (Binding<ISOrderApi>)linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISItemSearchActivity.class, getClass().getClassLoader());
    mColorFilterCache = (Binding<ISColorFilterCache>)linker.requestBinding("com.instacart.instashopper.v2.util.ISColorFilterCache", ISItemSearchActivity.class, getClass().getClassLoader());
    mAnalyticsApi = (Binding<ISAnalyticsApi>)linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISItemSearchActivity.class, getClass().getClassLoader());
    // Asks for the base class's members binding rather than a provider, so that injectMembers can
    // pass the same instance up to fill the fields declared in ISBaseActivity.
    supertype = (Binding<ISBaseActivity>)linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseActivity", ISItemSearchActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mOrderApi);
    injectMembersBindings.add(mColorFilterCache);
    injectMembersBindings.add(mAnalyticsApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISItemSearchActivity get() {
    ISItemSearchActivity result = new ISItemSearchActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISItemSearchActivity object) {
    object.mOrderApi = mOrderApi.get();
    object.mColorFilterCache = mColorFilterCache.get();
    object.mAnalyticsApi = mAnalyticsApi.get();
    // Fills this class's three fields first, then the base-class fields.
    supertype.injectMembers(object);
  }

}
