/*
 * Supplies ISScheduleFragment instances to Dagger and fills their injected fields. The linker
 * calls attach first to resolve one binding per injected field plus a members binding for
 * ISBaseFragment; getDependencies then reports all six so the graph can be validated. get builds a
 * fragment with the no-argument constructor and passes it to injectMembers, which copies each
 * resolved dependency into the fragment and then lets the superclass binding fill ISBaseFragment's
 * own fields. Calling get or injectMembers before attach leaves the binding fields null.
 */
package com.instacart.instashopper.v2.dashboard.schedule;

import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.fragments.ISBaseFragment;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger members injector and provider for {@link com.instacart.instashopper.v2.dashboard.schedule.ISScheduleFragment}.
 */
public final class ISScheduleFragment$$InjectAdapter extends Binding<ISScheduleFragment> implements MembersInjector<ISScheduleFragment>, Provider<ISScheduleFragment> {
  private Binding<ISFeatureApi> mFeatureApi;
  private Binding<ISInstacartServer> mShopperApiServer;
  private Binding<ISAnalyticsApi> mAnalyticsApi;
  private Binding<ISDbApi> mDbApi;
  private Binding<ISOrientationCompletedRepoApi> orientationCompletedRepoApi;
  private Binding<ISBaseFragment> supertype;

  public ISScheduleFragment$$InjectAdapter() {
    // The first key is the provision key and the second the members-injection key; false marks the
    // binding as not a singleton, so each get call creates a new fragment.
    super("com.instacart.instashopper.v2.dashboard.schedule.ISScheduleFragment", "members/com.instacart.instashopper.v2.dashboard.schedule.ISScheduleFragment", false, ISScheduleFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mFeatureApi = (Binding<ISFeatureApi>)linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISScheduleFragment.class, getClass().getClassLoader());
    // The key carries the ServerShopperApi qualifier, so it resolves only to a server bound with
    // that same qualifier, matching the annotation on the fragment's field.
    mShopperApiServer = (Binding<ISInstacartServer>)linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperApi()/com.instacart.instashopper.v2.network.ISInstacartServer", ISScheduleFragment.class, getClass().getClassLoader());
    mAnalyticsApi = (Binding<ISAnalyticsApi>)linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISScheduleFragment.class, getClass().getClassLoader());
    mDbApi = (Binding<ISDbApi>)linker.requestBinding("com.instacart.instashopper.v2.api.ISDbApi", ISScheduleFragment.class, getClass().getClassLoader());
    orientationCompletedRepoApi = (Binding<ISOrientationCompletedRepoApi>)linker.requestBinding("com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi", ISScheduleFragment.class, getClass().getClassLoader());
    // Requests the members binding of the superclass so that fields declared in ISBaseFragment are
    // injected too.
    supertype = (Binding<ISBaseFragment>)linker.requestBinding("members/com.instacart.instashopper.v2.fragments.ISBaseFragment", ISScheduleFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency is needed only for member injection, so getBindings is left empty.
    injectMembersBindings.add(mFeatureApi);
    injectMembersBindings.add(mShopperApiServer);
    injectMembersBindings.add(mAnalyticsApi);
    injectMembersBindings.add(mDbApi);
    injectMembersBindings.add(orientationCompletedRepoApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISScheduleFragment get() {
    ISScheduleFragment result = new ISScheduleFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISScheduleFragment object) {
    object.mFeatureApi = mFeatureApi.get();
    object.mShopperApiServer = mShopperApiServer.get();
    object.mAnalyticsApi = mAnalyticsApi.get();
    object.mDbApi = mDbApi.get();
    object.orientationCompletedRepoApi = orientationCompletedRepoApi.get();
    // Runs after the subclass fields are set, so the superclass fields are filled last.
    supertype.injectMembers(object);
  }
}
