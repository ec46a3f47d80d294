/*
 * Supplies ISWorkflowStateMachine instances to a Dagger object graph. attach looks up the
 * ISFeatureApi binding, getDependencies reports it, and get builds a machine from it, so attach
 * must run before the other two.
 */
package com.instacart.instashopper.v2.model

import com.instacart.instashopper.v2.experiment.ISFeatureApi
import dagger.internal.Binding
import dagger.internal.Linker
import javax.inject.Provider

/**
 * The true argument marks this binding as a singleton.
 */
class `ISWorkflowStateMachine$$InjectAdapter` : Binding<ISWorkflowStateMachine>("com.instacart.instashopper.v2.model.ISWorkflowStateMachine", "members/com.instacart.instashopper.v2.model.ISWorkflowStateMachine", true, ISWorkflowStateMachine::class.java), Provider<ISWorkflowStateMachine> {
    private var mFeatureApi: Binding<ISFeatureApi>? = null

    override fun attach(linker: Linker) {
        mFeatureApi = linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISWorkflowStateMachine::class.java, javaClass.classLoader) as Binding<ISFeatureApi>?
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>?, injectMembersBindings: MutableSet<Binding<*>>?) {
        // Throws NullPointerException if attach has not yet set the binding.
        getBindings?.add((mFeatureApi)!!)
    }

    override fun get(): ISWorkflowStateMachine {
        // Fails the same way if attach was skipped or the binding yields null.
        val result = ISWorkflowStateMachine((mFeatureApi?.get())!!)
        return result
    }
}
