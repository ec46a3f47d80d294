/*
 * Registers ISLocationModule's two provider methods with the Dagger runtime under string keys.
 * getBindings contributes one ProvidesBinding per method. Each adapter asks the Linker for its
 * dependency in attach, reports it in getDependencies, and in get calls the module method with the
 * resolved value. attach must therefore run before get or getDependencies.
 */
package com.instacart.instashopper.v2.location

import com.instacart.instashopper.v2.ISAppModule
import com.instacart.instashopper.v2.api.ISApiModule
import com.instacart.instashopper.v2.data.ISRoomDatabase
import com.instacart.instashopper.v2.location.data.ISLocation2Dao
import dagger.internal.Binding
import dagger.internal.BindingsGroup
import dagger.internal.Linker
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding
import javax.inject.Provider

/**
 * Module adapter for [ISLocationModule]; Dagger looks it up by its class name.
 */
class `ISLocationModule$$ModuleAdapter` : ModuleAdapter<ISLocationModule>(
        ISLocationModule::class.java,
        INJECTS,
        STATIC_INJECTIONS,
        false,
        INCLUDES,
        false,
        true) {

	companion object {
		/**
		 * Keys carry the members/ prefix plus fully qualified names, mirroring the injects list on
		 * ISLocationModule.
		 */
		private val INJECTS = arrayOf<String>(
				"members/com.instacart.instashopper.v2.location.ISFusedLocationApi",
				"members/com.instacart.instashopper.v2.location.ISLocationApi")

		/**
		 * Empty because the module declares no static injections.
		 */
		private val STATIC_INJECTIONS = arrayOfNulls<Class<*>>(0)

		/**
		 * Same two modules as the module's includes attribute, so their bindings join the same
		 * graph.
		 */
		private val INCLUDES = arrayOf<Class<*>>(ISAppModule::class.java, ISApiModule::class.java)
	}

	/**
	 * Used by Dagger when no module instance is supplied.
	 */
	override fun newModule(): ISLocationModule {
		return ISLocationModule()
	}

	/**
	 * Keys are bare fully qualified type names with no qualifier, so plain requests for
	 * ISLocationApi or ISLocation2Dao resolve to these adapters.
	 */
	override fun getBindings(bindings: BindingsGroup, module: ISLocationModule) {
		bindings.contributeProvidesBinding("com.instacart.instashopper.v2.location.ISLocationApi", ProvideLocationApiProvidesAdapter(module))
		bindings.contributeProvidesBinding("com.instacart.instashopper.v2.location.data.ISLocation2Dao", ProvideLocationDaoProvidesAdapter(module))
	}

	/**
	 * The ProvidesBinding used by dagger to provide [ISLocation2Dao]
	 * through [ISLocationModule.provideLocationDao]
	 */
	class ProvideLocationDaoProvidesAdapter(private val module: ISLocationModule) : ProvidesBinding<ISLocation2Dao>("com.instacart.instashopper.v2.location.data.ISLocation2Dao",
			true,
			"com.instacart.instashopper.v2.location.ISLocationModule",
			"provideLocationDao"), Provider<ISLocation2Dao> {

		/**
		 * Assigned in attach; being lateinit, any read before linking throws.
		 */
		private lateinit var db: Binding<ISRoomDatabase>

		init {
			// Matches library = true on the module, so Dagger does not flag the binding when
			// nothing uses it.
			setLibrary(true)
		}

		override fun attach(linker: Linker) {
			// The module class is the requester and this class's loader resolves the type; a null
			// result returns without assigning db.
			db = linker.requestBinding("com.instacart.instashopper.v2.data.ISRoomDatabase", ISLocationModule::class.java, javaClass.classLoader) as Binding<ISRoomDatabase>? ?: return
		}

		override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
			// Reporting db lets Dagger's graph validation see the database as this binding's
			// dependency.
			getBindings.add(db)
		}

		/**
		 * The true passed to the superclass marks the binding as a singleton, so Dagger reuses the
		 * first DAO produced here.
		 */
		override fun get(): ISLocation2Dao = module.provideLocationDao(db.get())
	}

	/**
	 * The ProvidesBinding used by dagger to provide [ISLocationApi]
	 * through [ISLocationModule.provideLocationApi]
	 */
	class ProvideLocationApiProvidesAdapter(private val module: ISLocationModule) : ProvidesBinding<ISLocationApi>("com.instacart.instashopper.v2.location.ISLocationApi",
			true,
			"com.instacart.instashopper.v2.location.ISLocationModule",
			"provideLocationApi"), Provider<ISLocationApi> {

		/**
		 * Keyed by the GooglePlayServices qualifier plus boxed Boolean, so the graph needs a
		 * provider with that same qualifier.
		 */
		private lateinit var isGooglePlayServicesAvailable: Binding<Boolean>

		init {
			setLibrary(true)
		}

		override fun attach(linker: Linker) {
			// The key string has the form @qualifier()/type, which differs from the unqualified
			// key used for the database.
			isGooglePlayServicesAvailable = linker.requestBinding("@com.instacart.instashopper.v2.GooglePlayServices()/java.lang.Boolean", ISLocationModule::class.java, javaClass.classLoader) as Binding<Boolean>? ?: return
		}

		override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
			getBindings.add(isGooglePlayServicesAvailable)
		}

		/**
		 * Unboxes the resolved flag and leaves the choice of implementation to provideLocationApi.
		 */
		override fun get(): ISLocationApi = module.provideLocationApi(isGooglePlayServicesAvailable.get())
	}
}
