/*
 * Injects ISPSDeliveryListActivity's seven @Inject fields through Dagger's Binding and Linker API,
 * then hands the remaining work to ISBaseHelperActivity's members binding. attach looks up each
 * dependency by its key, and getDependencies reports all of them as members-injection
 * dependencies. injectMembers copies each binding's value into the activity before injecting the
 * supertype, and get builds an instance and injects it the same way. attach must have resolved
 * every binding before injectMembers or get runs, because the binding fields are lateinit.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering

import com.instacart.instashopper.v2.ISBaseHelperActivity
import com.instacart.instashopper.v2.api.ISOrderApi
import com.instacart.instashopper.v2.job.ISTapeJobQueue
import com.instacart.instashopper.v2.model.ISWorkflowStateMachine
import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi
import com.instacart.instashopper.v2.util.ISColorFilterCache
import com.instacart.instashopper.v2.util.ISTrueTime
import com.instacart.instashopper.v2.view.ISToolbarEnvController

import dagger.Lazy
import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

/**
 * The first key names the provided type and the "members/" key names its members injection; false
 * marks the binding as not a singleton.
 */
class `ISPSDeliveryListActivity$$InjectAdapter` : Binding<ISPSDeliveryListActivity>(
    "com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSDeliveryListActivity",
    "members/com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSDeliveryListActivity",
    false,
    ISPSDeliveryListActivity::class.java), MembersInjector<ISPSDeliveryListActivity>, Provider<ISPSDeliveryListActivity> {

    /**
     * Each field is filled by attach and holds the linker's binding for one injected field of the
     * activity.
     */
    private lateinit var jobQueue: Binding<ISTapeJobQueue>
    private lateinit var lazyColorFilterCache: Binding<Lazy<ISColorFilterCache>>
    private lateinit var orderApi: Binding<ISOrderApi>
    private lateinit var orientationCompletedRepoApi: Binding<ISOrientationCompletedRepoApi>
    private lateinit var toolbarEnvController: Binding<ISToolbarEnvController>
    private lateinit var trueTime: Binding<ISTrueTime>
    private lateinit var workflowStateMachine: Binding<ISWorkflowStateMachine>
    private lateinit var supertype: Binding<ISBaseHelperActivity>

    override fun attach(linker: Linker) {
        // If requestBinding returns null, the elvis return leaves attach early, so this field and
        // every later one stay unset.
        jobQueue = linker.requestBinding("com.instacart.instashopper.v2.job.ISTapeJobQueue", ISPSDeliveryListActivity::class.java, javaClass.classLoader) as Binding<ISTapeJobQueue>? ?: return
        lazyColorFilterCache = linker.requestBinding("dagger.Lazy<com.instacart.instashopper.v2.util.ISColorFilterCache>", ISPSDeliveryListActivity::class.java, javaClass.classLoader) as Binding<Lazy<ISColorFilterCache>>? ?: return
        orderApi = linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISPSDeliveryListActivity::class.java, javaClass.classLoader) as Binding<ISOrderApi>? ?: return
        orientationCompletedRepoApi = linker.requestBinding("com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi", ISPSDeliveryListActivity::class.java, javaClass.classLoader) as Binding<ISOrientationCompletedRepoApi>? ?: return
        toolbarEnvController = linker.requestBinding("com.instacart.instashopper.v2.view.ISToolbarEnvController", ISPSDeliveryListActivity::class.java, javaClass.classLoader) as Binding<ISToolbarEnvController>? ?: return
        trueTime = linker.requestBinding("com.instacart.instashopper.v2.util.ISTrueTime", ISPSDeliveryListActivity::class.java, javaClass.classLoader) as Binding<ISTrueTime>? ?: return
        workflowStateMachine = linker.requestBinding("com.instacart.instashopper.v2.model.ISWorkflowStateMachine", ISPSDeliveryListActivity::class.java, javaClass.classLoader) as Binding<ISWorkflowStateMachine>? ?: return
        // The "members/" key asks for the base class's field injection rather than a way to
        // construct it.
        supertype = linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseHelperActivity", ISPSDeliveryListActivity::class.java, javaClass.classLoader, false, true) as Binding<ISBaseHelperActivity>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        // Everything goes into the members-injection set and nothing into getBindings, because get
        // builds the activity with a no-argument constructor.
        injectMembersBindings.add(jobQueue)
        injectMembersBindings.add(lazyColorFilterCache)
        injectMembersBindings.add(orderApi)
        injectMembersBindings.add(orientationCompletedRepoApi)
        injectMembersBindings.add(toolbarEnvController)
        injectMembersBindings.add(trueTime)
        injectMembersBindings.add(workflowStateMachine)
        injectMembersBindings.add(supertype)
    }

    override fun get(): ISPSDeliveryListActivity {
        // Built with no arguments and then filled exactly as injectMembers does.
        val result = ISPSDeliveryListActivity()
        injectMembers(result)
        return result
    }

    override fun injectMembers(instance: ISPSDeliveryListActivity) {
        instance.jobQueue = jobQueue.get()
        // The Lazy wrapper itself is stored, so the activity resolves the cache on its first
        // get().
        instance.lazyColorFilterCache = lazyColorFilterCache.get()
        instance.orderApi = orderApi.get()
        instance.orientationCompletedRepoApi = orientationCompletedRepoApi.get()
        instance.toolbarEnvController = toolbarEnvController.get()
        instance.trueTime = trueTime.get()
        instance.workflowStateMachine = workflowStateMachine.get()
        // Base-class fields are injected after this class's own fields.
        supertype.injectMembers(instance)
    }

}
