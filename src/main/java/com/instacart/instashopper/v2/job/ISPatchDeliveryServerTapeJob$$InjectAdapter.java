package com.instacart.instashopper.v2.job;

import com.instacart.instashopper.v2.network.ISInstacartServer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding Binding} implementation which injects the members of
 * {@code ISPatchDeliveryServerTapeJob}.
 */
public final class ISPatchDeliveryServerTapeJob$$InjectAdapter extends Binding<ISPatchDeliveryServerTapeJob>
        implements MembersInjector<ISPatchDeliveryServerTapeJob> {
    /**
     * Each field holds the binding for one injected dependency: the server field, and the
     * superclass members binding.
     */
    private Binding<ISInstacartServer> mShopperApiServer;
    private Binding<ISRelentlessTapeJob> supertype;

    /**
     * Creates a new binding to inject the members of {@code ISPatchDeliveryServerTapeJob}, and
     * its supertypes.
     */
    public ISPatchDeliveryServerTapeJob$$InjectAdapter() {
        super(null, "members/com.instacart.instashopper.v2.job.ISPatchDeliveryServerTapeJob", false, ISPatchDeliveryServerTapeJob.class);
    }

    /**
     * Links this binding with its methods' dependencies.
     */
    @Override
    public void attach(Linker linker) {
        // The key carries the ServerShopperApi qualifier and must match the field's annotation and
        // a provided binding, or linking fails.
        mShopperApiServer = (Binding<ISInstacartServer>) linker.
                requestBinding("@com.instacart.instashopper.v2.network.ServerShopperApi()/com.instacart.instashopper.v2.network.ISInstacartServer",
                        ISPatchDeliveryServerTapeJob.class, getClass().getClassLoader());
        // The superclass's members binding, so fields injected there are filled as well.
        supertype = (Binding<ISRelentlessTapeJob>) linker.requestBinding(
                "members/com.instacart.instashopper.v2.job.ISRelentlessTapeJob", ISPatchDeliveryServerTapeJob.class,
                getClass().getClassLoader(), false, true);
    }

    /**
     * Add this binding's direct and transitive dependencies to {@code getBindings} and
     * {@code injectMembersBindings}.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both only fill fields of an existing object, so they are members dependencies rather
        // than get dependencies.
        injectMembersBindings.add(mShopperApiServer);
        injectMembersBindings.add(supertype);
    }

    /**
     * Injects any member fields annotated with {@code com.google.inject.Inject} or
     * {@code javax.inject.Inject}.
     */
    @Override
    public void injectMembers(ISPatchDeliveryServerTapeJob object) {
        object.mShopperApiServer = mShopperApiServer.get();
        // This class's own field is set first, then the superclass's members are injected.
        supertype.injectMembers(object);
    }

}
