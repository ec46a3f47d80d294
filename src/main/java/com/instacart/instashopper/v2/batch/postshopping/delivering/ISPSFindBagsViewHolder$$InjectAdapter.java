/*
 * Sets up member injection for ISPSFindBagsViewHolder through Dagger's runtime linker. attach
 * resolves bindings for the event bus, the order API and the superclass's members. getDependencies
 * reports all three. injectMembers assigns the two fields and then delegates to the superclass
 * binding. attach must come first, because injectMembers dereferences the binding fields it sets.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.batch.postshopping.ISPSCollapsibleViewHolder;
import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ISPSFindBagsViewHolder$$InjectAdapter extends Binding<ISPSFindBagsViewHolder> implements MembersInjector<ISPSFindBagsViewHolder> {
    private Binding<ILEventBus> mEventBus;
    private Binding<ISOrderApi> mOrderApi;
    private Binding<ISPSCollapsibleViewHolder> supertype;

    public ISPSFindBagsViewHolder$$InjectAdapter() {
        super(null, "members/com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSFindBagsViewHolder", false, ISPSFindBagsViewHolder.class);
    }

    /**
     * Plain keys request provided instances; the members/ prefix asks for the superclass's field
     * injector instead.
     */
    @Override public void attach(Linker linker) {
        mEventBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISPSFindBagsViewHolder.class, getClass().getClassLoader());
        mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISPSFindBagsViewHolder.class, getClass().getClassLoader());
        supertype = (Binding<ISPSCollapsibleViewHolder>) linker.requestBinding("members/com.instacart.instashopper.v2.batch.postshopping.ISPSCollapsibleViewHolder", ISPSFindBagsViewHolder.class, getClass().getClassLoader(), false, true);
    }

    /**
     * All three go in the members-injection set, since none is needed to construct the holder.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mEventBus);
        injectMembersBindings.add(mOrderApi);
        injectMembersBindings.add(supertype);
    }

    /**
     * Fields are assigned in declaration order and the superclass follows, so one call fills all
     * injected fields across both levels.
     */
    @Override public void injectMembers(ISPSFindBagsViewHolder object) {
        object.mEventBus = mEventBus.get();
        object.mOrderApi = mOrderApi.get();
        supertype.injectMembers(object);
    }

}
