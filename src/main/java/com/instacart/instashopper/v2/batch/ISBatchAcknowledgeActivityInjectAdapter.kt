/*
 * Supplies and injects ISBatchAcknowledgeActivity through Dagger 1 bindings. attach must run
 * first: it asks the linker for the three service bindings and for the base activity's members
 * binding, and the lateinit fields stay unset until it does. getDependencies reports all four as
 * member-injection dependencies, and injectMembers fills the activity's three fields before
 * handing it to the base binding for the inherited ones.
 */
package com.instacart.instashopper.v2.batch

import com.instacart.instashopper.v2.experiment.ISFeatureApi
import com.instacart.instashopper.v2.location.ISLocationApi
import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

class `ISBatchAcknowledgeActivity$$InjectAdapter` : Binding<ISBatchAcknowledgeActivity>("com.instacart.instashopper.v2.batch.ISBatchAcknowledgeActivity", "members/com.instacart.instashopper.v2.batch.ISBatchAcknowledgeActivity", false, ISBatchAcknowledgeActivity::class.java), MembersInjector<ISBatchAcknowledgeActivity>, Provider<ISBatchAcknowledgeActivity> {

    private lateinit var orientationCompletedRepoApi:Binding<ISOrientationCompletedRepoApi>
    private lateinit var locationApi:Binding<ISLocationApi>
    private lateinit var featureApi:Binding<ISFeatureApi>
    private lateinit var supertype:Binding<ISBaseBatchActivity>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker:Linker) {
        // A null binding from the linker makes attach return early, leaving this field and the
        // later ones unassigned.
        orientationCompletedRepoApi = linker.requestBinding("com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi", ISBatchAcknowledgeActivity::class.java, javaClass.classLoader) as Binding<ISOrientationCompletedRepoApi>? ?: return
        locationApi = linker.requestBinding("com.instacart.instashopper.v2.location.ISLocationApi", ISBatchAcknowledgeActivity::class.java, javaClass.classLoader) as Binding<ISLocationApi>? ?: return
        featureApi = linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISBatchAcknowledgeActivity::class.java, javaClass.classLoader) as Binding<ISFeatureApi>? ?: return
        // The members key asks for the base activity's member injection rather than a way to
        // construct it.
        supertype = linker.requestBinding("members/com.instacart.instashopper.v2.batch.ISBaseBatchActivity", ISBatchAcknowledgeActivity::class.java, javaClass.classLoader, false, true) as Binding<ISBaseBatchActivity>? ?: return
    }

    override fun getDependencies(getBindings:MutableSet<Binding<*>>, injectMembersBindings:MutableSet<Binding<*>>) {
        injectMembersBindings.add(orientationCompletedRepoApi)
        injectMembersBindings.add(locationApi)
        injectMembersBindings.add(featureApi)
        injectMembersBindings.add(supertype)
    }

    override fun get():ISBatchAcknowledgeActivity {
        // Builds the activity with its no-argument constructor and injects it before returning.
        val result = ISBatchAcknowledgeActivity()
        injectMembers(result)
        return result
    }

    override fun injectMembers(obj:ISBatchAcknowledgeActivity) {
        obj.orientationCompletedRepoApi = orientationCompletedRepoApi.get()
        obj.locationApi = locationApi.get()
        obj.featureApi = featureApi.get()
        // Base-class fields are injected after this class's own.
        supertype.injectMembers(obj)
    }

}
