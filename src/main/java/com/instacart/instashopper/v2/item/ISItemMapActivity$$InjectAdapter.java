/*
 * Provides ISItemMapActivity instances and fills in their injected fields for the Dagger 1 object
 * graph. attach resolves two bindings: the lazy color filter cache and the members binding of the
 * parent ISBaseItemActivity. getDependencies reports both to the graph, and get and injectMembers
 * then use them. attach must have run before get or injectMembers, because both binding fields
 * stay null until it does.
 */
package com.instacart.instashopper.v2.item;

import com.instacart.instashopper.v2.util.ISColorFilterCache;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ISItemMapActivity$$InjectAdapter
      extends Binding<ISItemMapActivity>
      implements MembersInjector<ISItemMapActivity>, Provider<ISItemMapActivity> {
    private Binding<Lazy<ISColorFilterCache>> mLazyColorFilterCache;
    private Binding<ISBaseItemActivity> supertype;

    public ISItemMapActivity$$InjectAdapter() {
        // The first key is used for providing instances and the second for member injection; false
        // marks the binding as not a singleton.
        super("com.instacart.instashopper.v2.item.ISItemMapActivity",
                "members/com.instacart.instashopper.v2.item.ISItemMapActivity",
                false, ISItemMapActivity.class);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
        mLazyColorFilterCache =
                (Binding<Lazy<ISColorFilterCache>>) linker.requestBinding("dagger.Lazy<com.instacart.instashopper.v2.util.ISColorFilterCache>",
                        ISItemMapActivity.class,
                        getClass().getClassLoader());
        // Resolving the parent's members binding lets the inherited fields be injected by
        // ISBaseItemActivity's own rules.
        supertype =
                (Binding<ISBaseItemActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.item.ISBaseItemActivity",
                        ISItemMapActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both are member-injection dependencies only, since the activity is built with its
        // no-argument constructor.
        injectMembersBindings.add(mLazyColorFilterCache);
        injectMembersBindings.add(supertype);
    }

    @Override public ISItemMapActivity get() {
        ISItemMapActivity result = new ISItemMapActivity();
        injectMembers(result);
        return result;
    }

    @Override public void injectMembers(ISItemMapActivity object) {
        object.mLazyColorFilterCache = mLazyColorFilterCache.get();
        // This class's field is set first and the parent's fields afterwards.
        supertype.injectMembers(object);
    }
}
