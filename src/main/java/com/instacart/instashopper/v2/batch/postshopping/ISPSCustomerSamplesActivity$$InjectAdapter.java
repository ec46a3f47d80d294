/*
 * Lets Dagger build and fill an ISPSCustomerSamplesActivity. attach asks the linker for a binding
 * for each of the six injected fields, plus one for the members of ISBaseHelperActivity.
 * getDependencies reports all seven as members-injection dependencies. injectMembers copies each
 * binding's value into the matching field, then hands the object to the superclass binding. attach
 * must run before get or injectMembers, because until then every binding field is null.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.model.ISWorkflowStateMachine;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.util.ISFontApi;
import com.instacart.instashopper.v2.view.ISToolbarEnvController;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ISPSCustomerSamplesActivity$$InjectAdapter extends Binding<ISPSCustomerSamplesActivity> implements MembersInjector<ISPSCustomerSamplesActivity>, Provider<ISPSCustomerSamplesActivity> {
  private Binding<ISFontApi> mFontApi;
  private Binding<ISOrderApi> mOrderApi;
  private Binding<ISTapeJobQueue> mJobQueue;
  private Binding<ISToolbarEnvController> mToolbarEnvController;
  private Binding<ISWorkflowStateMachine> mWorkflowStateMachine;
  private Binding<Lazy<ISColorFilterCache>> mLazyColorFilterCache;
  /**
   * Binding for the members of ISBaseHelperActivity rather than a provider of it; it fills the
   * fields the activity inherits.
   */
  private Binding<ISBaseHelperActivity> supertype;

  public ISPSCustomerSamplesActivity$$InjectAdapter() {
    // The first key is the provide key and the second, with the members/ prefix, is the members
    // key. false marks the binding as not singleton, so each get call makes a new activity.
    super("com.instacart.instashopper.v2.batch.postshopping.ISPSCustomerSamplesActivity", "members/com.instacart.instashopper.v2.batch.postshopping.ISPSCustomerSamplesActivity", false, ISPSCustomerSamplesActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    mFontApi = (Binding<ISFontApi>) linker.requestBinding("com.instacart.instashopper.v2.util.ISFontApi", ISPSCustomerSamplesActivity.class, getClass().getClassLoader());
    mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISPSCustomerSamplesActivity.class, getClass().getClassLoader());
    mJobQueue = (Binding<ISTapeJobQueue>) linker.requestBinding("com.instacart.instashopper.v2.job.ISTapeJobQueue", ISPSCustomerSamplesActivity.class, getClass().getClassLoader());
    mToolbarEnvController = (Binding<ISToolbarEnvController>) linker.requestBinding("com.instacart.instashopper.v2.view.ISToolbarEnvController", ISPSCustomerSamplesActivity.class, getClass().getClassLoader());
    mWorkflowStateMachine = (Binding<ISWorkflowStateMachine>) linker.requestBinding("com.instacart.instashopper.v2.model.ISWorkflowStateMachine", ISPSCustomerSamplesActivity.class, getClass().getClassLoader());
    // The key names Lazy itself, so the field receives a Lazy wrapper, and ISColorFilterCache is
    // resolved only when the activity first calls get on it.
    mLazyColorFilterCache = (Binding<Lazy<ISColorFilterCache>>) linker.requestBinding("dagger.Lazy<com.instacart.instashopper.v2.util.ISColorFilterCache>", ISPSCustomerSamplesActivity.class, getClass().getClassLoader());
    // The members/ key asks for the superclass's field injector, not a way to construct the
    // superclass.
    supertype = (Binding<ISBaseHelperActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseHelperActivity", ISPSCustomerSamplesActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing goes into getBindings because get uses the no-argument constructor; every dependency
    // is needed only to fill fields.
    injectMembersBindings.add(mFontApi);
    injectMembersBindings.add(mOrderApi);
    injectMembersBindings.add(mJobQueue);
    injectMembersBindings.add(mToolbarEnvController);
    injectMembersBindings.add(mWorkflowStateMachine);
    injectMembersBindings.add(mLazyColorFilterCache);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISPSCustomerSamplesActivity get() {
    ISPSCustomerSamplesActivity result = new ISPSCustomerSamplesActivity();
    // The fresh instance is filled before it is returned, so get hands back an activity whose
    // injected fields are already set.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISPSCustomerSamplesActivity object) {
    object.mFontApi = mFontApi.get();
    object.mOrderApi = mOrderApi.get();
    object.mJobQueue = mJobQueue.get();
    object.mToolbarEnvController = mToolbarEnvController.get();
    object.mWorkflowStateMachine = mWorkflowStateMachine.get();
    object.mLazyColorFilterCache = mLazyColorFilterCache.get();
    // Runs after the activity's own fields are set, so the fields inherited from
    // ISBaseHelperActivity are filled too; without it they would stay unset.
    supertype.injectMembers(object);
  }

}
