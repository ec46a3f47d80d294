/*
 * Dagger binding that builds ISFeatureFlagsActivity and injects it. attach must run before get or
 * injectMembers, since it resolves the ISFeatureApi binding and the members binding of
 * ISBaseHelperActivity by string key. injectMembers sets mFeatureApi, then hands the object to the
 * supertype binding for the fields declared higher up.
 */
package com.instacart.instashopper.v2.help;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ISFeatureFlagsActivity$$InjectAdapter extends Binding<ISFeatureFlagsActivity> implements MembersInjector<ISFeatureFlagsActivity>, Provider<ISFeatureFlagsActivity> {
    private Binding<ISFeatureApi> mFeatureApi;
    private Binding<ISBaseHelperActivity> supertype;

    public ISFeatureFlagsActivity$$InjectAdapter() {
        // A non-singleton binding, so get builds a new activity instance each time.
        super("com.instacart.instashopper.v2.help.ISFeatureFlagsActivity", "members/com.instacart.instashopper.v2.help.ISFeatureFlagsActivity", false, ISFeatureFlagsActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        mFeatureApi = (Binding<ISFeatureApi>) linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISFeatureFlagsActivity.class, getClass().getClassLoader());
        supertype = (Binding<ISBaseHelperActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseHelperActivity", ISFeatureFlagsActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mFeatureApi);
        injectMembersBindings.add(supertype);
    }

    @Override
    public ISFeatureFlagsActivity get() {
        ISFeatureFlagsActivity result = new ISFeatureFlagsActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ISFeatureFlagsActivity object) {
        object.mFeatureApi = mFeatureApi.get();
        supertype.injectMembers(object);
    }
}
