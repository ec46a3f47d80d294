/*
 * Provides the Dagger members-injection binding for ISToolTipView, registered only under a members
 * key. attach must run first: it asks the linker for the bindings of the colour filter cache, the
 * orientation repository and the analytics API. getDependencies reports those three as
 * members-injection dependencies, and injectMembers copies each binding's instance into the view's
 * matching @Inject field.
 */
package com.instacart.instashopper.v2.view

import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi
import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi
import com.instacart.instashopper.v2.util.ISColorFilterCache

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

class `ISToolTipView$$InjectAdapter`() : Binding<ISToolTipView>(null, "members/com.instacart.instashopper.v2.view.ISToolTipView", false, ISToolTipView::class.java), MembersInjector<ISToolTipView> {

    private var analyticsApi: Binding<ISAnalyticsApi>? = null
    private var orientationCompletedRepoApi: Binding<ISOrientationCompletedRepoApi>? = null
    private var colorFilterCache: Binding<ISColorFilterCache>? = null

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // Each key is the fully qualified type name, resolved with this class's loader and with
        // ISToolTipView as the requester.
        colorFilterCache = linker.requestBinding("com.instacart.instashopper.v2.util.ISColorFilterCache", ISToolTipView::class.java, javaClass.classLoader) as Binding<ISColorFilterCache>?
        orientationCompletedRepoApi = linker.requestBinding("com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi", ISToolTipView::class.java, javaClass.classLoader) as Binding<ISOrientationCompletedRepoApi>?
        analyticsApi = linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISToolTipView::class.java, javaClass.classLoader) as Binding<ISAnalyticsApi>?
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>?>) {
        injectMembersBindings.add(colorFilterCache)
        injectMembersBindings.add(orientationCompletedRepoApi)
        injectMembersBindings.add(analyticsApi)
    }

    /**
     * The !! asserts throw a NullPointerException if attach has not yet filled the bindings.
     */
    override fun injectMembers(obj: ISToolTipView) {
        obj.colorFilterCache = colorFilterCache!!.get()
        obj.orientationCompletedRepoApi = orientationCompletedRepoApi!!.get()
        obj.analyticsApi = analyticsApi!!.get()
    }
}
