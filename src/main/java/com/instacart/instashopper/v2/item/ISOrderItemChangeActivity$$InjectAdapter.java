/*
 * Supplies and injects ISOrderItemChangeActivity for a Dagger object graph. The linker first calls
 * attach, which looks up bindings for the three API types and for the members of
 * ISBaseItemActivity. getDependencies then reports all four as members-injection dependencies. get
 * builds the activity with its no-arg constructor and passes it to injectMembers, which fills
 * mOrderApi, mAnalyticsApi and mDbApi and then lets the superclass binding inject the inherited
 * fields. attach must run before get or injectMembers, because the binding fields stay null until
 * then.
 */
package com.instacart.instashopper.v2.item;

import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ISOrderItemChangeActivity$$InjectAdapter extends Binding<ISOrderItemChangeActivity> implements MembersInjector<ISOrderItemChangeActivity>, Provider<ISOrderItemChangeActivity> {
  private Binding<ISOrderApi> mOrderApi;
  private Binding<ISAnalyticsApi> mAnalyticsApi;
  private Binding<ISDbApi> mDbApi;
  private Binding<ISBaseItemActivity> supertype;

  public ISOrderItemChangeActivity$$InjectAdapter() {
    // The first key is the provider key and the second the members-injection key; false marks the
    // binding as not a singleton, so each get call yields a new activity.
    super("com.instacart.instashopper.v2.item.ISOrderItemChangeActivity", "members/com.instacart.instashopper.v2.item.ISOrderItemChangeActivity", false, ISOrderItemChangeActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISOrderItemChangeActivity.class, getClass().getClassLoader());
    mAnalyticsApi = (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISOrderItemChangeActivity.class, getClass().getClassLoader());
    mDbApi = (Binding<ISDbApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISDbApi", ISOrderItemChangeActivity.class, getClass().getClassLoader());
    supertype = (Binding<ISBaseItemActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.item.ISBaseItemActivity", ISOrderItemChangeActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependencies for staticInjections and entry-points.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four bindings count as members-injection dependencies and none as get dependencies,
    // because construction uses the no-arg constructor and needs nothing injected.
    injectMembersBindings.add(mOrderApi);
    injectMembersBindings.add(mAnalyticsApi);
    injectMembersBindings.add(mDbApi);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for {@link
   * Provider#get()}.
   */
  @Override
  public ISOrderItemChangeActivity get() {
    ISOrderItemChangeActivity result = new ISOrderItemChangeActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@link MembersInjector#injectMembers(Object)}.
   */
  @Override
  public void injectMembers(ISOrderItemChangeActivity object) {
    object.mOrderApi = mOrderApi.get();
    object.mAnalyticsApi = mAnalyticsApi.get();
    object.mDbApi = mDbApi.get();
    // The superclass binding runs after this class's own fields are set, and it fills the fields
    // declared in ISBaseItemActivity.
    supertype.injectMembers(object);
  }

}
