/*
 * Lets Dagger's runtime fill the six @Inject fields of ISBaseScanController on an existing
 * instance. The linker first calls attach, which looks up one binding per dependency key;
 * getDependencies then reports those bindings so the object graph can validate and link them;
 * injectMembers finally pulls a value from each binding and assigns it to the matching field.
 * attach must run before injectMembers, because the binding fields stay null until then.
 */
package com.instacart.instashopper.v2.scan;

import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.help.ISDemoModeApi;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.network.ISServerRequestApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<ISBaseScanController>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the fields marked with {@literal @}{@code Inject}
 * </ul>
 *
 */
public final class ISBaseScanController$$InjectAdapter extends Binding<ISBaseScanController> implements MembersInjector<ISBaseScanController> {
  private Binding<ISOrderApi> mOrderApi;
  private Binding<ISAnalyticsApi> mAnalyticsApi;
  private Binding<ISServerRequestApi> mServerRequestApi;
  private Binding<ISFeatureApi> mFeatureApi;
  private Binding<ISDemoModeApi> mDemoModeApi;
  private Binding<ISInstacartServer> mShopperApiServer;

  public ISBaseScanController$$InjectAdapter() {
    // The null provide key and the "members/" key mean this adapter only injects into instances
    // created elsewhere and never constructs an ISBaseScanController itself; NOT_SINGLETON keeps
    // no shared instance.
    super(null, "members/com.instacart.instashopper.v2.scan.ISBaseScanController", NOT_SINGLETON, ISBaseScanController.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the dependency's fully qualified type name, resolved with this class's class
    // loader; ISBaseScanController is passed as the requester for error messages about missing
    // bindings.
    mOrderApi = (Binding<ISOrderApi>)linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISBaseScanController.class, getClass().getClassLoader());
    mAnalyticsApi = (Binding<ISAnalyticsApi>)linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISBaseScanController.class, getClass().getClassLoader());
    mServerRequestApi = (Binding<ISServerRequestApi>)linker.requestBinding("com.instacart.instashopper.v2.network.ISServerRequestApi", ISBaseScanController.class, getClass().getClassLoader());
    mFeatureApi = (Binding<ISFeatureApi>)linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISBaseScanController.class, getClass().getClassLoader());
    mDemoModeApi = (Binding<ISDemoModeApi>)linker.requestBinding("com.instacart.instashopper.v2.help.ISDemoModeApi", ISBaseScanController.class, getClass().getClassLoader());
    // The key carries the ServerShopperApi qualifier, so it resolves the qualified
    // ISInstacartServer binding rather than an unqualified one; it must stay in step with the
    // @ServerShopperApi annotation on the field.
    mShopperApiServer = (Binding<ISInstacartServer>)linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperApi()/com.instacart.instashopper.v2.network.ISInstacartServer", ISBaseScanController.class, getClass().getClassLoader());
  }

  /**
   * Used internally to provide dependencies to fields marked with {@literal @}{@code Inject}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six go into injectMembersBindings rather than getBindings, since they are needed only
    // for field injection and not for constructing the object.
    injectMembersBindings.add(mOrderApi);
    injectMembersBindings.add(mAnalyticsApi);
    injectMembersBindings.add(mServerRequestApi);
    injectMembersBindings.add(mFeatureApi);
    injectMembersBindings.add(mDemoModeApi);
    injectMembersBindings.add(mShopperApiServer);
  }

  /**
   * Injects any {@literal @}{@code Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(ISBaseScanController object) {
    // Direct assignment works because the target fields are package-private and this adapter sits
    // in the same package; making them private would break injection.
    object.mOrderApi = mOrderApi.get();
    object.mAnalyticsApi = mAnalyticsApi.get();
    object.mServerRequestApi = mServerRequestApi.get();
    object.mFeatureApi = mFeatureApi.get();
    object.mDemoModeApi = mDemoModeApi.get();
    object.mShopperApiServer = mShopperApiServer.get();
  }

}
