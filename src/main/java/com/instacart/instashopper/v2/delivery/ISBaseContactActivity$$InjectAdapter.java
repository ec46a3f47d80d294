/*
 * Fills the injected fields of ISBaseContactActivity through Dagger's runtime binding API.
 * attach() asks the Linker for one binding per injected field, plus the members binding of
 * ISBaseBatchActivity. getDependencies() reports all of them as members-injection dependencies so
 * the graph links them together. injectMembers() copies each binding's current value into the
 * activity and then hands the same object to the parent's injector. attach() has to run before
 * injectMembers(), because until then every binding field is null.
 */
package com.instacart.instashopper.v2.delivery;

import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.batch.ISBaseBatchActivity;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.push.ISPushDbApi;
import com.instacart.instashopper.v2.util.ISColorFilterCache;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A class for Dagger to use in Injecting members
 */
public final class ISBaseContactActivity$$InjectAdapter extends Binding<ISBaseContactActivity>
        implements MembersInjector<ISBaseContactActivity> {
    private Binding<ISAnalyticsApi> mAnalyticsApi;
    private Binding<Lazy<ISColorFilterCache>> mColorFilterCacheLazy;
    private Binding<ISOrderApi> mOrderApi;
    private Binding<ISPushDbApi> mPushDbApi;
    private Binding<ISBaseBatchActivity> supertype;

    public ISBaseContactActivity$$InjectAdapter() {
        // A null provide key means this binding never creates an activity and only injects an
        // existing one; the members key is how the Linker finds it, and false marks it as not a
        // singleton.
        super(null, "members/com.instacart.instashopper.v2.delivery.ISBaseContactActivity", false, ISBaseContactActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        mAnalyticsApi = (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISBaseContactActivity.class, getClass().getClassLoader());
        // Asking for the Lazy wrapper lets the color filter cache be obtained when the activity
        // first calls get() on it, not at injection.
        mColorFilterCacheLazy = (Binding<Lazy<ISColorFilterCache>>) linker.requestBinding("dagger.Lazy<com.instacart.instashopper.v2.util.ISColorFilterCache>", ISBaseContactActivity.class, getClass().getClassLoader());
        mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISBaseContactActivity.class, getClass().getClassLoader());
        mPushDbApi = (Binding<ISPushDbApi>) linker.requestBinding("com.instacart.instashopper.v2.push.ISPushDbApi", ISBaseContactActivity.class, getClass().getClassLoader());
        // The members/ key asks for the parent class's field injector, not for an instance of
        // ISBaseBatchActivity.
        supertype = (Binding<ISBaseBatchActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.batch.ISBaseBatchActivity", ISBaseContactActivity.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mAnalyticsApi);
        injectMembersBindings.add(mColorFilterCacheLazy);
        injectMembersBindings.add(mOrderApi);
        injectMembersBindings.add(mPushDbApi);
        // Listing the parent injector here makes the graph link the inherited fields' dependencies
        // as well.
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(ISBaseContactActivity object) {
        object.mAnalyticsApi = mAnalyticsApi.get();
        object.mColorFilterCacheLazy = mColorFilterCacheLazy.get();
        object.mOrderApi = mOrderApi.get();
        object.mPushDbApi = mPushDbApi.get();
        // The parent's fields are filled after this class's four, on the same object.
        supertype.injectMembers(object);
    }
}
