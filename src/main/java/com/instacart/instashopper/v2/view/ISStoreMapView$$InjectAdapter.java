/*
 * Dagger members-injection binding for ISStoreMapView. attach asks the linker for the ISImageApi
 * binding, getDependencies reports that binding as a members-injection dependency, and
 * injectMembers copies its current value into the view's mImageApi field. attach must run before
 * injectMembers, or the binding field is still null.
 */
package com.instacart.instashopper.v2.view;

import com.instacart.instashopper.v2.image.ISImageApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ISStoreMapView$$InjectAdapter extends Binding<ISStoreMapView> implements MembersInjector<ISStoreMapView> {
    private Binding<ISImageApi> mImageApi;

    public ISStoreMapView$$InjectAdapter() {
        super(null, "members/com.instacart.instashopper.v2.view.ISStoreMapView", false, ISStoreMapView.class);
    }

    @Override
    public void attach(Linker linker) {
        mImageApi = (Binding<ISImageApi>) linker.requestBinding("com.instacart.instashopper.v2.image.ISImageApi", ISStoreMapView.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mImageApi);
    }

    @Override
    public void injectMembers(ISStoreMapView object) {
        object.mImageApi = mImageApi.get();
    }
}
