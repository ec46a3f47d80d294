/*
 * A Dagger binding that builds and member-injects ISHelpActivity. attach asks the Linker for two
 * bindings, the lazy color filter cache and the members binding of ISBaseHelperActivity.
 * getDependencies reports both as member-injection dependencies, get constructs an activity and
 * injects it, and injectMembers sets the cache field before delegating to the base-class binding.
 * attach has to run before get or injectMembers, since both binding fields are null until then.
 */
package com.instacart.instashopper.v2.help;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.util.ISColorFilterCache;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injection Adapter for {@link com.instacart.instashopper.v2.help.ISHelpActivity}
 */
public final class ISHelpActivity$$InjectAdapter extends Binding<ISHelpActivity> implements MembersInjector<ISHelpActivity>, Provider<ISHelpActivity> {

    private Binding<Lazy<ISColorFilterCache>> mLazyColorFilterCache;

    public ISHelpActivity$$InjectAdapter() {
        // Arguments are the provider key, the members key, false for the singleton flag, and the
        // class being bound.
        super("com.instacart.instashopper.v2.help.ISHelpActivity", "members/com.instacart.instashopper.v2.help.ISHelpActivity", false, ISHelpActivity.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        mLazyColorFilterCache = (Binding<Lazy<ISColorFilterCache>>) linker.requestBinding("dagger.Lazy<com.instacart.instashopper.v2.util.ISColorFilterCache>", ISHelpActivity.class, getClass().getClassLoader());
        // Requested by the base class's members key so that inherited @Inject fields are filled by
        // the same injection pass.
        supertype = (Binding<ISBaseHelperActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseHelperActivity", ISHelpActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mLazyColorFilterCache);
        injectMembersBindings.add(supertype);
    }

    @Override
    public ISHelpActivity get() {
        ISHelpActivity result = new ISHelpActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ISHelpActivity object) {
        object.mLazyColorFilterCache = mLazyColorFilterCache.get();
        // Own field first, then the supertype binding fills fields declared on
        // ISBaseHelperActivity.
        supertype.injectMembers(object);
    }

    private Binding<ISBaseHelperActivity> supertype;
}
