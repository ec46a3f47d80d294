/*
 * Dagger 1 members-injection binding for ISBaseActivity. The linker first calls attach, which
 * resolves one binding for each of the seven injected fields and one for the superclass's members.
 * getDependencies then reports those eight bindings as members-injection dependencies for graph
 * validation. injectMembers copies each resolved instance into the activity's fields and then
 * hands the same object to the superclass binding. attach must run before the other two methods,
 * because until then every binding field is null.
 */
package com.instacart.instashopper.v2;

import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.location.ISLocationApi;
import com.instacart.instashopper.v2.model.ISWorkflowStateMachine;
import com.instacart.instashopper.v2.network.ISOfflineModeApi;
import com.instacart.instashopper.v2.network.ISServerDispatcher;
import com.instacart.instashopper.v2.push.ISPushDbApi;
import com.instacart.instashopper.v2.view.ISToolbarEnvController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ISBaseActivity$$InjectAdapter extends Binding<ISBaseActivity>
        implements MembersInjector<ISBaseActivity> {
    private Binding<ISLocationApi> mLocationApi;
    private Binding<ISPushDbApi> mPushDbApi;
    private Binding<ISOfflineModeApi> mOfflineModeApi;
    private Binding<ISOrderApi> mOrderApi;
    private Binding<ISServerDispatcher> mServerDispatcher;
    private Binding<ISToolbarEnvController> mToolbarEnvController;
    private Binding<ISWorkflowStateMachine> mWorkflowStateMachine;
    private Binding<ISBaseHelperActivity> supertype;

    /**
     * A null provide key with a members key means this binding only fills the fields of an
     * existing ISBaseActivity and never constructs one. The false argument marks it as not a
     * singleton.
     */
    public ISBaseActivity$$InjectAdapter() {
        super(null, "members/com.instacart.instashopper.v2.ISBaseActivity", false, ISBaseActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        mPushDbApi = (Binding<ISPushDbApi>) linker.requestBinding("com.instacart.instashopper.v2.push.ISPushDbApi", ISBaseActivity.class, getClass().getClassLoader());
        mOfflineModeApi = (Binding<ISOfflineModeApi>) linker.requestBinding("com.instacart.instashopper.v2.network.ISOfflineModeApi", ISBaseActivity.class, getClass().getClassLoader());
        mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISBaseActivity.class, getClass().getClassLoader());
        mServerDispatcher = (Binding<ISServerDispatcher>) linker.requestBinding("com.instacart.instashopper.v2.network.ISServerDispatcher", ISBaseActivity.class, getClass().getClassLoader());
        mToolbarEnvController = (Binding<ISToolbarEnvController>) linker.requestBinding("com.instacart.instashopper.v2.view.ISToolbarEnvController", ISBaseActivity.class, getClass().getClassLoader());
        mWorkflowStateMachine = (Binding<ISWorkflowStateMachine>) linker.requestBinding("com.instacart.instashopper.v2.model.ISWorkflowStateMachine", ISBaseActivity.class, getClass().getClassLoader());
        mLocationApi = (Binding<ISLocationApi>) linker.requestBinding("com.instacart.instashopper.v2.location.ISLocationApi", ISBaseActivity.class, getClass().getClassLoader());
        // The members/ key asks for the ISBaseHelperActivity field injector rather than an
        // instance, so inherited fields are filled by that class's own binding.
        supertype = (Binding<ISBaseHelperActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseHelperActivity", ISBaseActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mPushDbApi);
        injectMembersBindings.add(mOfflineModeApi);
        injectMembersBindings.add(mOrderApi);
        injectMembersBindings.add(mServerDispatcher);
        injectMembersBindings.add(mToolbarEnvController);
        injectMembersBindings.add(mWorkflowStateMachine);
        injectMembersBindings.add(mLocationApi);
        // supertype is reported as well, so validating this binding also covers the superclass's
        // dependencies.
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(ISBaseActivity object) {
        // Each get() returns the graph's instance for its key. Direct assignment works because the
        // target fields are package-visible or public in ISBaseActivity.
        object.mPushDbApi = mPushDbApi.get();
        object.mOfflineModeApi = mOfflineModeApi.get();
        object.mOrderApi = mOrderApi.get();
        object.mServerDispatcher = mServerDispatcher.get();
        object.mToolbarEnvController = mToolbarEnvController.get();
        object.mWorkflowStateMachine = mWorkflowStateMachine.get();
        object.mLocationApi = mLocationApi.get();
        // Superclass fields are filled last, after this class's own seven.
        supertype.injectMembers(object);
    }

}
