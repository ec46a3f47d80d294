/*
 * Builds ISHelpFragment instances and fills the two injected fields of an existing one for the
 * Dagger 1 graph. The linker first calls attach, which looks up the ISConfiguration and
 * ISFeatureApi bindings by key. getDependencies then reports both bindings as members-injection
 * dependencies so the graph links them before use. get and injectMembers read from those bindings,
 * so they must not run before attach.
 */
package com.instacart.instashopper.v2.help;

import com.instacart.instashopper.v2.ISConfiguration;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class which fetches the members of {@link com.instacart.instashopper.v2.help.ISHelpFragment} and
 * injects them.
 */
public final class ISHelpFragment$$InjectAdapter extends Binding<ISHelpFragment> implements MembersInjector<ISHelpFragment>, Provider<ISHelpFragment> {
  private Binding<ISConfiguration> mConfiguration;
  private Binding<ISFeatureApi> mFeatureApi;

  public ISHelpFragment$$InjectAdapter() {
    // The provide key is the class name and the members key carries the members/ prefix; false
    // marks the binding as not a singleton, so each get builds a new fragment.
    super("com.instacart.instashopper.v2.help.ISHelpFragment", "members/com.instacart.instashopper.v2.help.ISHelpFragment", false, com.instacart.instashopper.v2.help.ISHelpFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    mConfiguration = (Binding<ISConfiguration>) linker.requestBinding("com.instacart.instashopper.v2.ISConfiguration", com.instacart.instashopper.v2.help.ISHelpFragment.class, getClass().getClassLoader());
    mFeatureApi = (Binding<ISFeatureApi>) linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", com.instacart.instashopper.v2.help.ISHelpFragment.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mConfiguration);
    injectMembersBindings.add(mFeatureApi);
  }

  @Override public com.instacart.instashopper.v2.help.ISHelpFragment get() {
    com.instacart.instashopper.v2.help.ISHelpFragment result = new com.instacart.instashopper.v2.help.ISHelpFragment();
    // A fresh fragment goes through injectMembers, so building one and injecting an existing one
    // fill the same fields.
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(com.instacart.instashopper.v2.help.ISHelpFragment object) {
    object.mConfiguration = mConfiguration.get();
    object.mFeatureApi = mFeatureApi.get();
  }

}
