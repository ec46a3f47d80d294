/*
 * Fills the four @Inject fields of ISPSBagCheckLocationViewHolder for Dagger's runtime graph, then
 * hands the same object to the ISPSCardViewHolder members binding. attach must run first: it asks
 * the Linker for one Binding per field type, keyed by the fully qualified type name, plus the
 * parent's members binding. getDependencies reports all five as members-injection dependencies.
 * injectMembers then reads each binding's current value into the matching field.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.util.ISFontApi;
import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ISPSBagCheckLocationViewHolder$$InjectAdapter extends Binding<ISPSBagCheckLocationViewHolder> implements MembersInjector<ISPSBagCheckLocationViewHolder> {
  private Binding<ISFontApi> mFontApi;
  private Binding<ISOrderApi> mOrderApi;
  private Binding<ISFeatureApi> mFeatureApi;
  private Binding<ILEventBus> bus;
  private Binding<ISPSCardViewHolder> supertype;

  public ISPSBagCheckLocationViewHolder$$InjectAdapter() {
    // Registered only under the members key with a null provide key, so the graph can inject
    // fields into an existing instance but cannot construct one; false marks it as not a
    // singleton.
    super(null, "members/com.instacart.instashopper.v2.batch.postshopping.ISPSBagCheckLocationViewHolder", false, ISPSBagCheckLocationViewHolder.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mFontApi = (Binding<ISFontApi>) linker.requestBinding("com.instacart.instashopper.v2.util.ISFontApi", ISPSBagCheckLocationViewHolder.class, getClass().getClassLoader());
    mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISPSBagCheckLocationViewHolder.class, getClass().getClassLoader());
    mFeatureApi = (Binding<ISFeatureApi>) linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISPSBagCheckLocationViewHolder.class, getClass().getClassLoader());
    bus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISPSBagCheckLocationViewHolder.class, getClass().getClassLoader());
    supertype = (Binding<ISPSCardViewHolder>) linker.requestBinding("members/com.instacart.instashopper.v2.batch.postshopping.ISPSCardViewHolder", ISPSBagCheckLocationViewHolder.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mFontApi);
    injectMembersBindings.add(mOrderApi);
    injectMembersBindings.add(mFeatureApi);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ISPSBagCheckLocationViewHolder object) {
    object.mFontApi = mFontApi.get();
    object.mOrderApi = mOrderApi.get();
    object.mFeatureApi = mFeatureApi.get();
    object.bus = bus.get();
    // Runs after this class's own fields are set, so the parent class's injected fields are filled
    // on the same instance; without it they would stay unset.
    supertype.injectMembers(object);
  }

}
