/*
 * Connects the eleven injected fields of ISBaseHelperActivity to their providers in a Dagger
 * dependency graph. The linker first calls attach, which looks up one binding per field, keyed by
 * the fully qualified name of the field's type. getDependencies then reports those same bindings
 * so the graph can check and prepare them. injectMembers finally reads each binding's value into
 * the matching field of an existing activity. attach must run before the other two methods, since
 * until then every binding field is null.
 */
package com.instacart.instashopper.v2;

import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.network.ISServerDispatcher;
import com.instacart.instashopper.v2.network.ISServerRequestApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.push.ISInAppStickyAlertApi;
import com.instacart.instashopper.v2.util.ISApplicationUrlRouter;
import com.instacart.instashopper.v2.util.ISFontApi;
import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Serves members injection only: the constructor passes no provide key, so this binding creates no
 * instances and only fills in an activity that already exists.
 */
public final class ISBaseHelperActivity$$InjectAdapter extends Binding<ISBaseHelperActivity> implements MembersInjector<ISBaseHelperActivity> {
    /**
     * Each injected field of the activity has one binding here. attach sets them and injectMembers
     * reads them, and they stay null until attach has run.
     */
    private Binding<ISAnalyticsApi> mAnalyticsApi;
    private Binding<ISApplication> mApplication;
    private Binding<ILEventBus> mBus;
    private Binding<ISDbApi> mDbApi;
    private Binding<ISFeatureApi> mFeatureApi;
    private Binding<ISFontApi> mFontApi;
    private Binding<ISInAppStickyAlertApi> mInAppStickyAlertApi;
    private Binding<ISTapeJobQueue> mJobQueue;
    private Binding<ISServerDispatcher> mServerDispatcher;
    private Binding<ISServerRequestApi> mServerRequestApi;
    private Binding<ISApplicationUrlRouter> mUrlRouter;

    public ISBaseHelperActivity$$InjectAdapter() {
        // The arguments are the provide key (none), the members key that names this binding,
        // whether it is a singleton (no), and the class that requires it.
        super(null, "members/com.instacart.instashopper.v2.ISBaseHelperActivity", false, ISBaseHelperActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        // Each lookup names ISBaseHelperActivity as the requester and loads through this adapter's
        // class loader. The order used here is kept in the two methods below.
        mServerRequestApi = (Binding<ISServerRequestApi>) linker.requestBinding("com.instacart.instashopper.v2.network.ISServerRequestApi", ISBaseHelperActivity.class, getClass().getClassLoader());
        mBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISBaseHelperActivity.class, getClass().getClassLoader());
        mAnalyticsApi = (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISBaseHelperActivity.class, getClass().getClassLoader());
        mFeatureApi = (Binding<ISFeatureApi>) linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISBaseHelperActivity.class, getClass().getClassLoader());
        mUrlRouter = (Binding<ISApplicationUrlRouter>) linker.requestBinding("com.instacart.instashopper.v2.util.ISApplicationUrlRouter", ISBaseHelperActivity.class, getClass().getClassLoader());
        mInAppStickyAlertApi = (Binding<ISInAppStickyAlertApi>) linker.requestBinding("com.instacart.instashopper.v2.push.ISInAppStickyAlertApi", ISBaseHelperActivity.class, getClass().getClassLoader());
        mApplication = (Binding<ISApplication>) linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISBaseHelperActivity.class, getClass().getClassLoader());
        mDbApi = (Binding<ISDbApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISDbApi", ISBaseHelperActivity.class, getClass().getClassLoader());
        mFontApi = (Binding<ISFontApi>) linker.requestBinding("com.instacart.instashopper.v2.util.ISFontApi", ISBaseHelperActivity.class, getClass().getClassLoader());
        mServerDispatcher = (Binding<ISServerDispatcher>) linker.requestBinding("com.instacart.instashopper.v2.network.ISServerDispatcher", ISBaseHelperActivity.class, getClass().getClassLoader());
        mJobQueue = (Binding<ISTapeJobQueue>) linker.requestBinding("com.instacart.instashopper.v2.job.ISTapeJobQueue", ISBaseHelperActivity.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All eleven bindings go into the members-injection set rather than the get set, which
        // matches the members-only role of this binding.
        injectMembersBindings.add(mServerRequestApi);
        injectMembersBindings.add(mBus);
        injectMembersBindings.add(mAnalyticsApi);
        injectMembersBindings.add(mFeatureApi);
        injectMembersBindings.add(mUrlRouter);
        injectMembersBindings.add(mInAppStickyAlertApi);
        injectMembersBindings.add(mApplication);
        injectMembersBindings.add(mDbApi);
        injectMembersBindings.add(mFontApi);
        injectMembersBindings.add(mServerDispatcher);
        injectMembersBindings.add(mJobQueue);
    }

    @Override
    public void injectMembers(ISBaseHelperActivity object) {
        // Each get() asks the linked binding for its value, so a binding that was never attached
        // would throw a NullPointerException here. The fields are assigned directly, which works
        // because this adapter is in the same package as the activity's package-private and
        // protected fields.
        object.mServerRequestApi = mServerRequestApi.get();
        object.mBus = mBus.get();
        object.mAnalyticsApi = mAnalyticsApi.get();
        object.mFeatureApi = mFeatureApi.get();
        object.mUrlRouter = mUrlRouter.get();
        object.mInAppStickyAlertApi = mInAppStickyAlertApi.get();
        object.mApplication = mApplication.get();
        object.mDbApi = mDbApi.get();
        object.mFontApi = mFontApi.get();
        object.mServerDispatcher = mServerDispatcher.get();
        object.mJobQueue = mJobQueue.get();
    }
}
