/*
 * Wires Dagger field injection for ISOnboardingActivity. attach looks up bindings for the two
 * injected fields and for the superclass members, and getDependencies reports all three as
 * members-injection dependencies. injectMembers fills the fields from those bindings, and get
 * builds a new activity and injects it. attach must run before get or injectMembers, because the
 * binding fields stay null until then.
 */
package com.instacart.instashopper.v2.onboarding;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.ISConfiguration;
import com.instacart.instashopper.v2.api.ISDbApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code javax.inject.Provider} implementation that injects the members of it's
 * super class in the provided instance.
 *
 */
public final class ISOnboardingActivity$$InjectAdapter extends Binding<ISOnboardingActivity>
        implements MembersInjector<ISOnboardingActivity>, Provider<ISOnboardingActivity> {
  private Binding<ISDbApi> mDbApi;
  private Binding<ISConfiguration> mConfiguration;
  private Binding<ISBaseHelperActivity> supertype;

  public ISOnboardingActivity$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so each get call builds a fresh
    // activity.
    super("com.instacart.instashopper.v2.onboarding.ISOnboardingActivity", "members/com.instacart.instashopper.v2.onboarding.ISOnboardingActivity", false, ISOnboardingActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mDbApi = (Binding<ISDbApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISDbApi", ISOnboardingActivity.class, getClass().getClassLoader());
    mConfiguration = (Binding<ISConfiguration>) linker.requestBinding("com.instacart.instashopper.v2.ISConfiguration", ISOnboardingActivity.class, getClass().getClassLoader());
    // The "members/" key asks for the superclass's member injector rather than a provider of it.
    supertype = (Binding<ISBaseHelperActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseHelperActivity", ISOnboardingActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mDbApi);
    injectMembersBindings.add(mConfiguration);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISOnboardingActivity get() {
    ISOnboardingActivity result = new ISOnboardingActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISOnboardingActivity object) {
    object.mDbApi = mDbApi.get();
    object.mConfiguration = mConfiguration.get();
    // This class's own fields are set first, then the superclass binding injects the fields it
    // declares.
    supertype.injectMembers(object);
  }

}
