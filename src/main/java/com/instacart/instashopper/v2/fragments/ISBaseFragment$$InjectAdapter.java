/*
 * Dagger members-injection binding for ISBaseFragment. attach asks the Linker for the five service
 * bindings by their fully qualified type names. getDependencies reports them as members-injection
 * dependencies so the graph can link and check them. injectMembers then copies each binding's
 * instance into the fragment's matching field. attach must have run before injectMembers, because
 * the binding fields are null until then.
 */
package com.instacart.instashopper.v2.fragments;

import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.network.ISServerDispatcher;
import com.instacart.instashopper.v2.network.ISServerRequestApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.push.ISInAppStickyAlertApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing support for members injection from the base type only.
 *
 * <p>This binding can be used if the concrete type of an object is not known at
 * compile-time. If the concrete type is known, the "parent" injections from the
 * supertype will automatically be included in that type's binding.
 */
public final class ISBaseFragment$$InjectAdapter extends Binding<ISBaseFragment> implements MembersInjector<ISBaseFragment> {
  private Binding<ISAnalyticsApi> mAnalyticsApi;
  private Binding<ISServerRequestApi> mServerRequestApi;
  private Binding<ISDbApi> mDbApi;
  private Binding<ISServerDispatcher> mServerDispatcher;
  private Binding<ISInAppStickyAlertApi> mInAppStickyAlertApi;

  public ISBaseFragment$$InjectAdapter() {
    // The provide key is null because this binding only fills fields and never creates a fragment
    // itself. The members key is "members/" plus the class name, singleton is false, and
    // ISBaseFragment.class is the requiredBy object the Linker names when a dependency cannot be
    // resolved.
    super(null, "members/com.instacart.instashopper.v2.fragments.ISBaseFragment", false, ISBaseFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the dependency's fully qualified type name. The adapter's own class loader loads
    // the types, and ISBaseFragment.class is recorded as the type that needs them.
    mAnalyticsApi = (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISBaseFragment.class, getClass().getClassLoader());
    mServerRequestApi = (Binding<ISServerRequestApi>) linker.requestBinding("com.instacart.instashopper.v2.network.ISServerRequestApi", ISBaseFragment.class, getClass().getClassLoader());
    mDbApi = (Binding<ISDbApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISDbApi", ISBaseFragment.class, getClass().getClassLoader());
    mServerDispatcher = (Binding<ISServerDispatcher>) linker.requestBinding("com.instacart.instashopper.v2.network.ISServerDispatcher", ISBaseFragment.class, getClass().getClassLoader());
    mInAppStickyAlertApi = (Binding<ISInAppStickyAlertApi>) linker.requestBinding("com.instacart.instashopper.v2.push.ISInAppStickyAlertApi", ISBaseFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five go into injectMembersBindings and none into getBindings. The fragment itself is
    // never constructed through this binding, so only field injection depends on them.
    injectMembersBindings.add(mAnalyticsApi);
    injectMembersBindings.add(mServerRequestApi);
    injectMembersBindings.add(mDbApi);
    injectMembersBindings.add(mServerDispatcher);
    injectMembersBindings.add(mInAppStickyAlertApi);
  }

  @Override
  public void injectMembers(ISBaseFragment object) {
    // Each get() is resolved at injection time. Whether the fragment receives a shared or a fresh
    // instance depends on how the dependency's own binding is scoped.
    object.mAnalyticsApi = mAnalyticsApi.get();
    object.mServerRequestApi = mServerRequestApi.get();
    object.mDbApi = mDbApi.get();
    object.mServerDispatcher = mServerDispatcher.get();
    object.mInAppStickyAlertApi = mInAppStickyAlertApi.get();
  }
}
