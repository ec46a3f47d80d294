/*
 * Lets the Dagger object graph build and fill an ISDashboardFragment. attach resolves one binding
 * for each injected field, plus the members binding of ISBaseFragment. getDependencies reports
 * those same bindings so the graph can be checked. injectMembers copies each binding's value into
 * the matching fragment field and then hands the object to the supertype binding. attach must run
 * before get or injectMembers, because every Binding field stays null until then, and get combines
 * construction and injection in one call.
 */
package com.instacart.instashopper.v2.dashboard;

import com.instacart.instashopper.v2.ISConfiguration;
import com.instacart.instashopper.v2.api.ISAppUpgradeApi;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.communication.ISCommunicationPresenter;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.fragments.ISBaseFragment;
import com.instacart.instashopper.v2.image.ISImageApi;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.network.ISServerDispatcher;
import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi;
import com.instacart.instashopper.v2.util.ISTrueTime;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding from {@code com.instacart.instashopper.v2.dashboard.ISDashboardFragment} to a member injector of
 * {@code com.instacart.instashopper.v2.dashboard.ISDashboardFragment} and its supertypes.
 */
public final class ISDashboardFragment$$InjectAdapter extends Binding<ISDashboardFragment>
    implements MembersInjector<ISDashboardFragment>, Provider<ISDashboardFragment> {
  private Binding<ISAppUpgradeApi> mAppUpgradeApi;
  private Binding<ISCommunicationPresenter> mCommunicationPresenter;
  private Binding<ISInstacartServer> mShopperWebServer;
  private Binding<ISInstacartServer> mShopperApiServer;
  private Binding<ISTrueTime> mTrueTime;
  private Binding<ISFeatureApi> mFeatureApi;
  private Binding<ISOrientationCompletedRepoApi> orientationCompletedRepoApi;
  private Binding<ISImageApi> mImageApi;
  private Binding<ISDbApi> mDbApi;
  private Binding<ISServerDispatcher> mServerDispatcher;
  private Binding<ISConfiguration> mConfiguration;
  private Binding<ISBaseFragment> supertype;

  public ISDashboardFragment$$InjectAdapter() {
    // The first key names the provided type and the second the members-only key; false marks the
    // binding as not a singleton, so each get call returns a new fragment.
    super("com.instacart.instashopper.v2.dashboard.ISDashboardFragment", "members/com.instacart.instashopper.v2.dashboard.ISDashboardFragment", false, ISDashboardFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Each key is the fully qualified type name, and the fragment class is passed as the object
    // that requires the binding.
    mAppUpgradeApi = (Binding<ISAppUpgradeApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISAppUpgradeApi", ISDashboardFragment.class, getClass().getClassLoader());
    mCommunicationPresenter = (Binding<ISCommunicationPresenter>) linker.requestBinding("com.instacart.instashopper.v2.communication.ISCommunicationPresenter", ISDashboardFragment.class, getClass().getClassLoader());
    // Both server fields have the same type, so only the ServerShopperWeb and ServerShopperApi
    // qualifier prefixes in these keys make them resolve to different bindings.
    mShopperWebServer = (Binding<ISInstacartServer>) linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperWeb()/com.instacart.instashopper.v2.network.ISInstacartServer", ISDashboardFragment.class, getClass().getClassLoader());
    mShopperApiServer = (Binding<ISInstacartServer>) linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperApi()/com.instacart.instashopper.v2.network.ISInstacartServer", ISDashboardFragment.class, getClass().getClassLoader());
    mTrueTime = (Binding<ISTrueTime>) linker.requestBinding("com.instacart.instashopper.v2.util.ISTrueTime", ISDashboardFragment.class, getClass().getClassLoader());
    mFeatureApi = (Binding<ISFeatureApi>) linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISDashboardFragment.class, getClass().getClassLoader());
    orientationCompletedRepoApi = (Binding<ISOrientationCompletedRepoApi>) linker.requestBinding("com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi", ISDashboardFragment.class, getClass().getClassLoader());
    mImageApi = (Binding<ISImageApi>) linker.requestBinding("com.instacart.instashopper.v2.image.ISImageApi", ISDashboardFragment.class, getClass().getClassLoader());
    mDbApi = (Binding<ISDbApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISDbApi", ISDashboardFragment.class, getClass().getClassLoader());
    mServerDispatcher = (Binding<ISServerDispatcher>) linker.requestBinding("com.instacart.instashopper.v2.network.ISServerDispatcher", ISDashboardFragment.class, getClass().getClassLoader());
    mConfiguration = (Binding<ISConfiguration>) linker.requestBinding("com.instacart.instashopper.v2.ISConfiguration", ISDashboardFragment.class, getClass().getClassLoader());
    // Asks for the members-only key of ISBaseFragment rather than a provider key, so supertype can
    // fill an existing object instead of building one; the two extra flags are passed only on this
    // request.
    supertype = (Binding<ISBaseFragment>) linker.requestBinding("members/com.instacart.instashopper.v2.fragments.ISBaseFragment", ISDashboardFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All twelve bindings are field injections, so each one goes into injectMembersBindings and
    // getBindings stays empty.
    injectMembersBindings.add(mAppUpgradeApi);
    injectMembersBindings.add(mCommunicationPresenter);
    injectMembersBindings.add(mShopperWebServer);
    injectMembersBindings.add(mShopperApiServer);
    injectMembersBindings.add(mTrueTime);
    injectMembersBindings.add(mFeatureApi);
    injectMembersBindings.add(orientationCompletedRepoApi);
    injectMembersBindings.add(mImageApi);
    injectMembersBindings.add(mDbApi);
    injectMembersBindings.add(mServerDispatcher);
    injectMembersBindings.add(mConfiguration);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISDashboardFragment get() {
    // The no-argument constructor is used, so the fragment needs one, and its fields are filled
    // right after construction.
    ISDashboardFragment result = new ISDashboardFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISDashboardFragment object) {
    // The target fields have no access modifier in ISDashboardFragment, which is what lets this
    // class in the same package assign them directly.
    object.mAppUpgradeApi = mAppUpgradeApi.get();
    object.mCommunicationPresenter = mCommunicationPresenter.get();
    object.mShopperWebServer = mShopperWebServer.get();
    object.mShopperApiServer = mShopperApiServer.get();
    object.mTrueTime = mTrueTime.get();
    object.mFeatureApi = mFeatureApi.get();
    object.orientationCompletedRepoApi = orientationCompletedRepoApi.get();
    object.mImageApi = mImageApi.get();
    object.mDbApi = mDbApi.get();
    object.mServerDispatcher = mServerDispatcher.get();
    object.mConfiguration = mConfiguration.get();
    // Runs after this class's own fields are set, so the fields declared in ISBaseFragment are
    // filled last.
    supertype.injectMembers(object);
  }

}
