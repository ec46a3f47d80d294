/*
 * Dagger binding that builds ISDemoOrdersFragment and fills its injected fields. attach must run
 * first, because it asks the Linker for bindings by string key: the provide keys of ISDemoModeApi
 * and ISOrderApi and the members key of ISBaseFragment. get creates the fragment with its
 * no-argument constructor and passes it to injectMembers. injectMembers sets the two fields and
 * then lets the supertype binding inject the fields declared in ISBaseFragment.
 */
package com.instacart.instashopper.v2.help;

import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.fragments.ISBaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ISDemoOrdersFragment$$InjectAdapter extends Binding<ISDemoOrdersFragment> implements MembersInjector<ISDemoOrdersFragment>, Provider<ISDemoOrdersFragment> {
    private Binding<ISDemoModeApi> mDemoModeApi;
    private Binding<ISOrderApi> mOrderApi;
    private Binding<ISBaseFragment> supertype;

    public ISDemoOrdersFragment$$InjectAdapter() {
        // Not a singleton, so each get call returns a new fragment.
        super("com.instacart.instashopper.v2.help.ISDemoOrdersFragment", "members/com.instacart.instashopper.v2.help.ISDemoOrdersFragment", false, ISDemoOrdersFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        mDemoModeApi = (Binding<ISDemoModeApi>) linker.requestBinding("com.instacart.instashopper.v2.help.ISDemoModeApi", ISDemoOrdersFragment.class, getClass().getClassLoader());
        mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISDemoOrdersFragment.class,  getClass().getClassLoader());
        supertype = (Binding<ISBaseFragment>) linker.requestBinding("members/com.instacart.instashopper.v2.fragments.ISBaseFragment", ISDemoOrdersFragment.class,  getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mDemoModeApi);
        injectMembersBindings.add(mOrderApi);
        injectMembersBindings.add(supertype);
    }

    @Override
    public ISDemoOrdersFragment get() {
        ISDemoOrdersFragment result = new ISDemoOrdersFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ISDemoOrdersFragment result) {
        result.mDemoModeApi = mDemoModeApi.get();
        result.mOrderApi = mOrderApi.get();
        supertype.injectMembers(result);
    }
}
