/*
 * Performs member injection for ISBaseItemActivity through Dagger's linker: attach() resolves the
 * ISOrderApi binding and the ISBaseActivity members binding, and injectMembers() sets mOrderApi
 * before handing the object to the parent binding.
 */
package com.instacart.instashopper.v2.item;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.api.ISOrderApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ISBaseItemActivity$$InjectAdapter extends Binding<ISBaseItemActivity> implements MembersInjector<ISBaseItemActivity> {
    private Binding<ISOrderApi> mOrderApi;
    private Binding<ISBaseActivity> supertype;

    public ISBaseItemActivity$$InjectAdapter() {
        super(null, "members/com.instacart.instashopper.v2.item.ISBaseItemActivity", false, ISBaseItemActivity.class);
    }

    /**
     * Must run before getDependencies() or injectMembers(), both of which use the two bindings
     * filled in here.
     */
    @Override public void attach(Linker linker) {
        mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISBaseItemActivity.class, getClass().getClassLoader());
        supertype = (Binding<ISBaseActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseActivity", ISBaseItemActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mOrderApi);
        injectMembersBindings.add(supertype);
    }

    @Override public void injectMembers(ISBaseItemActivity object) {
        object.mOrderApi = mOrderApi.get();
        // Delegating after setting mOrderApi lets the ISBaseActivity binding inject the inherited
        // fields into the same object.
        supertype.injectMembers(object);
    }
}
