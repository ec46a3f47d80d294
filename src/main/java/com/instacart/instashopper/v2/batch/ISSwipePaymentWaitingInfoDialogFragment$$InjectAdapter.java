/*
 * Dagger 1 binding for ISSwipePaymentWaitingInfoDialogFragment that creates the fragment and
 * injects its analytics API field. attach looks up the analytics binding and the base class
 * members binding, and getDependencies lists both for graph checks. injectMembers sets
 * mAnalyticsApi, then passes the object to the superclass binding so inherited fields are filled
 * too.
 */
package com.instacart.instashopper.v2.batch;

import com.instacart.instashopper.v2.fragments.ISBaseDialogFragment;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ISSwipePaymentWaitingInfoDialogFragment$$InjectAdapter extends Binding<ISSwipePaymentWaitingInfoDialogFragment>
    implements Provider<ISSwipePaymentWaitingInfoDialogFragment>, MembersInjector<ISSwipePaymentWaitingInfoDialogFragment> {
    private Binding<ISAnalyticsApi> mAnalyticsApi;

    private Binding<ISBaseDialogFragment> supertype;

    public ISSwipePaymentWaitingInfoDialogFragment$$InjectAdapter() {
        // The false flag makes the binding unscoped, so get() builds a fresh fragment on every
        // call.
        super("com.instacart.instashopper.v2.batch.ISSwipePaymentWaitingInfoDialogFragment",
            "members/com.instacart.instashopper.v2.batch.ISSwipePaymentWaitingInfoDialogFragment", false,
            ISSwipePaymentWaitingInfoDialogFragment.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        mAnalyticsApi =
            (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi",
                ISSwipePaymentWaitingInfoDialogFragment.class, getClass().getClassLoader());
        // mustHaveInjections false and library true let the base class binding resolve even if it
        // has no injectable fields of its own.
        supertype =
            (Binding<ISBaseDialogFragment>) linker.requestBinding(
                "members/com.instacart.instashopper.v2.fragments.ISBaseDialogFragment", ISSwipePaymentWaitingInfoDialogFragment.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mAnalyticsApi);
        injectMembersBindings.add(supertype);
    }

    @Override
    public ISSwipePaymentWaitingInfoDialogFragment get() {
        ISSwipePaymentWaitingInfoDialogFragment result = new ISSwipePaymentWaitingInfoDialogFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ISSwipePaymentWaitingInfoDialogFragment object) {
        // The binding fields are filled only in attach, so this call needs linking to have
        // happened first.
        object.mAnalyticsApi = mAnalyticsApi.get();
        supertype.injectMembers(object);
    }

}
