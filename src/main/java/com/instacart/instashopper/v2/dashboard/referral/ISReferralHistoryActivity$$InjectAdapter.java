package com.instacart.instashopper.v2.dashboard.referral;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.view.ISToolbarEnvController;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class for Dagger that is used to perform
 * dependency injection in a members injector.
 *
 * @generated
 */
@SuppressWarnings("all")
public final class ISReferralHistoryActivity$$InjectAdapter extends Binding<ISReferralHistoryActivity> implements Provider<ISReferralHistoryActivity>, MembersInjector<ISReferralHistoryActivity> {
  private Binding<com.instacart.instashopper.v2.network.ISInstacartServer> mShopperApiServer;
  private Binding<com.instacart.instashopper.v2.view.ISToolbarEnvController> mToolbarEnvController;
  private Binding<dagger.Lazy<ISColorFilterCache>> mLazyColorFilterCache;
  private Binding<ISDbApi> mDbApi;
  private Binding<ISAnalyticsApi> mAnalyticsApi;
  private Binding<ISBaseHelperActivity> supertype;

  public ISReferralHistoryActivity$$InjectAdapter() {
    super("com.instacart.instashopper.v2.dashboard.referral.ISReferralHistoryActivity", "members/com.instacart.instashopper.v2.dashboard.referral.ISReferralHistoryActivity", false, ISReferralHistoryActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    mShopperApiServer = (Binding<ISInstacartServer>) linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperApi()/com.instacart.instashopper.v2.network.ISInstacartServer", ISReferralHistoryActivity.class, getClass().getClassLoader());
    mToolbarEnvController = (Binding<ISToolbarEnvController>) linker.requestBinding("com.instacart.instashopper.v2.view.ISToolbarEnvController", ISReferralHistoryActivity.class, getClass().getClassLoader());
    mLazyColorFilterCache = (Binding<Lazy<ISColorFilterCache>>) linker.requestBinding("dagger.Lazy<com.instacart.instashopper.v2.util.ISColorFilterCache>", ISReferralHistoryActivity.class, getClass().getClassLoader());
    mDbApi = (Binding<ISDbApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISDbApi", ISReferralHistoryActivity.class, getClass().getClassLoader());
    mAnalyticsApi = (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISReferralHistoryActivity.class, getClass().getClassLoader());
    supertype = (Binding<ISBaseHelperActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseHelperActivity", ISReferralHistoryActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mShopperApiServer);
    injectMembersBindings.add(mToolbarEnvController);
    injectMembersBindings.add(mLazyColorFilterCache);
    injectMembersBindings.add(mDbApi);
    injectMembersBindings.add(mAnalyticsApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISReferralHistoryActivity get() {
    ISReferralHistoryActivity result = new ISReferralHistoryActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISReferralHistoryActivity object) {
    object.mShopperApiServer = mShopperApiServer.get();
    object.mToolbarEnvController = mToolbarEnvController.get();
    object.mLazyColorFilterCache = mLazyColorFilterCache.get();
    object.mDbApi = mDbApi.get();
    object.mAnalyticsApi = mAnalyticsApi.get();
    supertype.injectMembers(object);
  }
}
