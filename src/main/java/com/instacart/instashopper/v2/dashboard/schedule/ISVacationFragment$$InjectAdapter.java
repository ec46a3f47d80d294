/*
 * Supplies ISVacationFragment instances to the Dagger object graph and fills their injected
 * fields. attach must run first, because it looks up the bindings that the other methods read: the
 * application object, the feature API and the members of ISBaseFragment, each found by its string
 * key. getDependencies reports all three as members-injection dependencies. get builds a fragment
 * with the no-argument constructor and passes it to injectMembers, which sets the two fields and
 * then hands the object to the superclass binding.
 */
package com.instacart.instashopper.v2.dashboard.schedule;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.fragments.ISBaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ISVacationFragment>} implementation which satisfies Dagger's infrastructure
 * requirements including: Injecting members on ISVacationFragment and Providing an instance
 * of ISVacationFragment.
 */
public final class ISVacationFragment$$InjectAdapter extends Binding<ISVacationFragment> implements MembersInjector<ISVacationFragment>, Provider<ISVacationFragment> {
  private Binding<ISApplication> mApplication;
  private Binding<ISFeatureApi> mFeatureApi;
  private Binding<ISBaseFragment> supertype;

  public ISVacationFragment$$InjectAdapter() {
    // The first key serves get() and the second injectMembers(); the false flag leaves the binding
    // unscoped, so each get() returns a new fragment.
    super("com.instacart.instashopper.v2.dashboard.schedule.ISVacationFragment", "members/com.instacart.instashopper.v2.dashboard.schedule.ISVacationFragment", false, ISVacationFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mApplication = (Binding<ISApplication>) linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISVacationFragment.class, getClass().getClassLoader());
    mFeatureApi = (Binding<ISFeatureApi>) linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISVacationFragment.class, getClass().getClassLoader());
    supertype = (Binding<ISBaseFragment>) linker.requestBinding("members/com.instacart.instashopper.v2.fragments.ISBaseFragment", ISVacationFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mApplication);
    injectMembersBindings.add(mFeatureApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISVacationFragment get() {
    ISVacationFragment result = new ISVacationFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISVacationFragment object) {
    object.mApplication = mApplication.get();
    object.mFeatureApi = mFeatureApi.get();
    // Superclass members are injected only after this class's own two fields are set.
    supertype.injectMembers(object);
  }

}
