/*
 * Sets the feature api field of ISBatchCardCell through Dagger members injection. attach resolves
 * the ISFeatureApi binding from the linker, getDependencies lists it for members injection, and
 * injectMembers copies its instance into the field. attach must run first, or injectMembers reads
 * a null binding.
 */
package com.instacart.instashopper.v2.dashboard.view;

import com.instacart.instashopper.v2.experiment.ISFeatureApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ISBatchCardCell$$InjectAdapter extends Binding<ISBatchCardCell> implements MembersInjector<ISBatchCardCell> {
  private Binding<ISFeatureApi> mFeatureApi;

  public ISBatchCardCell$$InjectAdapter() {
    super(null, "members/com.instacart.instashopper.v2.dashboard.view.ISBatchCardCell", false, ISBatchCardCell.class);
  }

  @Override public void attach(Linker linker) {
    mFeatureApi = (Binding<ISFeatureApi>) linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISBatchCardCell.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mFeatureApi);
  }

  @Override public void injectMembers(ISBatchCardCell object) {
    object.mFeatureApi = mFeatureApi.get();
  }

}
