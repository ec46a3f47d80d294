/*
 * Fills the mJobQueue and mAnalyticsApi fields of an existing
 * ISRetryWithFullJitterExponentialBackoff; that class's constructor requests this injection
 * through ISDaggerUtil. attach resolves both bindings by their type keys, and getDependencies
 * declares them as members-injection dependencies. injectMembers assigns the resolved values.
 * There is no superclass binding to delegate to.
 */
package com.instacart.instashopper.v2.job;

import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ISRetryWithFullJitterExponentialBackoff$$InjectAdapter extends Binding<ISRetryWithFullJitterExponentialBackoff> implements MembersInjector<ISRetryWithFullJitterExponentialBackoff> {
    private Binding<ISTapeJobQueue> mJobQueue;
    private Binding<ISAnalyticsApi> mAnalyticsApi;

    public ISRetryWithFullJitterExponentialBackoff$$InjectAdapter() {
        // With no provide key, this binding can inject into the object but cannot create it.
        super(null, "members/com.instacart.instashopper.v2.job.ISRetryWithFullJitterExponentialBackoff", false, ISRetryWithFullJitterExponentialBackoff.class);
    }

    @Override
    public void attach(Linker linker) {
        mJobQueue = (Binding<ISTapeJobQueue>) linker.requestBinding("com.instacart.instashopper.v2.job.ISTapeJobQueue", ISRetryWithFullJitterExponentialBackoff.class, getClass().getClassLoader());
        mAnalyticsApi = (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISRetryWithFullJitterExponentialBackoff.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mJobQueue);
        injectMembersBindings.add(mAnalyticsApi);
    }

    @Override
    public void injectMembers(ISRetryWithFullJitterExponentialBackoff object) {
        object.mJobQueue = mJobQueue.get();
        object.mAnalyticsApi = mAnalyticsApi.get();
    }

}
