/*
 * Dependency binding that builds and fills an ISBatchInfoBSActivity for the Dagger 1 runtime.
 * attach resolves two bindings: one for the ISOrderApi field and one that injects the members
 * declared on ISBaseHelperActivity. getDependencies reports both as member-injection dependencies
 * so the graph can check them. get creates a new activity and runs injectMembers on it, which sets
 * orderApi and then hands the object to the supertype binding.
 */
package com.instacart.instashopper.v2.batch;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.api.ISOrderApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ISBatchInfoBSActivity$$InjectAdapter extends Binding<ISBatchInfoBSActivity>
        implements MembersInjector<ISBatchInfoBSActivity>, Provider<ISBatchInfoBSActivity> {
    private Binding<ISOrderApi> orderApi;
    private Binding<ISBaseHelperActivity> supertype;

    public ISBatchInfoBSActivity$$InjectAdapter() {
        super("com.instacart.instashopper.v2.batch.ISBatchInfoBSActivity",
                "members/com.instacart.instashopper.v2.batch.ISBatchInfoBSActivity",
                false,
                ISBatchInfoBSActivity.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Both bindings are looked up by key string, so they must be resolved here before get or
        // injectMembers can run.
        orderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISBatchInfoBSActivity.class, getClass().getClassLoader());
        // The "members/" key asks only for field injection of the superclass, not for a way to
        // construct it.
        supertype = (Binding<ISBaseHelperActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseHelperActivity", ISBatchInfoBSActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(
            Set<Binding<?>> getBindings,
            Set<Binding<?>> injectMembersBindings
    ) {
        // Both are listed as member-injection dependencies, because neither is a constructor
        // argument.
        injectMembersBindings.add(orderApi);
        injectMembersBindings.add(supertype);
    }

    @Override
    public ISBatchInfoBSActivity get() {
        ISBatchInfoBSActivity result = new ISBatchInfoBSActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ISBatchInfoBSActivity obj) {
        // The subclass field is set first, and then the inherited fields are filled through the
        // supertype binding.
        obj.orderApi = orderApi.get();
        supertype.injectMembers(obj);
    }
}
