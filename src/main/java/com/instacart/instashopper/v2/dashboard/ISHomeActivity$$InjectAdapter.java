/*
 * Supplies ISHomeActivity objects to the Dagger object graph and fills their @Inject fields. The
 * linker calls attach first, which resolves one binding per injected field plus a members binding
 * for ISBaseDrawerActivity. getDependencies then reports all of these bindings as
 * members-injection dependencies. injectMembers copies each binding's get() into the activity
 * field of the same name and finally passes the object to the superclass binding. attach must run
 * before get or injectMembers, because every Binding field is null until then.
 */
package com.instacart.instashopper.v2.dashboard;

import com.instacart.instashopper.v2.ISBaseDrawerActivity;
import com.instacart.instashopper.v2.ISConfiguration;
import com.instacart.instashopper.v2.data.ISSharedPreferences;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.model.ISWorkflowStateMachine;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi;
import com.instacart.instashopper.v2.push.ISPushDbApi;
import com.instacart.instashopper.v2.util.ISDependencyCheckerApi;
import com.instacart.instashopper.v2.view.ISToolbarEnvController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ISHomeActivity>} implementation which:
 * <ul>
 * <li>Injects the annotated fields
 * <li>Injects the members of the superclass
 * </ul>
 */
public final class ISHomeActivity$$InjectAdapter extends Binding<ISHomeActivity>
    implements MembersInjector<ISHomeActivity>, Provider<ISHomeActivity> {
  /**
   * Each Binding field feeds the activity field of the same name; all of them stay null until
   * attach assigns them.
   */
  private Binding<ISConfiguration> mConfiguration;
  private Binding<ISPushDbApi> mPushDbApi;
  private Binding<ISDependencyCheckerApi> mDependencyCheckerApi;
  private Binding<ISFeatureApi> mFeatureApi;
  private Binding<ISOrientationCompletedRepoApi> orientationCompletedRepoApi;
  private Binding<ISSharedPreferences> mSharedPrefs;
  /**
   * This binding's value is unboxed when it is assigned to the activity's primitive boolean field,
   * so a null value from it would throw a NullPointerException in injectMembers.
   */
  private Binding<Boolean> googlePlayServicesAvailable;
  private Binding<ISInstacartServer> mShopperApiServer;
  private Binding<ISToolbarEnvController> mToolbarEnvController;
  private Binding<ISWorkflowStateMachine> mWorkflowStateMachine;
  /**
   * Fills the fields that ISBaseDrawerActivity declares, which this adapter does not set itself.
   */
  private Binding<ISBaseDrawerActivity> supertype;

  public ISHomeActivity$$InjectAdapter() {
    // The first key is the key this binding provides and the second is its members key. The false
    // argument leaves the binding unscoped, so each get() builds a new activity.
    super("com.instacart.instashopper.v2.dashboard.ISHomeActivity", "members/com.instacart.instashopper.v2.dashboard.ISHomeActivity", false, ISHomeActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // An unqualified dependency is looked up by its fully qualified type name, and
    // ISHomeActivity.class is passed as the requester.
    mConfiguration = (Binding<ISConfiguration>) linker.requestBinding("com.instacart.instashopper.v2.ISConfiguration", ISHomeActivity.class, getClass().getClassLoader());
    mPushDbApi = (Binding<ISPushDbApi>) linker.requestBinding("com.instacart.instashopper.v2.push.ISPushDbApi", ISHomeActivity.class, getClass().getClassLoader());
    mDependencyCheckerApi = (Binding<ISDependencyCheckerApi>) linker.requestBinding("com.instacart.instashopper.v2.util.ISDependencyCheckerApi", ISHomeActivity.class, getClass().getClassLoader());
    mFeatureApi = (Binding<ISFeatureApi>) linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISHomeActivity.class, getClass().getClassLoader());
    orientationCompletedRepoApi = (Binding<ISOrientationCompletedRepoApi>) linker.requestBinding("com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi", ISHomeActivity.class, getClass().getClassLoader());
    // A qualified key puts the annotation before the type, so this resolves the Nux-qualified
    // preferences and not an unqualified ISSharedPreferences binding.
    mSharedPrefs = (Binding<ISSharedPreferences>) linker.requestBinding("@com.instacart.instashopper.v2.data.Nux()/com.instacart.instashopper.v2.data.ISSharedPreferences", ISHomeActivity.class, getClass().getClassLoader());
    googlePlayServicesAvailable = (Binding<Boolean>) linker.requestBinding("@com.instacart.instashopper.v2.GooglePlayServices()/java.lang.Boolean", ISHomeActivity.class, getClass().getClassLoader());
    mShopperApiServer = (Binding<ISInstacartServer>) linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperApi()/com.instacart.instashopper.v2.network.ISInstacartServer", ISHomeActivity.class, getClass().getClassLoader());
    mToolbarEnvController = (Binding<ISToolbarEnvController>) linker.requestBinding("com.instacart.instashopper.v2.view.ISToolbarEnvController", ISHomeActivity.class, getClass().getClassLoader());
    mWorkflowStateMachine = (Binding<ISWorkflowStateMachine>) linker.requestBinding("com.instacart.instashopper.v2.model.ISWorkflowStateMachine", ISHomeActivity.class, getClass().getClassLoader());
    // The "members/" key asks for the superclass's field-injection binding instead of a provider
    // of ISBaseDrawerActivity.
    supertype = (Binding<ISBaseDrawerActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseDrawerActivity", ISHomeActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependency information.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All eleven bindings go into injectMembersBindings and none into getBindings, because
    // construction uses the no-arg constructor and needs nothing from the graph.
    injectMembersBindings.add(mConfiguration);
    injectMembersBindings.add(mPushDbApi);
    injectMembersBindings.add(mDependencyCheckerApi);
    injectMembersBindings.add(mFeatureApi);
    injectMembersBindings.add(orientationCompletedRepoApi);
    injectMembersBindings.add(mSharedPrefs);
    injectMembersBindings.add(googlePlayServicesAvailable);
    injectMembersBindings.add(mShopperApiServer);
    injectMembersBindings.add(mToolbarEnvController);
    injectMembersBindings.add(mWorkflowStateMachine);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISHomeActivity get() {
    // Builds with the no-arg constructor and then injects it, so the object has every field set
    // before it is returned.
    ISHomeActivity result = new ISHomeActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISHomeActivity object) {
    // get() is called again on every injection, so whether two activities share an instance
    // depends on how each dependency is scoped.
    object.mConfiguration = mConfiguration.get();
    object.mPushDbApi = mPushDbApi.get();
    object.mDependencyCheckerApi = mDependencyCheckerApi.get();
    object.mFeatureApi = mFeatureApi.get();
    object.orientationCompletedRepoApi = orientationCompletedRepoApi.get();
    object.mSharedPrefs = mSharedPrefs.get();
    object.googlePlayServicesAvailable = googlePlayServicesAvailable.get();
    object.mShopperApiServer = mShopperApiServer.get();
    object.mToolbarEnvController = mToolbarEnvController.get();
    object.mWorkflowStateMachine = mWorkflowStateMachine.get();
    // Superclass fields are filled last, after all of this class's own fields are set.
    supertype.injectMembers(object);
  }

}
