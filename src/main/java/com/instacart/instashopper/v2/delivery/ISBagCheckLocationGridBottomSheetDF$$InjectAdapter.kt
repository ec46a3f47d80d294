/*
 * Connects the ISBagCheckLocationGridBottomSheetDF fragment to Dagger: attach asks the linker for
 * the ISOrderApi binding, getDependencies reports that binding as a members-injection dependency,
 * and injectMembers copies its value into the fragment's orderApi field. attach must run before
 * the other calls because orderApi is lateinit.
 */
package com.instacart.instashopper.v2.delivery

import com.instacart.instashopper.v2.api.ISOrderApi

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

class `ISBagCheckLocationGridBottomSheetDF$$InjectAdapter`
    : Binding<ISBagCheckLocationGridBottomSheetDF>("com.instacart.instashopper.v2.delivery.ISBagCheckLocationGridBottomSheetDF", "members/com.instacart.instashopper.v2.delivery.ISBagCheckLocationGridBottomSheetDF", false, ISBagCheckLocationGridBottomSheetDF::class.java), MembersInjector<ISBagCheckLocationGridBottomSheetDF>, Provider<ISBagCheckLocationGridBottomSheetDF> {

    // --------------------------------------- FIELDS ---------------------------------------

    private lateinit var orderApi: Binding<ISOrderApi>

    override fun attach(linker: Linker?) {
        // If the linker or its result is null, attach returns early and leaves orderApi unset.
        this.orderApi = linker?.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi",
                ISBagCheckLocationGridBottomSheetDF::class.java,
                javaClass.classLoader) as Binding<ISOrderApi>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>?,
                                 injectMembersBindings: MutableSet<Binding<*>>?) {
        injectMembersBindings?.add(this.orderApi)
    }

    // Creates the fragment with its no-argument constructor and injects it before returning, so a
    // provided instance has orderApi filled.
    override fun get(): ISBagCheckLocationGridBottomSheetDF =
            ISBagCheckLocationGridBottomSheetDF().apply { injectMembers(this) }

    override fun injectMembers(member: ISBagCheckLocationGridBottomSheetDF) {
        member.orderApi = orderApi.get()
    }
}
