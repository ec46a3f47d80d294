/*
 * Fills the injected fields of an existing ISPutOrPostOrderItemChangeServerTapeJob for Dagger's
 * linker. attach has to run first: it resolves one binding per field by key, and two of those keys
 * carry qualifiers that keep the two ISInstacartServer instances apart. getDependencies then
 * reports all six bindings as members-injection dependencies. injectMembers copies each resolved
 * value into the job and then hands the same object to the ISRelentlessTapeJob binding.
 */
package com.instacart.instashopper.v2.job;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.help.ISDemoModeApi;
import com.instacart.instashopper.v2.network.ISInstacartServer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ISPutOrPostOrderItemChangeServerTapeJob$$InjectAdapter extends Binding<ISPutOrPostOrderItemChangeServerTapeJob> implements MembersInjector<ISPutOrPostOrderItemChangeServerTapeJob> {
    private Binding<ISApplication> mApplication;
    private Binding<ISDemoModeApi> mDemoModeApi;
    /**
     * Both server fields have the type ISInstacartServer, so only the qualifier inside the key
     * requested in attach decides which instance each one receives.
     */
    private Binding<ISInstacartServer> mShopperWebV3Server;
    private Binding<ISInstacartServer> mShopperWebServer;
    private Binding<ISOrderApi> mOrderApi;
    private Binding<ISRelentlessTapeJob> supertypeBinding;

    public ISPutOrPostOrderItemChangeServerTapeJob$$InjectAdapter() {
        // No provide key is passed, so this binding can only inject members into an instance that
        // already exists and never constructs the job itself.
        super(null, "members/com.instacart.instashopper.v2.job.ISPutOrPostOrderItemChangeServerTapeJob", false, ISPutOrPostOrderItemChangeServerTapeJob.class);
    }

    @Override
    public void attach(Linker linker) {
        mApplication = (Binding<ISApplication>) linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISPutOrPostOrderItemChangeServerTapeJob.class, getClass().getClassLoader());
        mDemoModeApi = (Binding<ISDemoModeApi>) linker.requestBinding("com.instacart.instashopper.v2.help.ISDemoModeApi", ISPutOrPostOrderItemChangeServerTapeJob.class, getClass().getClassLoader());
        mShopperWebV3Server = (Binding<ISInstacartServer>) linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperWebV3()/com.instacart.instashopper.v2.network.ISInstacartServer", ISPutOrPostOrderItemChangeServerTapeJob.class, getClass().getClassLoader());
        mShopperWebServer = (Binding<ISInstacartServer>) linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperWeb()/com.instacart.instashopper.v2.network.ISInstacartServer", ISPutOrPostOrderItemChangeServerTapeJob.class, getClass().getClassLoader());
        mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISPutOrPostOrderItemChangeServerTapeJob.class, getClass().getClassLoader());
        // The members/ key asks for the superclass's field injector rather than for an instance,
        // so fields declared on ISRelentlessTapeJob and above also get filled.
        supertypeBinding = (Binding<ISRelentlessTapeJob>) linker.requestBinding("members/com.instacart.instashopper.v2.job.ISRelentlessTapeJob", ISPutOrPostOrderItemChangeServerTapeJob.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mApplication);
        injectMembersBindings.add(mDemoModeApi);
        injectMembersBindings.add(mShopperWebV3Server);
        injectMembersBindings.add(mShopperWebServer);
        injectMembersBindings.add(mOrderApi);
        injectMembersBindings.add(supertypeBinding);
    }

    @Override
    public void injectMembers(ISPutOrPostOrderItemChangeServerTapeJob object) {
        object.mApplication = mApplication.get();
        object.mDemoModeApi = mDemoModeApi.get();
        object.mShopperWebV3Server = mShopperWebV3Server.get();
        object.mShopperWebServer = mShopperWebServer.get();
        object.mOrderApi = mOrderApi.get();
        // Runs after this class's own fields are assigned, so superclass fields are filled last;
        // without this call they would stay null.
        supertypeBinding.injectMembers(object);
    }

}
