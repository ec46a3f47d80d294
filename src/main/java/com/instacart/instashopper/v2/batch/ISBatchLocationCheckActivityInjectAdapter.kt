/*
 * Supplies ISBatchLocationCheckActivity to Dagger's object graph. attach resolves bindings for the
 * two APIs and for the base activity's own members, and getDependencies reports them.
 * injectMembers then fills the activity's fields. attach must run before get or injectMembers,
 * because both dereference the bindings with !! and would throw otherwise.
 */
package com.instacart.instashopper.v2.batch

import com.instacart.instashopper.v2.ISBaseHelperActivity
import com.instacart.instashopper.v2.api.ISOrderApi
import com.instacart.instashopper.v2.location.ISLocationApi
import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker
import javax.inject.Provider

/**
 * See [ISBatchLocationCheckActivity].
 */
@Suppress("UNCHECKED_CAST")
class `ISBatchLocationCheckActivity$$InjectAdapter` : Binding<ISBatchLocationCheckActivity>, MembersInjector<ISBatchLocationCheckActivity>, Provider<ISBatchLocationCheckActivity> {
    private var orderApi: Binding<ISOrderApi>? = null
    private var locationApi: Binding<ISLocationApi>? = null
    private var supertype: Binding<ISBaseHelperActivity>? = null

    /**
     * The binding is registered under both a provide key and a members key, and the false argument
     * makes it a non-singleton binding.
     */
    constructor() : super("com.instacart.instashopper.v2.batch.ISBatchLocationCheckActivity", "members/com.instacart.instashopper.v2.batch.ISBatchLocationCheckActivity", false, ISBatchLocationCheckActivity::class.java)

    override fun attach(linker: Linker) {
        orderApi = linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISBatchLocationCheckActivity::class.java, javaClass.classLoader) as Binding<ISOrderApi>?
        locationApi = linker.requestBinding("com.instacart.instashopper.v2.location.ISLocationApi", ISBatchLocationCheckActivity::class.java, javaClass.classLoader) as Binding<ISLocationApi>?
        supertype = linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseHelperActivity", ISBatchLocationCheckActivity::class.java, javaClass.classLoader, false, true) as Binding<ISBaseHelperActivity>?
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
        // All three are listed only as members-injection dependencies and none as construction
        // dependencies, because get builds the activity with its no-argument constructor.
        injectMembersBindings.add(orderApi)
        injectMembersBindings.add(locationApi)
        injectMembersBindings.add(supertype)
    }

    override fun get(): ISBatchLocationCheckActivity {
        val result = ISBatchLocationCheckActivity()
        injectMembers(result)
        return result
    }

    override fun injectMembers(`object`: ISBatchLocationCheckActivity) {
        `object`.orderApi = orderApi!!.get()
        `object`.locationApi = locationApi!!.get()
        // Base-class members are injected after this class's own two fields are set.
        supertype!!.injectMembers(`object`)
    }

}
