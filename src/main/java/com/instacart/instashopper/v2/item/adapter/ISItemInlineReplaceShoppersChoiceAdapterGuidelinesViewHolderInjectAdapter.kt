/*
 * Supplies Dagger members injection for GuidelinesViewHolder. attach looks up the ILEventBus
 * binding and the base holder's members binding, and getDependencies reports both. injectMembers
 * then fills mEventBus and lets the base binding inject inherited members. attach must run first,
 * because the other two methods read its lateinit fields.
 */
package com.instacart.instashopper.v2.item.adapter

import com.instacart.instashopper.v2.item.adapter.ISItemInlineReplaceShoppersChoiceAdapter.GuidelinesViewHolder
import com.instacart.library.ILEventBus

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

class `ISItemInlineReplaceShoppersChoiceAdapter$GuidelinesViewHolder$$InjectAdapter` :
    Binding<GuidelinesViewHolder>(null, "members/com.instacart.instashopper.v2.item.adapter.ISItemInlineReplaceShoppersChoiceAdapter\$GuidelinesViewHolder", false, GuidelinesViewHolder::class.java),
    MembersInjector<GuidelinesViewHolder> {

    private lateinit var mEventBus: Binding<ILEventBus>
    private lateinit var supertype: Binding<ISItemInlineReplaceBaseViewHolder>

    override fun attach(linker: Linker) {
        // If the linker returns null, attach returns early and leaves the fields uninitialized, so
        // later calls would throw.
        mEventBus = linker.requestBinding("com.instacart.library.ILEventBus", GuidelinesViewHolder::class.java, javaClass.classLoader) as Binding<ILEventBus>? ?: return
        supertype = linker.requestBinding(
            "members/com.instacart.instashopper.v2.item.adapter.ISItemInlineReplaceBaseViewHolder", GuidelinesViewHolder::class.java,
            javaClass.classLoader, false, true
        ) as Binding<ISItemInlineReplaceBaseViewHolder>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(mEventBus!!)
        injectMembersBindings.add(supertype!!)
    }

    override fun injectMembers(
        `object`: ISItemInlineReplaceShoppersChoiceAdapter.GuidelinesViewHolder
    ) {
        `object`.mEventBus = mEventBus!!.get()
        // Members inherited from ISItemInlineReplaceBaseViewHolder are injected by that class's
        // own binding.
        supertype!!.injectMembers(`object`)
    }

}
