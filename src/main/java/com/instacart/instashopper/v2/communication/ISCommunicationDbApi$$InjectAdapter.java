package com.instacart.instashopper.v2.communication;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation that injects the members of {@link com.instacart.instashopper.v2.communication.ISCommunicationDbApi}
 * class.
 */
public final class ISCommunicationDbApi$$InjectAdapter extends Binding<ISCommunicationDbApi> implements Provider<ISCommunicationDbApi> {
    private Binding<ObjectMapper> objectMapper;

    public ISCommunicationDbApi$$InjectAdapter() {
        // Registers under both the provide key and the members key. The true flag marks the
        // binding as a singleton, matching @Singleton on the class.
        super("com.instacart.instashopper.v2.communication.ISCommunicationDbApi", "members/com.instacart.instashopper.v2.communication.ISCommunicationDbApi", true, ISCommunicationDbApi.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        // Resolves the ObjectMapper binding, which get() relies on. Linking must therefore happen
        // before any instance is requested.
        objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", ISCommunicationDbApi.class, getClass().getClassLoader());
    }

    /**
     * Adds the dependencies of this binding to {@code getBindings}.
     * @see Binding#getDependencies
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(objectMapper);
    }

    /**
     * Returns the fully injected instance.
     * @see Provider#get
     */
    @Override
    public ISCommunicationDbApi get() {
        // Only constructor injection is used, because the class has no injected fields.
        ISCommunicationDbApi result = new ISCommunicationDbApi(objectMapper.get());
        return result;
    }
}
