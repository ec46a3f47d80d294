/*
 * Supplies ISNotificationFactory instances to Dagger and fills their nine injected fields. The
 * linker first calls attach, which looks up one binding for each field by its key. getDependencies
 * then reports those bindings so the graph can resolve them before any value is read. get builds a
 * factory with the no-argument constructor and passes it to injectMembers, which copies one value
 * from each binding into the matching field.
 */
package com.instacart.instashopper.v2.push

import com.fasterxml.jackson.databind.ObjectMapper
import com.instacart.instashopper.v2.ISApplication
import com.instacart.instashopper.v2.api.ISOrderApi
import com.instacart.instashopper.v2.network.ISInstacartServer
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi
import com.instacart.instashopper.v2.util.ISLogExternalIndicator
import com.instacart.library.ILEventBus

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

// Dagger looks this adapter up by its class name.
class `ISNotificationFactory$$InjectAdapter` : Binding<ISNotificationFactory>, MembersInjector<ISNotificationFactory>, Provider<ISNotificationFactory> {
    /**
     * Each binding field stays null until attach runs. injectMembers dereferences them with !!, so
     * calling it before attach throws a NullPointerException.
     */
    private var analyticsApi: Binding<ISAnalyticsApi>? = null
    private var app: Binding<ISApplication>? = null
    private var bus: Binding<ILEventBus>? = null
    private var logExternally: Binding<ISLogExternalIndicator>? = null
    private var objectMapper: Binding<ObjectMapper>? = null
    private var orderApi: Binding<ISOrderApi>? = null
    private var presenter: Binding<ISNotificationFactoryPresenter>? = null
    private var pushDbApi: Binding<ISPushDbApi>? = null
    private var shopperApiServer: Binding<ISInstacartServer>? = null

    /**
     * The first key provides the type itself, and the second, prefixed with members/, is used for
     * field injection alone. The false flag marks the binding as not a singleton, so every get
     * call returns a new factory.
     */
    constructor() : super("com.instacart.instashopper.v2.push.ISNotificationFactory", "members/com.instacart.instashopper.v2.push.ISNotificationFactory", false, ISNotificationFactory::class.java) {}

    override fun attach(linker: Linker) {
        // Each key is a fully qualified type name. Every request passes ISNotificationFactory as
        // the class that requires the binding, along with this adapter's class loader.
        analyticsApi = linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISNotificationFactory::class.java, javaClass.classLoader) as Binding<ISAnalyticsApi>?
        app = linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISNotificationFactory::class.java, javaClass.classLoader) as Binding<ISApplication>?
        bus = linker.requestBinding("com.instacart.library.ILEventBus", ISNotificationFactory::class.java, javaClass.classLoader) as Binding<ILEventBus>?
        logExternally = linker.requestBinding("com.instacart.instashopper.v2.util.ISLogExternalIndicator", ISNotificationFactory::class.java, javaClass.classLoader) as Binding<ISLogExternalIndicator>?
        objectMapper = linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", ISNotificationFactory::class.java, javaClass.classLoader) as Binding<ObjectMapper>?
        orderApi = linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISNotificationFactory::class.java, javaClass.classLoader) as Binding<ISOrderApi>?
        presenter = linker.requestBinding("com.instacart.instashopper.v2.push.ISNotificationFactoryPresenter", ISNotificationFactory::class.java, javaClass.classLoader) as Binding<ISNotificationFactoryPresenter>?
        pushDbApi = linker.requestBinding("com.instacart.instashopper.v2.push.ISPushDbApi", ISNotificationFactory::class.java, javaClass.classLoader) as Binding<ISPushDbApi>?
        shopperApiServer = linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperApi()/com.instacart.instashopper.v2.network.ISInstacartServer", ISNotificationFactory::class.java, javaClass.classLoader) as Binding<ISInstacartServer>?
    }

    /**
     * All nine bindings go into the members set and none into getBindings, because the constructor
     * takes no arguments and every dependency arrives through fields.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
        injectMembersBindings.add(analyticsApi)
        injectMembersBindings.add(app)
        injectMembersBindings.add(bus)
        injectMembersBindings.add(logExternally)
        injectMembersBindings.add(objectMapper)
        injectMembersBindings.add(orderApi)
        injectMembersBindings.add(presenter)
        injectMembersBindings.add(pushDbApi)
        injectMembersBindings.add(shopperApiServer)
    }

    /**
     * The factory is constructed before it is injected, so the returned object already has every
     * field set.
     */
    override fun get(): ISNotificationFactory {
        val result = ISNotificationFactory()
        injectMembers(result)
        return result
    }

    /**
     * Each get call reads the binding's value at that moment, and each value is assigned to the
     * field of the same name.
     */
    override fun injectMembers(`object`: ISNotificationFactory) {
        `object`.analyticsApi = analyticsApi!!.get()
        `object`.app = app!!.get()
        `object`.bus = bus!!.get()
        `object`.logExternally = logExternally!!.get()
        `object`.objectMapper = objectMapper!!.get()
        `object`.orderApi = orderApi!!.get()
        `object`.presenter = presenter!!.get()
        `object`.pushDbApi = pushDbApi!!.get()
        `object`.shopperApiServer = shopperApiServer!!.get()
    }
}
