/*
 * Dagger binding that creates an ISChatLogActivity and fills its injected fields. attach must run
 * first: it asks the Linker for one binding per injected field, plus a members binding for
 * ISBaseActivity, and keeps them in the fields below. getDependencies reports those bindings to
 * the graph. get builds the activity, and injectMembers then copies each binding's value into the
 * activity's fields.
 */
package com.instacart.instashopper.v2.customer;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.network.ISServerRequestApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.util.ISColorFilterCache;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Locale;
import java.util.Set;

import javax.inject.Provider;

public final class ISChatLogActivity$$InjectAdapter extends Binding<ISChatLogActivity> implements MembersInjector<ISChatLogActivity>, Provider<ISChatLogActivity> {
  private Binding<ISAnalyticsApi> mAnalyticsApi;
  private Binding<ISServerRequestApi> mNetworkApi;
  private Binding<ISOrderApi> mOrderApi;
  private Binding<ISDbApi> mDbApi;
  private Binding<Locale> locale;
  private Binding<Lazy<ISColorFilterCache>> mLazyColorFilterCache;
  private Binding<ISBaseActivity> supertype;

  public ISChatLogActivity$$InjectAdapter() {
    // The first key serves get() and the "members/" key serves injectMembers(); NOT_SINGLETON
    // means each get() call builds a new activity.
    super("com.instacart.instashopper.v2.customer.ISChatLogActivity", "members/com.instacart.instashopper.v2.customer.ISChatLogActivity", NOT_SINGLETON, ISChatLogActivity.class);
  }

  @Override public void attach(Linker linker) {
    mAnalyticsApi = (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISChatLogActivity.class, getClass().getClassLoader());
    mNetworkApi = (Binding<ISServerRequestApi>) linker.requestBinding("com.instacart.instashopper.v2.network.ISServerRequestApi", ISChatLogActivity.class, getClass().getClassLoader());
    mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISChatLogActivity.class, getClass().getClassLoader());
    mDbApi = (Binding<ISDbApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISDbApi", ISChatLogActivity.class, getClass().getClassLoader());
    locale = (Binding<Locale>) linker.requestBinding("java.util.Locale", ISChatLogActivity.class, getClass().getClassLoader());
    // The key is the Lazy-wrapped type, so the activity receives a Lazy handle and not an
    // ISColorFilterCache instance.
    mLazyColorFilterCache = (Binding<Lazy<ISColorFilterCache>>) linker.requestBinding("dagger.Lazy<com.instacart.instashopper.v2.util.ISColorFilterCache>", ISChatLogActivity.class, getClass().getClassLoader());
    // The "members/" key asks only for field injection of the superclass, not for a way to
    // construct an ISBaseActivity.
    supertype = (Binding<ISBaseActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseActivity", ISChatLogActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven bindings count as members-injection dependencies, because this adapter only sets
    // fields; getBindings is left empty.
    injectMembersBindings.add(mAnalyticsApi);
    injectMembersBindings.add(mNetworkApi);
    injectMembersBindings.add(mOrderApi);
    injectMembersBindings.add(mDbApi);
    injectMembersBindings.add(locale);
    injectMembersBindings.add(mLazyColorFilterCache);
    injectMembersBindings.add(supertype);
  }

  @Override public ISChatLogActivity get() {
    // The activity is built with its no-arg constructor, so every dependency arrives through
    // injectMembers and none through the constructor.
    ISChatLogActivity result = new ISChatLogActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ISChatLogActivity object) {
    object.mAnalyticsApi = mAnalyticsApi.get();
    object.mNetworkApi = mNetworkApi.get();
    object.mOrderApi = mOrderApi.get();
    object.mDbApi = mDbApi.get();
    object.locale = locale.get();
    object.mLazyColorFilterCache = mLazyColorFilterCache.get();
    // The superclass's injected fields are set last, after this class's six fields.
    supertype.injectMembers(object);
  }
}
