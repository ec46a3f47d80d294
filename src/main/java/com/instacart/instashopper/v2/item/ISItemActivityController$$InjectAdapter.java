package com.instacart.instashopper.v2.item;

import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.model.ISWorkflowStateMachine;
import com.instacart.instashopper.v2.network.ISServerRequestApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding <T>} implementation which injects members.
 * Inject Adapter for {@link com.instacart.instashopper.v2.item.ISItemActivityController}.
 */
public final class ISItemActivityController$$InjectAdapter extends Binding<ISItemActivityController> implements MembersInjector<ISItemActivityController>, Provider<ISItemActivityController> {
    private Binding<ISServerRequestApi> mApiRequestmServerRequestApiactory;
    private Binding<ISOrderApi> mOrderApi;
    private Binding<ISAnalyticsApi> mAnalyticsApi;
    private Binding<ISWorkflowStateMachine> mWorkflowStateMachine;

    public ISItemActivityController$$InjectAdapter() {
        // The first key provides the controller and the second injects its members. false marks it
        // as not a singleton, so every get() builds a new instance.
        super("com.instacart.instashopper.v2.item.ISItemActivityController", "members/com.instacart.instashopper.v2.item.ISItemActivityController", false, ISItemActivityController.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        // The keys are fully qualified type names. Renaming or moving one of these types without
        // updating its string breaks linking.
        mApiRequestmServerRequestApiactory = (Binding<ISServerRequestApi>) linker.requestBinding("com.instacart.instashopper.v2.network.ISServerRequestApi", ISItemActivityController.class, getClass().getClassLoader());
        mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISItemActivityController.class, getClass().getClassLoader());
        mAnalyticsApi = (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISItemActivityController.class, getClass().getClassLoader());
        mWorkflowStateMachine = (Binding<ISWorkflowStateMachine>) linker.requestBinding("com.instacart.instashopper.v2.model.ISWorkflowStateMachine", ISItemActivityController.class, getClass().getClassLoader());
    }

    /**
     * Used internally to collect dependencies for each injectable type.  Repeated calls to
     * this method must return the same set of dependency bindings.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All four are field injections, so they go into injectMembersBindings. getBindings stays
        // empty because the constructor takes no arguments.
        injectMembersBindings.add(mApiRequestmServerRequestApiactory);
        injectMembersBindings.add(mOrderApi);
        injectMembersBindings.add(mAnalyticsApi);
        injectMembersBindings.add(mWorkflowStateMachine);
    }

    /**
     * Returns a fully-injected instance of {@code com.instacart.instashopper.v2.item.ISItemActivityController}.  Dependencies must
     * have already been loaded by calling {@link #attach(Linker)} and {@link
     * #getDependencies(java.util.Set, java.util.Set)}.
     */
    @Override
    public ISItemActivityController get() {
        // The constructor already calls ISDaggerUtil.inject. injectMembers below then assigns the
        // same fields a second time.
        ISItemActivityController result = new ISItemActivityController();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ISItemActivityController object) {
        // attach must have run first, or these bindings are null.
        object.mApiRequestmServerRequestApiactory = mApiRequestmServerRequestApiactory.get();
        object.mOrderApi = mOrderApi.get();
        object.mAnalyticsApi = mAnalyticsApi.get();
        object.mWorkflowStateMachine = mWorkflowStateMachine.get();
    }
}
