/*
 * Supplies Dagger with member injection for the batch pick activity. attach resolves one binding
 * per injected field through the Linker, and getDependencies reports those bindings for graph
 * checks. injectMembers copies each binding's value into the activity's fields, then hands the
 * same object to the base-activity binding for the inherited fields. get builds a fresh activity
 * with its no-argument constructor and injects it. attach has to run before get or injectMembers,
 * because until then every binding field is null and the first get call on one would throw.
 */
package com.instacart.instashopper.v2.batch;

import com.instacart.instashopper.v2.communication.ISCommunicationDbApi;
import com.instacart.instashopper.v2.communication.ISCommunicationPresenter;
import com.instacart.instashopper.v2.data.ISSharedPreferences;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi;
import com.instacart.instashopper.v2.util.ISColorFilterCache;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} for {@code com.instacart.instashopper.v2.batch.ISBatchPickActivity}
 * used to inject members into instances of {@code com.instacart.instashopper.v2.batch.ISBatchPickActivity}.
 *
 * Note that this binding also provides {@code members} injection of the super type
 * {@link com.instacart.instashopper.v2.batch.ISBaseBatchActivity}. Any injectable
 * fields of that class will be included in this binding's {@link #injectMembers(com.instacart.instashopper.v2.batch.ISBatchPickActivity)}
 * implementation.
 */
public final class ISBatchPickActivity$$InjectAdapter extends Binding<ISBatchPickActivity> implements MembersInjector<ISBatchPickActivity>, Provider<ISBatchPickActivity> {

  /**
   * Each field holds the binding for one injected activity field of the same name; all are filled
   * together in attach.
   */
  private Binding<ISInstacartServer> mShopperWebServer;
  private Binding<ISAnalyticsApi> mAnalyticsApi;
  /**
   * mDbApi and communcationDbApi request the same key in attach, so both activity fields come from
   * bindings for one key; whether they end up as one instance depends on how that key is provided.
   */
  private Binding<ISCommunicationDbApi> mDbApi;
  private Binding<ISCommunicationPresenter> mCommunicationPresenter;
  private Binding<ISTapeJobQueue> mJobQueue;
  /**
   * The binding yields a Lazy wrapper, so the color filter cache itself is created only when the
   * activity first calls get on it.
   */
  private Binding<Lazy<ISColorFilterCache>> mLazyColorFilterCache;
  private Binding<ISOrientationCompletedRepoApi> orientationCompletedRepoApi;
  private Binding<ISSharedPreferences> mSharedPrefs;
  private Binding<ISCommunicationDbApi> communcationDbApi;
  /**
   * Binding for the base activity's members key; it injects only the inherited fields into an
   * object that already exists.
   */
  private Binding<ISBaseBatchActivity> supertype;

  public ISBatchPickActivity$$InjectAdapter() {
    // The false argument marks this binding as non-singleton, matching get, which builds a new
    // activity on every call.
    super("com.instacart.instashopper.v2.batch.ISBatchPickActivity", "members/com.instacart.instashopper.v2.batch.ISBatchPickActivity", false, ISBatchPickActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // The key carries the ServerShopperWeb qualifier prefix, so only a server bound under that
    // qualifier matches it.
    mShopperWebServer = (Binding<ISInstacartServer>) linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperWeb()/com.instacart.instashopper.v2.network.ISInstacartServer", ISBatchPickActivity.class, getClass().getClassLoader());
    mAnalyticsApi = (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISBatchPickActivity.class, getClass().getClassLoader());
    mDbApi = (Binding<ISCommunicationDbApi>) linker.requestBinding("com.instacart.instashopper.v2.communication.ISCommunicationDbApi", ISBatchPickActivity.class, getClass().getClassLoader());
    mCommunicationPresenter = (Binding<ISCommunicationPresenter>) linker.requestBinding("com.instacart.instashopper.v2.communication.ISCommunicationPresenter", ISBatchPickActivity.class, getClass().getClassLoader());
    mJobQueue = (Binding<ISTapeJobQueue>) linker.requestBinding("com.instacart.instashopper.v2.job.ISTapeJobQueue", ISBatchPickActivity.class, getClass().getClassLoader());
    mLazyColorFilterCache = (Binding<Lazy<ISColorFilterCache>>) linker.requestBinding("dagger.Lazy<com.instacart.instashopper.v2.util.ISColorFilterCache>", ISBatchPickActivity.class, getClass().getClassLoader());
    orientationCompletedRepoApi = (Binding<ISOrientationCompletedRepoApi>) linker.requestBinding("com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi", ISBatchPickActivity.class, getClass().getClassLoader());
    // Qualified with Nux, so this resolves the preferences bound under that qualifier, not any
    // unqualified ISSharedPreferences.
    mSharedPrefs = (Binding<ISSharedPreferences>) linker.requestBinding("@com.instacart.instashopper.v2.data.Nux()/com.instacart.instashopper.v2.data.ISSharedPreferences", ISBatchPickActivity.class, getClass().getClassLoader());
    communcationDbApi = (Binding<ISCommunicationDbApi>) linker.requestBinding("com.instacart.instashopper.v2.communication.ISCommunicationDbApi", ISBatchPickActivity.class, getClass().getClassLoader());
    // Requested by the members key rather than a provide key, so this binding injects fields into
    // an existing object instead of constructing one.
    supertype = (Binding<ISBaseBatchActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.batch.ISBaseBatchActivity", ISBatchPickActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into the members-injection set and none into getBindings, because the
    // activity is built with a plain constructor and only its fields are injected.
    injectMembersBindings.add(mShopperWebServer);
    injectMembersBindings.add(mAnalyticsApi);
    injectMembersBindings.add(mDbApi);
    injectMembersBindings.add(mCommunicationPresenter);
    injectMembersBindings.add(mJobQueue);
    injectMembersBindings.add(mLazyColorFilterCache);
    injectMembersBindings.add(orientationCompletedRepoApi);
    injectMembersBindings.add(mSharedPrefs);
    injectMembersBindings.add(communcationDbApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISBatchPickActivity get() {
    // No constructor arguments are injected; all dependencies arrive through injectMembers right
    // after construction.
    ISBatchPickActivity result = new ISBatchPickActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISBatchPickActivity object) {
    // Each binding is asked for its value at injection time; the Lazy field receives the wrapper,
    // not the cache.
    object.mShopperWebServer = mShopperWebServer.get();
    object.mAnalyticsApi = mAnalyticsApi.get();
    object.mDbApi = mDbApi.get();
    object.mCommunicationPresenter = mCommunicationPresenter.get();
    object.mJobQueue = mJobQueue.get();
    object.mLazyColorFilterCache = mLazyColorFilterCache.get();
    object.orientationCompletedRepoApi = orientationCompletedRepoApi.get();
    object.mSharedPrefs = mSharedPrefs.get();
    object.communcationDbApi = communcationDbApi.get();
    // Runs after this class's own fields are assigned, so base-class fields are filled last, on
    // the same object.
    supertype.injectMembers(object);
  }

}
