/*
 * Registers ISDataModule's two provider methods with the Dagger 1 runtime. getBindings gives the
 * graph one ProvidesBinding per method, each under the string key the Linker matches on; the Nux
 * qualifier appears as an "@...Nux()/" prefix. Each binding must be attached before use: attach
 * asks the Linker for the ISApplication binding, getDependencies reports it, and get calls the
 * module method with its value. Calling get or getDependencies before attach throws a
 * NullPointerException on app!!.
 */
package com.instacart.instashopper.v2.data

import dagger.internal.Binding
import dagger.internal.BindingsGroup
import dagger.internal.Linker
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding
import javax.inject.Provider

// Dagger looks this adapter up by its generated name.
public class `ISDataModule$$ModuleAdapter` : ModuleAdapter<ISDataModule>(com.instacart.instashopper.v2.data.ISDataModule::class.java,
    INJECTS, STATIC_INJECTIONS,
    false , INCLUDES,
    false , true) {
    companion object {
        private val INJECTS: Array<String> = arrayOf()
        private val STATIC_INJECTIONS = arrayOf<Class<*>>()
        private val INCLUDES = arrayOf<Class<*>>(com.instacart.instashopper.v2.ISAppModule::class.java)
    }

    public override fun newModule(): ISDataModule {
        // Each provides adapter keeps the module it is given and calls the provider methods on
        // that instance.
        return com.instacart.instashopper.v2.data.ISDataModule()
    }

    public override fun getBindings(bindings: BindingsGroup , module: ISDataModule ) {
        // Keys are matched as exact strings, so this must spell the qualifier and type exactly as
        // the requesting side does.
        bindings.contributeProvidesBinding("@com.instacart.instashopper.v2.data.Nux()/com.instacart.instashopper.v2.data.ISSharedPreferences", com.instacart.instashopper.v2.data.`ISDataModule$$ModuleAdapter`.ProvideSharedPreferencesProvidesAdapter(module))
        bindings.contributeProvidesBinding("com.instacart.instashopper.v2.data.ISRoomDatabase", com.instacart.instashopper.v2.data.`ISDataModule$$ModuleAdapter`.ProvideRoomDatabaseProvidesAdapter(module))

    }

    public class ProvideSharedPreferencesProvidesAdapter(private val module: ISDataModule) : ProvidesBinding<com.instacart.instashopper.v2.data.ISSharedPreferences>("@com.instacart.instashopper.v2.data.Nux()/com.instacart.instashopper.v2.data.ISSharedPreferences", true, "com.instacart.instashopper.v2.data.ISDataModule", "provideSharedPreferences"), Provider<ISSharedPreferences> {
        private var app: Binding<com.instacart.instashopper.v2.ISApplication>? = null
        init {
            // Library marking stops the graph from reporting this binding as unused, like library
            // = true on the module.
            setLibrary(true)
        }

        public override fun attach(linker: Linker) {
            // The module class is given as the requester for error messages, and the class loader
            // is used to load the key's type.
            app = linker.requestBinding("com.instacart.instashopper.v2.ISApplication", com.instacart.instashopper.v2.data.ISDataModule::class.java, ProvideSharedPreferencesProvidesAdapter::class.java.classLoader) as Binding<com.instacart.instashopper.v2.ISApplication>?
        }

        public override fun getDependencies(getBindings: MutableSet<Binding<out Any?>>, injectMembersBindings: MutableSet<Binding<out Any?>>) {
            // Reporting app lets the graph check and link the ISApplication dependency; it must
            // already be set by attach.
            getBindings?.add(app!!)
        }

        public override fun get(): ISSharedPreferences {
            // Resolves ISApplication on each call and passes it to the module's provider method.
            return module.provideSharedPreferences(app!!.get())
        }
    }

    /**
     * Same pattern as the preferences adapter, for the unqualified ISRoomDatabase key.
     */
    public class ProvideRoomDatabaseProvidesAdapter(private val module: ISDataModule) : ProvidesBinding<com.instacart.instashopper.v2.data.ISRoomDatabase>("com.instacart.instashopper.v2.data.ISRoomDatabase", true, "com.instacart.instashopper.v2.data.ISDataModule", "provideRoomDatabase"), Provider<ISRoomDatabase> {
        private var app: Binding<com.instacart.instashopper.v2.ISApplication>? = null
        init {
            setLibrary(true)
        }

        public override fun attach(linker: Linker) {
            app = linker.requestBinding("com.instacart.instashopper.v2.ISApplication", com.instacart.instashopper.v2.data.ISDataModule::class.java, ProvideRoomDatabaseProvidesAdapter::class.java.classLoader) as Binding<com.instacart.instashopper.v2.ISApplication>?
        }

        public override fun getDependencies(getBindings: MutableSet<Binding<out Any?>>, injectMembersBindings: MutableSet<Binding<out Any?>>) {
            getBindings?.add(app!!)
        }

        public override fun get(): ISRoomDatabase {
            // Requires attach to have run, as in the preferences adapter.
            return module.provideRoomDatabase(app!!.get())
        }
    }
}
