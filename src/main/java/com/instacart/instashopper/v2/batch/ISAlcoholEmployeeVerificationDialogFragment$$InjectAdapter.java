/*
 * Builds and field-injects ISAlcoholEmployeeVerificationDialogFragment for Dagger, wiring the
 * application, order API and network API bindings and then delegating to the base dialog
 * fragment's member injection. The linker calls attach first to resolve the four bindings.
 * getDependencies then reports them so the graph can check them. After that, get or injectMembers
 * can run, and both read values from the bindings that attach resolved.
 */
package com.instacart.instashopper.v2.batch;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.fragments.ISBaseDialogFragment;
import com.instacart.instashopper.v2.network.ISServerRequestApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger Adapter Class.
 */
public final class ISAlcoholEmployeeVerificationDialogFragment$$InjectAdapter extends Binding<ISAlcoholEmployeeVerificationDialogFragment> implements MembersInjector<ISAlcoholEmployeeVerificationDialogFragment>, Provider<ISAlcoholEmployeeVerificationDialogFragment> {
    /**
     * These bindings stay null until attach runs, so injection before linking would fail on the
     * first get().
     */
    private Binding<ISApplication> mApplication;
    private Binding<ISOrderApi> mOrderApi;
    private Binding<ISServerRequestApi> mNetworkApi;
    private Binding<ISBaseDialogFragment> supertype;

    public ISAlcoholEmployeeVerificationDialogFragment$$InjectAdapter() {
        // The fragment is registered under both its provide key and its members key, is not a
        // singleton, and reports itself as the requiring type.
        super("com.instacart.instashopper.v2.batch.ISAlcoholEmployeeVerificationDialogFragment", "members/com.instacart.instashopper.v2.batch.ISAlcoholEmployeeVerificationDialogFragment", false, ISAlcoholEmployeeVerificationDialogFragment.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        mApplication = (Binding<ISApplication>)linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISAlcoholEmployeeVerificationDialogFragment.class, getClass().getClassLoader());
        mOrderApi = (Binding<ISOrderApi>)linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISAlcoholEmployeeVerificationDialogFragment.class, getClass().getClassLoader());
        mNetworkApi = (Binding<ISServerRequestApi>)linker.requestBinding("com.instacart.instashopper.v2.network.ISServerRequestApi", ISAlcoholEmployeeVerificationDialogFragment.class, getClass().getClassLoader());
        // The base class is requested by its members key only, because just its field injection is
        // needed and it is never provided as an instance.
        supertype = (Binding<ISBaseDialogFragment>)linker.requestBinding("members/com.instacart.instashopper.v2.fragments.ISBaseDialogFragment", ISAlcoholEmployeeVerificationDialogFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All four bindings go into injectMembersBindings and none into getBindings, because
        // construction uses the no-argument constructor and needs nothing injected.
        injectMembersBindings.add(mApplication);
        injectMembersBindings.add(mOrderApi);
        injectMembersBindings.add(mNetworkApi);
        injectMembersBindings.add(supertype);
    }

    @Override
    public ISAlcoholEmployeeVerificationDialogFragment get() {
        ISAlcoholEmployeeVerificationDialogFragment result = new ISAlcoholEmployeeVerificationDialogFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ISAlcoholEmployeeVerificationDialogFragment object) {
        // Each call pulls fresh values from the bindings, and the base class's fields are filled
        // last through the supertype binding.
        object.mApplication = mApplication.get();
        object.mOrderApi = mOrderApi.get();
        object.mNetworkApi = mNetworkApi.get();
        supertype.injectMembers(object);
    }
}
