/*
 * Supplies and fills in ISPSReviewChangesActivity for Dagger's Linker. attach resolves one binding
 * for each injected field, plus one for the members of ISBaseHelperActivity, and getDependencies
 * reports them. injectMembers copies each binding's value into the matching activity field, then
 * passes the object to the supertype binding. attach must run before get or injectMembers, because
 * every binding field is null until then. get builds a new activity with the no-argument
 * constructor and injects it, while injectMembers alone fills an activity created elsewhere.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.model.ISWorkflowStateMachine;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.util.ISFontApi;
import com.instacart.instashopper.v2.view.ISToolbarEnvController;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ISPSReviewChangesActivity$$InjectAdapter extends Binding<ISPSReviewChangesActivity> implements MembersInjector<ISPSReviewChangesActivity>, Provider<ISPSReviewChangesActivity> {
  /**
   * The two ISInstacartServer fields share a type and differ only by their qualifier annotation,
   * which becomes the prefix of the key each one requests in attach.
   */
  private Binding<ISInstacartServer> mShopperWebServer;
  private Binding<ISInstacartServer> mShopperApiServer;
  private Binding<ISFeatureApi> mFeatureApi;
  private Binding<ISFontApi> mFontApi;
  private Binding<ISOrderApi> mOrderApi;
  private Binding<ISOrientationCompletedRepoApi> orientationCompletedRepoApi;
  private Binding<ISTapeJobQueue> mJobQueue;
  private Binding<ISToolbarEnvController> mToolbarEnvController;
  private Binding<ISWorkflowStateMachine> mWorkflowStateMachine;
  private Binding<Lazy<ISColorFilterCache>> mLazyColorFilterCache;
  /**
   * Injects the fields declared by ISBaseHelperActivity; it is requested by a members key, so it
   * fills an existing object rather than providing a new one.
   */
  private Binding<ISBaseHelperActivity> supertype;

  public ISPSReviewChangesActivity$$InjectAdapter() {
    // The first key is the provide key and the second the members key; false marks the binding as
    // not a singleton, so each get call creates a new activity.
    super("com.instacart.instashopper.v2.batch.postshopping.ISPSReviewChangesActivity", "members/com.instacart.instashopper.v2.batch.postshopping.ISPSReviewChangesActivity", false, ISPSReviewChangesActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key string, including any qualifier prefix, must equal the key its provider is
    // registered under, or the Linker cannot match this request to that provider.
    mShopperWebServer = (Binding<ISInstacartServer>) linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperWeb()/com.instacart.instashopper.v2.network.ISInstacartServer", ISPSReviewChangesActivity.class, getClass().getClassLoader());
    mShopperApiServer = (Binding<ISInstacartServer>) linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperApi()/com.instacart.instashopper.v2.network.ISInstacartServer", ISPSReviewChangesActivity.class, getClass().getClassLoader());
    mFeatureApi = (Binding<ISFeatureApi>) linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISPSReviewChangesActivity.class, getClass().getClassLoader());
    mFontApi = (Binding<ISFontApi>) linker.requestBinding("com.instacart.instashopper.v2.util.ISFontApi", ISPSReviewChangesActivity.class, getClass().getClassLoader());
    mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISPSReviewChangesActivity.class, getClass().getClassLoader());
    orientationCompletedRepoApi = (Binding<ISOrientationCompletedRepoApi>) linker.requestBinding("com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi", ISPSReviewChangesActivity.class, getClass().getClassLoader());
    mJobQueue = (Binding<ISTapeJobQueue>) linker.requestBinding("com.instacart.instashopper.v2.job.ISTapeJobQueue", ISPSReviewChangesActivity.class, getClass().getClassLoader());
    mToolbarEnvController = (Binding<ISToolbarEnvController>) linker.requestBinding("com.instacart.instashopper.v2.view.ISToolbarEnvController", ISPSReviewChangesActivity.class, getClass().getClassLoader());
    mWorkflowStateMachine = (Binding<ISWorkflowStateMachine>) linker.requestBinding("com.instacart.instashopper.v2.model.ISWorkflowStateMachine", ISPSReviewChangesActivity.class, getClass().getClassLoader());
    // Requesting the Lazy key means the color filter cache is only built when the activity first
    // calls get on the Lazy.
    mLazyColorFilterCache = (Binding<Lazy<ISColorFilterCache>>) linker.requestBinding("dagger.Lazy<com.instacart.instashopper.v2.util.ISColorFilterCache>", ISPSReviewChangesActivity.class, getClass().getClassLoader());
    // The two trailing flags request the superclass binding as one that need not have injected
    // members and as a library binding.
    supertype = (Binding<ISBaseHelperActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseHelperActivity", ISPSReviewChangesActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into the members-injection set and none into the get set, because the
    // activity is built by its no-argument constructor and receives all dependencies through
    // fields.
    injectMembersBindings.add(mShopperWebServer);
    injectMembersBindings.add(mShopperApiServer);
    injectMembersBindings.add(mFeatureApi);
    injectMembersBindings.add(mFontApi);
    injectMembersBindings.add(mOrderApi);
    injectMembersBindings.add(orientationCompletedRepoApi);
    injectMembersBindings.add(mJobQueue);
    injectMembersBindings.add(mToolbarEnvController);
    injectMembersBindings.add(mWorkflowStateMachine);
    injectMembersBindings.add(mLazyColorFilterCache);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISPSReviewChangesActivity get() {
    ISPSReviewChangesActivity result = new ISPSReviewChangesActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISPSReviewChangesActivity object) {
    // Fields are set in declaration order from each binding's get; the supertype's fields are
    // injected last, after this class's own.
    object.mShopperWebServer = mShopperWebServer.get();
    object.mShopperApiServer = mShopperApiServer.get();
    object.mFeatureApi = mFeatureApi.get();
    object.mFontApi = mFontApi.get();
    object.mOrderApi = mOrderApi.get();
    object.orientationCompletedRepoApi = orientationCompletedRepoApi.get();
    object.mJobQueue = mJobQueue.get();
    object.mToolbarEnvController = mToolbarEnvController.get();
    object.mWorkflowStateMachine = mWorkflowStateMachine.get();
    object.mLazyColorFilterCache = mLazyColorFilterCache.get();
    supertype.injectMembers(object);
  }

}
