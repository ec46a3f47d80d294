/*
 * Dagger binding that creates ISDns objects and sets their featureApi field. attach looks up the
 * ISFeatureApi binding, and get and injectMembers then read it, so attach has to run first.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.experiment.ISFeatureApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ISDns$$InjectAdapter extends Binding<ISDns> implements MembersInjector<ISDns>, Provider<ISDns> {
  private Binding<ISFeatureApi> featureApi;

  public ISDns$$InjectAdapter() {
    // Registered as a non-singleton binding, so each get call builds a new ISDns.
    super("com.instacart.instashopper.v2.network.ISDns", "members/com.instacart.instashopper.v2.network.ISDns", false, ISDns.class);
  }

  @Override
  public void attach(Linker linker) {
    featureApi = (Binding<ISFeatureApi>) linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISDns.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listed only as a members dependency, because ISDns is built with its no-argument
    // constructor.
    injectMembersBindings.add(featureApi);
  }

  @Override
  public ISDns get() {
    ISDns result = new ISDns();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISDns object) {
    object.featureApi = featureApi.get();
  }
}
