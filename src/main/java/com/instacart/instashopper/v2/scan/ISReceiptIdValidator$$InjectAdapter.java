/*
 * Supplies ISReceiptIdValidator's feature-api field. attach asks the linker for the ISFeatureApi
 * binding, getDependencies reports it as a member dependency, and injectMembers writes its value
 * into mFeatureApi. attach must run before injectMembers, since the binding field stays null until
 * then.
 */
package com.instacart.instashopper.v2.scan;

import com.instacart.instashopper.v2.experiment.ISFeatureApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ISReceiptIdValidator$$InjectAdapter extends Binding<ISReceiptIdValidator> implements MembersInjector<ISReceiptIdValidator> {
  private Binding<ISFeatureApi> mFeatureApi;

  public ISReceiptIdValidator$$InjectAdapter() {
    // The null provide key means this binding only injects members and never constructs the
    // validator.
    super(null, "members/com.instacart.instashopper.v2.scan.ISReceiptIdValidator", false, ISReceiptIdValidator.class);
  }

  @Override
  public void attach(Linker linker) {
    mFeatureApi = (Binding<ISFeatureApi>) linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISReceiptIdValidator.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mFeatureApi);
  }

  @Override
  public void injectMembers(ISReceiptIdValidator object) {
    object.mFeatureApi = mFeatureApi.get();
  }

}
