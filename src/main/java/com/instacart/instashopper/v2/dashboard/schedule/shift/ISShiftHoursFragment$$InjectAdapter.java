/*
 * Builds and populates ISShiftHoursFragment instances from Dagger's runtime object graph. attach
 * looks up bindings by key string for the four injected fields and for the members of
 * ISBaseFragment. getDependencies reports all five of them as members-injection dependencies.
 * injectMembers copies each binding's value into the fragment's package-visible fields and then
 * hands the fragment to the supertype binding. get creates a fragment with the no-argument
 * constructor and runs the same injection, so attach must run before get or injectMembers; until
 * then every binding field is null.
 */
package com.instacart.instashopper.v2.dashboard.schedule.shift;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.fragments.ISBaseFragment;
import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi;
import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Used internally by Dagger to inject fields of ISShiftHoursFragment objects.
 */
public final class ISShiftHoursFragment$$InjectAdapter extends Binding<ISShiftHoursFragment> implements MembersInjector<ISShiftHoursFragment>, Provider<ISShiftHoursFragment> {

  private Binding<ILEventBus> mEventBus;
  private Binding<ISFeatureApi> mFeatureApi;
  private Binding<ISApplication> mApplication;
  private Binding<ISOrientationCompletedRepoApi> orientationCompletedRepoApi;
  private Binding<ISBaseFragment> supertype;

  public ISShiftHoursFragment$$InjectAdapter() {
    // The first key is used for provision and the "members/" key for field injection. The false
    // means this binding is not a singleton, so each get returns a new fragment.
    super("com.instacart.instashopper.v2.dashboard.schedule.shift.ISShiftHoursFragment", "members/com.instacart.instashopper.v2.dashboard.schedule.shift.ISShiftHoursFragment", false, ISShiftHoursFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mEventBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISShiftHoursFragment.class, getClass().getClassLoader());
    mFeatureApi = (Binding<ISFeatureApi>) linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISShiftHoursFragment.class, getClass().getClassLoader());
    mApplication = (Binding<ISApplication>) linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISShiftHoursFragment.class, getClass().getClassLoader());
    orientationCompletedRepoApi = (Binding<ISOrientationCompletedRepoApi>) linker.requestBinding("com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi", ISShiftHoursFragment.class, getClass().getClassLoader());
    // The supertype is requested by its members key, so it only fills the ISBaseFragment fields
    // and never builds a separate instance. The trailing false and true are the mustHaveInjections
    // and library flags.
    supertype = (Binding<ISBaseFragment>) linker.requestBinding("members/com.instacart.instashopper.v2.fragments.ISBaseFragment", ISShiftHoursFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to retrieve bindings for objects this binding depends on.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five are members-injection dependencies. Nothing goes into getBindings because the
    // fragment is built with its plain constructor, not from injected constructor arguments.
    injectMembersBindings.add(mEventBus);
    injectMembersBindings.add(mFeatureApi);
    injectMembersBindings.add(mApplication);
    injectMembersBindings.add(orientationCompletedRepoApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISShiftHoursFragment get() {
    ISShiftHoursFragment result = new ISShiftHoursFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISShiftHoursFragment object) {
    object.mEventBus = mEventBus.get();
    object.mFeatureApi = mFeatureApi.get();
    object.mApplication = mApplication.get();
    object.orientationCompletedRepoApi = orientationCompletedRepoApi.get();
    // The base class fields are injected after this class's own four fields.
    supertype.injectMembers(object);
  }

}
