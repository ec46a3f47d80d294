/*
 * Dagger binding that creates and fills ISInstacartServer.ConfigurationFactory objects. attach
 * looks up one binding per injected field by its key, getDependencies reports those seven bindings
 * to the graph, and get builds a factory with its no-argument constructor and then copies a value
 * from each binding into the matching field via injectMembers. attach must have run before get or
 * injectMembers, since the binding fields stay null until then.
 */
package com.instacart.instashopper.v2.network;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.instacart.instashopper.v2.ISEnvironment;
import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * A {@code javax.inject.Provider} implementation for
 * {@link com.instacart.instashopper.v2.network.ISInstacartServer.ConfigurationFactory}.
 * <p/>
 * Injectable constructor, or default constructor with injected members detected.
 */
public final class ISInstacartServer$ConfigurationFactory$$InjectAdapter 
        extends Binding<ISInstacartServer.ConfigurationFactory> 
        implements MembersInjector<ISInstacartServer.ConfigurationFactory>, Provider<ISInstacartServer.ConfigurationFactory> {
    private Binding<ExecutorService> mExecutor;
    private Binding<ILEventBus> mEventBus;
    private Binding<ISEnvironment> mEnvironment;
    private Binding<Integer> mIsGooglePlayServicesStatus;
    private Binding<Integer> mCameraVideoResolution;
    private Binding<OkHttpClient> mOkHttpClient;
    private Binding<ObjectMapper> mObjectMapper;

    public ISInstacartServer$ConfigurationFactory$$InjectAdapter() {
        // The first key serves provision and the second, prefixed with members/, serves member
        // injection; NOT_SINGLETON means each get call builds a new factory instead of reusing
        // one.
        super("com.instacart.instashopper.v2.network.ISInstacartServer$ConfigurationFactory", "members/com.instacart.instashopper.v2.network.ISInstacartServer$ConfigurationFactory", NOT_SINGLETON, ISInstacartServer.ConfigurationFactory.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        // Each key is the fully qualified type name, and every request names ConfigurationFactory
        // as the requester and uses this adapter's class loader for lookup.
        mExecutor = (Binding<ExecutorService>) linker.requestBinding("java.util.concurrent.ExecutorService", ISInstacartServer.ConfigurationFactory.class, getClass().getClassLoader());
        mEventBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISInstacartServer.ConfigurationFactory.class, getClass().getClassLoader());
        mEnvironment = (Binding<ISEnvironment>) linker.requestBinding("com.instacart.instashopper.v2.ISEnvironment", ISInstacartServer.ConfigurationFactory.class, getClass().getClassLoader());
        // Qualified keys take the form @Qualifier()/type, so this Integer binding is kept apart
        // from the CameraSpec one on the next line.
        mIsGooglePlayServicesStatus = (Binding<Integer>) linker.requestBinding("@com.instacart.instashopper.v2.GooglePlayServices()/java.lang.Integer", ISInstacartServer.ConfigurationFactory.class, getClass().getClassLoader());
        mCameraVideoResolution = (Binding<Integer>) linker.requestBinding("@com.instacart.instashopper.v2.CameraSpec()/java.lang.Integer", ISInstacartServer.ConfigurationFactory.class, getClass().getClassLoader());
        mOkHttpClient = (Binding<OkHttpClient>) linker.requestBinding("okhttp3.OkHttpClient", ISInstacartServer.ConfigurationFactory.class, getClass().getClassLoader());
        mObjectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", ISInstacartServer.ConfigurationFactory.class, getClass().getClassLoader());
    }

    /**
     * Used internally retrieve the set of other objects that this object
     * depends on. Populates the input set with the requested modules.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All seven go into the members set and none into getBindings, because the factory
        // receives its dependencies through fields rather than constructor arguments.
        injectMembersBindings.add(mExecutor);
        injectMembersBindings.add(mEventBus);
        injectMembersBindings.add(mEnvironment);
        injectMembersBindings.add(mIsGooglePlayServicesStatus);
        injectMembersBindings.add(mCameraVideoResolution);
        injectMembersBindings.add(mOkHttpClient);
        injectMembersBindings.add(mObjectMapper);
    }

    /**
     * Returns an instance of {@code com.instacart.instashopper.v2.network.ISInstacartServer.ConfigurationFactory}.
     * The returned instance will have all dependencies injected into it.
     *
     * @return an instance of com.instacart.instashopper.v2.network.ISInstacartServer.ConfigurationFactory
     */
    @Override
    public ISInstacartServer.ConfigurationFactory get() {
        // Built with the public no-argument constructor; the fields are only set by the following
        // injectMembers call.
        ISInstacartServer.ConfigurationFactory result = new ISInstacartServer.ConfigurationFactory();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ISInstacartServer.ConfigurationFactory object) {
        object.mExecutor = mExecutor.get();
        object.mEventBus = mEventBus.get();
        object.mEnvironment = mEnvironment.get();
        // The Integer values from these two bindings are unboxed into int fields, so a null from
        // either binding would throw a NullPointerException here.
        object.mIsGooglePlayServicesStatus = mIsGooglePlayServicesStatus.get();
        object.mCameraVideoResolution = mCameraVideoResolution.get();
        object.mOkHttpClient = mOkHttpClient.get();
        object.mObjectMapper = mObjectMapper.get();
    }
}
