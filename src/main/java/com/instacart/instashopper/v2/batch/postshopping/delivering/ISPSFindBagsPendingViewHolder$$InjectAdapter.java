/*
 * Fills in the injected fields of an ISPSFindBagsPendingViewHolder through Dagger's runtime
 * linker. attach looks up the image API binding and the superclass's members binding.
 * getDependencies reports both as members-injection dependencies. injectMembers sets mImageApi and
 * then hands the object to the superclass binding. attach must run before injectMembers, since
 * both binding fields stay null until then.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import com.instacart.instashopper.v2.batch.postshopping.ISPSCollapsibleViewHolder;
import com.instacart.instashopper.v2.image.ISImageApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ISPSFindBagsPendingViewHolder$$InjectAdapter extends Binding<ISPSFindBagsPendingViewHolder> implements MembersInjector<ISPSFindBagsPendingViewHolder> {
    private Binding<ISImageApi> mImageApi;
    private Binding<ISPSCollapsibleViewHolder> supertype;

    public ISPSFindBagsPendingViewHolder$$InjectAdapter() {
        // A null provide key with only a members key lets this binding inject an instance that
        // already exists but not create one; the holder itself is built by createViewHolder.
        super(null, "members/com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSFindBagsPendingViewHolder", false, ISPSFindBagsPendingViewHolder.class);
    }

    @Override public void attach(Linker linker) {
        mImageApi = (Binding<ISImageApi>) linker.requestBinding("com.instacart.instashopper.v2.image.ISImageApi", ISPSFindBagsPendingViewHolder.class, getClass().getClassLoader());
        // The trailing false lets the superclass resolve even if it declares no injected fields of
        // its own.
        supertype = (Binding<ISPSCollapsibleViewHolder>) linker.requestBinding("members/com.instacart.instashopper.v2.batch.postshopping.ISPSCollapsibleViewHolder", ISPSFindBagsPendingViewHolder.class, getClass().getClassLoader(), false, true);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mImageApi);
        injectMembersBindings.add(supertype);
    }

    @Override public void injectMembers(ISPSFindBagsPendingViewHolder object) {
        object.mImageApi = mImageApi.get();
        // The superclass injects after this class's own field, so both levels end up populated
        // from one call.
        supertype.injectMembers(object);
    }

}
