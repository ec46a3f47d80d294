/*
 * Fills the two injected fields of ISAvatarLayout from the dependency graph. attach must run
 * before injectMembers: it asks the linker for the feature and image bindings by key, and
 * injectMembers then reads each binding's instance into the layout's package-private fields.
 * getDependencies reports both bindings so the graph links them.
 */
package com.instacart.instashopper.v2.view;

import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.image.ISImageApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ISAvatarLayout$$InjectAdapter extends Binding<ISAvatarLayout> implements MembersInjector<ISAvatarLayout> {
  private Binding<ISFeatureApi> mFeatureApi;
  private Binding<ISImageApi> mImageApi;

  public ISAvatarLayout$$InjectAdapter() {
    // The null provide key means this binding only injects members and never constructs the
    // layout; the false marks it as not a singleton.
    super(null, "members/com.instacart.instashopper.v2.view.ISAvatarLayout", false, ISAvatarLayout.class);
  }

  /**
   * Used internally by Dagger to wire dependencies
   */
  @Override public void attach(Linker linker) {
    // Each key is the type's fully qualified name, so renaming either class means updating these
    // strings.
    mFeatureApi = (Binding<ISFeatureApi>) linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISAvatarLayout.class, getClass().getClassLoader());
    mImageApi = (Binding<ISImageApi>) linker.requestBinding("com.instacart.instashopper.v2.image.ISImageApi", ISAvatarLayout.class, getClass().getClassLoader());
  }

  /**
   * Used internally by Dagger to wire dependencies
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the members set is filled, since this adapter has no constructor dependencies.
    injectMembersBindings.add(mFeatureApi);
    injectMembersBindings.add(mImageApi);
  }

  /**
   * Used internally by Dagger to inject members
   * @param object object whose members are injected
   */
  @Override public void injectMembers(ISAvatarLayout object) {
    // get() is called on every injection, so each layout asks its bindings afresh.
    object.mFeatureApi = mFeatureApi.get();
    object.mImageApi = mImageApi.get();
  }
}
