/*
 * Creates ISLoginActivity objects and fills their injected fields from a Dagger object graph. The
 * linker must call attach first, because it resolves the five bindings that every other method
 * reads. getDependencies then reports those bindings for graph checks, and get or injectMembers
 * copies their values into an activity. Instances come only from the no-argument constructor, so
 * every dependency arrives through fields.
 */
package com.instacart.instashopper.v2.auth;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.ISConfiguration;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.network.ISServerRequestApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A convenience class to inject dependencies in the {@linkplain
 * Provider provider} for {@link ISLoginActivity}. Injecting the provider of
 * an activity is necessary to create a new activity from an intent.
 */
public final class ISLoginActivity$$InjectAdapter extends Binding<ISLoginActivity>
    implements MembersInjector<ISLoginActivity>, Provider<ISLoginActivity> {
  private Binding<ISServerRequestApi> mInstacartService;
  private Binding<ISConfiguration> mConfiguration;
  private Binding<ISInstacartServer> mShopperWebServer;
  private Binding<ISInstacartServer> mShopperApiServer;
  private Binding<ISBaseActivity> supertype;

  public ISLoginActivity$$InjectAdapter() {
    // The plain key serves requests for a new ISLoginActivity, and the "members/" key serves field
    // injection into an existing one. false marks the binding as not a singleton, so each get
    // builds a fresh activity.
    super("com.instacart.instashopper.v2.auth.ISLoginActivity", "members/com.instacart.instashopper.v2.auth.ISLoginActivity", false, ISLoginActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mInstacartService = (Binding<ISServerRequestApi>) linker.requestBinding("com.instacart.instashopper.v2.network.ISServerRequestApi", ISLoginActivity.class, getClass().getClassLoader());
    mConfiguration = (Binding<ISConfiguration>) linker.requestBinding("com.instacart.instashopper.v2.ISConfiguration", ISLoginActivity.class, getClass().getClassLoader());
    // Both servers have the type ISInstacartServer, so the qualifier annotation in the key prefix
    // is what picks the web server here and the API server on the next line.
    mShopperWebServer = (Binding<ISInstacartServer>) linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperWeb()/com.instacart.instashopper.v2.network.ISInstacartServer", ISLoginActivity.class, getClass().getClassLoader());
    mShopperApiServer = (Binding<ISInstacartServer>) linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperApi()/com.instacart.instashopper.v2.network.ISInstacartServer", ISLoginActivity.class, getClass().getClassLoader());
    supertype = (Binding<ISBaseActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseActivity", ISLoginActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mInstacartService);
    injectMembersBindings.add(mConfiguration);
    injectMembersBindings.add(mShopperWebServer);
    injectMembersBindings.add(mShopperApiServer);
    // Every binding goes into the members set and none into the get set, because get needs no
    // constructor arguments and obtains all its values through injectMembers.
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISLoginActivity get() {
    ISLoginActivity result = new ISLoginActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISLoginActivity object) {
    object.mInstacartService = mInstacartService.get();
    object.mConfiguration = mConfiguration.get();
    object.mShopperWebServer = mShopperWebServer.get();
    object.mShopperApiServer = mShopperApiServer.get();
    // The fields declared on ISLoginActivity are set first; then the supertype binding fills the
    // fields declared on ISBaseActivity in the same object.
    supertype.injectMembers(object);
  }

}
