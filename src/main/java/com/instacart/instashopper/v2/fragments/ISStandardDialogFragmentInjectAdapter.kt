/*
 * The linker resolves the ILEventBus binding in attach, keyed by its class name and requested on
 * behalf of this fragment. getDependencies reports that binding as a members-injection dependency,
 * and injectMembers copies its value into the fragment's bus field. get builds the fragment with
 * its no-argument constructor and then injects it. Because bus is lateinit, attach must succeed
 * before getDependencies, get or injectMembers is called.
 */
package com.instacart.instashopper.v2.fragments

import com.instacart.library.ILEventBus
import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker
import javax.inject.Provider

/**
 * Dagger binding that creates [ISStandardDialogFragment] and injects its members.
 */
class `ISStandardDialogFragment$$InjectAdapter` : Binding<com.instacart.instashopper.v2.fragments.ISStandardDialogFragment>("com.instacart.instashopper.v2.fragments.ISStandardDialogFragment", "members/com.instacart.instashopper.v2.fragments.ISStandardDialogFragment", 
    false, com.instacart.instashopper.v2.fragments.ISStandardDialogFragment::class.java), MembersInjector<com.instacart.instashopper.v2.fragments.ISStandardDialogFragment>, Provider<com.instacart.instashopper.v2.fragments.ISStandardDialogFragment> {
   
  private lateinit var bus: Binding<ILEventBus>
  
  @Suppress("UNCHECKED_CAST")
  override fun attach(linker: Linker) {
   // A null result returns early and leaves bus unset, so reading it before a later successful
   // attach throws.
   bus = linker.requestBinding("com.instacart.library.ILEventBus", com.instacart.instashopper.v2.fragments.ISStandardDialogFragment::class.java,
            javaClass.classLoader) as Binding<ILEventBus>? ?: return
  }
  
  override fun getDependencies(getBindings:MutableSet<Binding<*>>, injectMembersBindings:MutableSet<Binding<*>>) {
        injectMembersBindings.add(bus)    
  }
  
  override fun get(): com.instacart.instashopper.v2.fragments.ISStandardDialogFragment {
   var result:com.instacart.instashopper.v2.fragments.ISStandardDialogFragment = com.instacart.instashopper.v2.fragments.ISStandardDialogFragment()
   injectMembers(result)
 return result  }

  override fun injectMembers(obj:com.instacart.instashopper.v2.fragments.ISStandardDialogFragment) {
                // Each call asks the binding for a value; whether instances are shared depends on
                // that binding.
                obj.bus=bus.get()    
  }
  
 }
