/*
 * Fills the four @Inject fields of ISBugReportController through Dagger's Binding and Linker API.
 * attach looks up one binding per dependency by its fully qualified type name, getDependencies
 * reports these as members-injection dependencies, and injectMembers copies each binding's
 * instance into the target. attach must run before the other two methods, since both dereference
 * the bindings with !!.
 */
package com.instacart.instashopper.v2.bugreporting

import com.instacart.instashopper.v2.api.ISDbApi
import com.instacart.instashopper.v2.network.ISServerRequestApi
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi
import com.instacart.library.ILEventBus
import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Dagger members injector for [ISBugReportController].
 */
class `ISBugReportController$$InjectAdapter`
    : Binding<ISBugReportController>(null, "members/com.instacart.instashopper.v2.bugreporting.ISBugReportController", false, ISBugReportController::class.java), MembersInjector<ISBugReportController> {
    // Each binding is null until attach sets it.
    private var dbApi: Binding<ISDbApi>? = null
    private var serverRequestApi: Binding<ISServerRequestApi>? = null
    private var analyticsApi: Binding<ISAnalyticsApi>? = null
    private var eventBus: Binding<ILEventBus>? = null

    override fun attach(linker: Linker) {
        // Each key is resolved with this adapter's class loader.
        dbApi = linker.requestBinding(
                "com.instacart.instashopper.v2.api.ISDbApi", ISBugReportController::class.java, this.javaClass.classLoader) as Binding<ISDbApi>?
        serverRequestApi = linker.requestBinding(
                "com.instacart.instashopper.v2.network.ISServerRequestApi", ISBugReportController::class.java,
                this.javaClass.classLoader) as Binding<ISServerRequestApi>?
        analyticsApi = linker.requestBinding(
                "com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISBugReportController::class.java,
                this.javaClass.classLoader) as Binding<ISAnalyticsApi>?
        eventBus = linker.requestBinding(
                "com.instacart.library.ILEventBus", ISBugReportController::class.java,
                this.javaClass.classLoader) as Binding<ILEventBus>?
    }

    override fun getDependencies(
            getBindings: MutableSet<Binding<*>>,
            injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(dbApi!!)
        injectMembersBindings.add(serverRequestApi!!)
        injectMembersBindings.add(analyticsApi!!)
        injectMembersBindings.add(eventBus!!)
    }

    override fun injectMembers(target: ISBugReportController) {
        // Writes the controller's internal lateinit fields directly; that access is possible
        // because the fields are not private.
        target.dbApi = dbApi!!.get()
        target.serverRequestApi = serverRequestApi!!.get()
        target.analyticsApi = analyticsApi!!.get()
        target.eventBus = eventBus!!.get()
    }
}
