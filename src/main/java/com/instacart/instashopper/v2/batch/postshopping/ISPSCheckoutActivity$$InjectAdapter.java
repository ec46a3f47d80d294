/*
 * Dagger binding that creates an ISPSCheckoutActivity and fills its injected fields. attach looks
 * up one binding per field by key, plus one for the superclass members. getDependencies reports
 * all of them as members-injection dependencies. injectMembers copies each bound value into the
 * matching activity field and then hands the same object to the superclass binding. attach must
 * run first, because every binding field stays null until then.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.data.ISSharedPreferences;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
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

/**
 * Acts as both the provider and the members injector for ISPSCheckoutActivity, so get() and
 * injectMembers() share the bindings resolved in attach.
 */
public final class ISPSCheckoutActivity$$InjectAdapter extends Binding<ISPSCheckoutActivity> implements MembersInjector<ISPSCheckoutActivity>, Provider<ISPSCheckoutActivity> {
  private Binding<ISFeatureApi> mFeatureApi;

  private Binding<ISFontApi> mFontApi;

  private Binding<ISOrderApi> mOrderApi;

  private Binding<ISOrientationCompletedRepoApi> orientationCompletedRepoApi;

  private Binding<ISTapeJobQueue> mJobQueue;

  private Binding<ISToolbarEnvController> mToolbarEnvController;

  private Binding<ISSharedPreferences> mNuxSharedPrefs;

  private Binding<Lazy<ISColorFilterCache>> mLazyColorFilterCache;

  private Binding<ISInstacartServer> mShopperApiServer;

  private Binding<ISBaseHelperActivity> supertype;

  public ISPSCheckoutActivity$$InjectAdapter() {
    // Dagger's Binding constructor takes the provide key, the "members/" key, the singleton flag
    // and the requiring class; false here means each get() builds a new activity.
    super("com.instacart.instashopper.v2.batch.postshopping.ISPSCheckoutActivity", "members/com.instacart.instashopper.v2.batch.postshopping.ISPSCheckoutActivity", false, ISPSCheckoutActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the field type's fully qualified name, and the requesting class is the activity,
    // so a missing binding is reported against it.
    mFeatureApi = (Binding<ISFeatureApi>) linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISPSCheckoutActivity.class, getClass().getClassLoader());
    mFontApi = (Binding<ISFontApi>) linker.requestBinding("com.instacart.instashopper.v2.util.ISFontApi", ISPSCheckoutActivity.class, getClass().getClassLoader());
    mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISPSCheckoutActivity.class, getClass().getClassLoader());
    orientationCompletedRepoApi = (Binding<ISOrientationCompletedRepoApi>) linker.requestBinding("com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi", ISPSCheckoutActivity.class, getClass().getClassLoader());
    mJobQueue = (Binding<ISTapeJobQueue>) linker.requestBinding("com.instacart.instashopper.v2.job.ISTapeJobQueue", ISPSCheckoutActivity.class, getClass().getClassLoader());
    mToolbarEnvController = (Binding<ISToolbarEnvController>) linker.requestBinding("com.instacart.instashopper.v2.view.ISToolbarEnvController", ISPSCheckoutActivity.class, getClass().getClassLoader());
    // The "@...Nux()/" prefix makes this the Nux-qualified preferences binding rather than an
    // unqualified ISSharedPreferences.
    mNuxSharedPrefs = (Binding<ISSharedPreferences>) linker.requestBinding("@com.instacart.instashopper.v2.data.Nux()/com.instacart.instashopper.v2.data.ISSharedPreferences", ISPSCheckoutActivity.class, getClass().getClassLoader());
    // The key asks for a dagger.Lazy wrapper, so the color filter cache is not built until the
    // activity first calls get() on it.
    mLazyColorFilterCache = (Binding<Lazy<ISColorFilterCache>>) linker.requestBinding("dagger.Lazy<com.instacart.instashopper.v2.util.ISColorFilterCache>", ISPSCheckoutActivity.class, getClass().getClassLoader());
    // Uses the ServerShopperApi-qualified key, which picks that specific ISInstacartServer
    // binding.
    mShopperApiServer = (Binding<ISInstacartServer>) linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperApi()/com.instacart.instashopper.v2.network.ISInstacartServer", ISPSCheckoutActivity.class, getClass().getClassLoader());
    // Asks for the superclass's members binding so fields declared in ISBaseHelperActivity are
    // injected too; the two extra flags set how strictly the linker resolves it.
    supertype = (Binding<ISBaseHelperActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseHelperActivity", ISPSCheckoutActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Nothing is added to getBindings, because the activity is built with its no-arg constructor and
   * needs no constructor arguments.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mFeatureApi);
    injectMembersBindings.add(mFontApi);
    injectMembersBindings.add(mOrderApi);
    injectMembersBindings.add(orientationCompletedRepoApi);
    injectMembersBindings.add(mJobQueue);
    injectMembersBindings.add(mToolbarEnvController);
    injectMembersBindings.add(mNuxSharedPrefs);
    injectMembersBindings.add(mLazyColorFilterCache);
    injectMembersBindings.add(mShopperApiServer);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISPSCheckoutActivity get() {
    // Builds the activity with its no-arg constructor and then injects it, so get() returns an
    // object with every injected field set.
    ISPSCheckoutActivity result = new ISPSCheckoutActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISPSCheckoutActivity object) {
    object.mFeatureApi = mFeatureApi.get();
    object.mFontApi = mFontApi.get();
    object.mOrderApi = mOrderApi.get();
    object.orientationCompletedRepoApi = orientationCompletedRepoApi.get();
    object.mJobQueue = mJobQueue.get();
    object.mToolbarEnvController = mToolbarEnvController.get();
    object.mNuxSharedPrefs = mNuxSharedPrefs.get();
    object.mLazyColorFilterCache = mLazyColorFilterCache.get();
    object.mShopperApiServer = mShopperApiServer.get();
    // Runs after this class's own fields are set, so the inherited fields are filled last.
    supertype.injectMembers(object);
  }

}
