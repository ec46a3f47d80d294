/*
 * Dagger members-injection binding for ISOrientationBSActivity. It fills the two @Inject fields
 * and then hands the instance to the ISBaseHelperActivity binding, so the base class's fields are
 * injected as well. attach must run before getDependencies, get or injectMembers. Until then the
 * three binding fields are null, and the !! operators would throw.
 */
package com.instacart.instashopper.v2.orientation

import com.fasterxml.jackson.databind.ObjectMapper
import com.instacart.instashopper.v2.ISBaseHelperActivity

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

class `ISOrientationBSActivity$$InjectAdapter` : Binding<ISOrientationBSActivity>
    ("com.instacart.instashopper.v2.orientation.ISOrientationBSActivity",
    "members/com.instacart.instashopper.v2.orientation.ISOrientationBSActivity",
    false, ISOrientationBSActivity::class.java), MembersInjector<ISOrientationBSActivity>,
    Provider<ISOrientationBSActivity> {
    private var objectMapper: Binding<ObjectMapper>? = null
    private var orientationCompletedRepoApi: Binding<ISOrientationCompletedRepoApi>? = null
    private var supertype: Binding<ISBaseHelperActivity>? = null

    /**
     * Requests the ObjectMapper and repository bindings by key, plus the supertype's members
     * binding, which is identified by the "members/" prefix.
     */
    override fun attach(linker: Linker) {
        objectMapper = linker.requestBinding(
            "com.fasterxml.jackson.databind.ObjectMapper",
            ISOrientationBSActivity::class.java,
            javaClass.classLoader
        ) as Binding<ObjectMapper>?
        orientationCompletedRepoApi = linker.requestBinding(
            "com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi",
            ISOrientationBSActivity::class.java,
            javaClass.classLoader
        ) as Binding<ISOrientationCompletedRepoApi>?
        supertype = linker.requestBinding(
            "members/com.instacart.instashopper.v2.ISBaseHelperActivity",
            ISOrientationBSActivity::class.java,
            javaClass.classLoader,
            false,
            true
        ) as Binding<ISBaseHelperActivity>?
    }

    override fun getDependencies(
        getBindings: MutableSet<Binding<*>>,
        injectMembersBindings: MutableSet<Binding<*>>
    ) {
        // Lists all three as members-injection dependencies so the linker resolves them before
        // use.
        injectMembersBindings.add(objectMapper!!)
        injectMembersBindings.add(orientationCompletedRepoApi!!)
        injectMembersBindings.add(supertype!!)
    }

    /**
     * Calls the no-argument constructor and then injects the fields.
     */
    override fun get(): ISOrientationBSActivity {
        val result = ISOrientationBSActivity()
        injectMembers(result)
        return result
    }

    /**
     * Sets this class's fields first and then delegates to the supertype binding for the inherited
     * fields.
     */
    override fun injectMembers(instance: ISOrientationBSActivity) {
        instance.objectMapper = objectMapper!!.get()
        instance.orientationCompletedRepoApi = orientationCompletedRepoApi!!.get()
        supertype!!.injectMembers(instance)
    }
}
