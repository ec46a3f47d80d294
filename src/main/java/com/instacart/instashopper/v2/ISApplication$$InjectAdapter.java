/*
 * Builds ISApplication instances and fills their injected fields from a dependency graph. The
 * linker first calls attach, which looks up one binding per field by its key. getDependencies then
 * reports those bindings as members-injection dependencies so the graph can check and link them.
 * After that, get creates an instance with the no-argument constructor and passes it to
 * injectMembers, which writes each field from its binding. injectMembers can also fill an instance
 * that was created elsewhere.
 */
package com.instacart.instashopper.v2;

import com.instacart.instashopper.v2.api.ISCleanupApi;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.help.ISDemoModeApi;
import com.instacart.instashopper.v2.image.ISImageApi;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.location.ISLocationApi;
import com.instacart.instashopper.v2.network.ISOfflineModeApi;
import com.instacart.instashopper.v2.network.ISServerDispatcher;
import com.instacart.instashopper.v2.network.ISServerRequestApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ISApplication$$InjectAdapter extends Binding<ISApplication> implements MembersInjector<ISApplication>, Provider<ISApplication> {
  private Binding<ILEventBus> mEventBus;
  private Binding<ISConfiguration> mConfiguration;
  private Binding<ISDbApi> mDbApi;
  private Binding<ISCleanupApi> mCleanupApi;
  private Binding<ISDemoModeApi> mDemoModeApi;
  private Binding<ISFeatureApi> mFeatureApi;
  private Binding<ISImageApi> mImageApi;
  private Binding<ISLocationApi> mLocationApi;
  private Binding<ISOfflineModeApi> mOfflineModeApi;
  private Binding<ISServerDispatcher> mServerDispatcher;
  private Binding<ISServerRequestApi> mServerRequestApi;
  private Binding<ISTapeJobQueue> mJobQueue;
  private Binding<ISAnalyticsApi> mAnalyticsApi;
  private Binding<ISApplicationSubscriber> mApplicationSubscriber;
  private Binding<Boolean> mLogExternally;

  /**
   * The first key is for providing instances and the second is for injecting members into existing
   * ones. The false flag marks the binding as not a singleton, so each get call yields a new
   * object. ISApplication.class is passed as the object that requires this binding.
   */
  public ISApplication$$InjectAdapter() {
    super("com.instacart.instashopper.v2.ISApplication", "members/com.instacart.instashopper.v2.ISApplication", false, ISApplication.class);
  }

  /**
   * Must run before get or injectMembers, because until it runs every binding field is null. Each
   * request passes ISApplication.class as the requester and this adapter's class loader, so the
   * linker can resolve the binding by its key.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mEventBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISApplication.class, getClass().getClassLoader());
    mConfiguration = (Binding<ISConfiguration>) linker.requestBinding("com.instacart.instashopper.v2.ISConfiguration", ISApplication.class, getClass().getClassLoader());
    mDbApi = (Binding<ISDbApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISDbApi", ISApplication.class, getClass().getClassLoader());
    mCleanupApi = (Binding<ISCleanupApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISCleanupApi", ISApplication.class, getClass().getClassLoader());
    mDemoModeApi = (Binding<ISDemoModeApi>) linker.requestBinding("com.instacart.instashopper.v2.help.ISDemoModeApi", ISApplication.class, getClass().getClassLoader());
    mFeatureApi = (Binding<ISFeatureApi>) linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISApplication.class, getClass().getClassLoader());
    mImageApi = (Binding<ISImageApi>) linker.requestBinding("com.instacart.instashopper.v2.image.ISImageApi", ISApplication.class, getClass().getClassLoader());
    mLocationApi = (Binding<ISLocationApi>) linker.requestBinding("com.instacart.instashopper.v2.location.ISLocationApi", ISApplication.class, getClass().getClassLoader());
    mOfflineModeApi = (Binding<ISOfflineModeApi>) linker.requestBinding("com.instacart.instashopper.v2.network.ISOfflineModeApi", ISApplication.class, getClass().getClassLoader());
    mServerDispatcher = (Binding<ISServerDispatcher>) linker.requestBinding("com.instacart.instashopper.v2.network.ISServerDispatcher", ISApplication.class, getClass().getClassLoader());
    mServerRequestApi = (Binding<ISServerRequestApi>) linker.requestBinding("com.instacart.instashopper.v2.network.ISServerRequestApi", ISApplication.class, getClass().getClassLoader());
    mJobQueue = (Binding<ISTapeJobQueue>) linker.requestBinding("com.instacart.instashopper.v2.job.ISTapeJobQueue", ISApplication.class, getClass().getClassLoader());
    mAnalyticsApi = (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISApplication.class, getClass().getClassLoader());
    mApplicationSubscriber = (Binding<ISApplicationSubscriber>) linker.requestBinding("com.instacart.instashopper.v2.ISApplicationSubscriber", ISApplication.class, getClass().getClassLoader());
    // The key puts the qualifier annotation before the type, so only a Boolean bound under that
    // qualifier matches, not a plain Boolean in the graph.
    mLogExternally = (Binding<Boolean>) linker.requestBinding("@com.instacart.instashopper.v2.LogExternally()/java.lang.Boolean", ISApplication.class, getClass().getClassLoader());
  }

  /**
   * Every binding goes into the members-injection set and none into the get set, because instances
   * come from the no-argument constructor and need no constructor arguments.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mEventBus);
    injectMembersBindings.add(mConfiguration);
    injectMembersBindings.add(mDbApi);
    injectMembersBindings.add(mCleanupApi);
    injectMembersBindings.add(mDemoModeApi);
    injectMembersBindings.add(mFeatureApi);
    injectMembersBindings.add(mImageApi);
    injectMembersBindings.add(mLocationApi);
    injectMembersBindings.add(mOfflineModeApi);
    injectMembersBindings.add(mServerDispatcher);
    injectMembersBindings.add(mServerRequestApi);
    injectMembersBindings.add(mJobQueue);
    injectMembersBindings.add(mAnalyticsApi);
    injectMembersBindings.add(mApplicationSubscriber);
    injectMembersBindings.add(mLogExternally);
  }

  /**
   * Each call constructs a new instance, matching the non-singleton flag passed in the
   * constructor.
   */
  @Override
  public ISApplication get() {
    ISApplication result = new ISApplication();
    injectMembers(result);
    return result;
  }

  /**
   * Assigns the package-private fields directly, which works because this adapter is in the same
   * package. Each value is resolved through its binding at the moment of injection.
   */
  @Override
  public void injectMembers(ISApplication object) {
    object.mEventBus = mEventBus.get();
    object.mConfiguration = mConfiguration.get();
    object.mDbApi = mDbApi.get();
    object.mCleanupApi = mCleanupApi.get();
    object.mDemoModeApi = mDemoModeApi.get();
    object.mFeatureApi = mFeatureApi.get();
    object.mImageApi = mImageApi.get();
    object.mLocationApi = mLocationApi.get();
    object.mOfflineModeApi = mOfflineModeApi.get();
    object.mServerDispatcher = mServerDispatcher.get();
    object.mServerRequestApi = mServerRequestApi.get();
    object.mJobQueue = mJobQueue.get();
    object.mAnalyticsApi = mAnalyticsApi.get();
    object.mApplicationSubscriber = mApplicationSubscriber.get();
    // The Boolean from the binding is unboxed into a primitive field, so a null value here would
    // throw a NullPointerException.
    object.mLogExternally = mLogExternally.get();
  }
}
