/*
 * Wires dependencies into ISHealthDashboardActivity through Dagger's runtime bindings. attach asks
 * the Linker for one binding per injected field and one for the ISBaseHelperActivity members.
 * getDependencies reports those four bindings so the graph can link them. injectMembers copies
 * each binding's value into the activity and then hands the same object to the superclass binding.
 * get builds a new activity and runs the same injection. attach must run before the other methods,
 * because they read the lateinit fields it sets.
 */
package com.instacart.instashopper.v2.health

import com.instacart.instashopper.v2.ISBaseHelperActivity
import com.instacart.instashopper.v2.job.ISTapeJobQueue
import com.instacart.instashopper.v2.util.ISColorFilterCache

import dagger.Lazy
import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

// Dagger looks this class up by name, so the "$$InjectAdapter" suffix must stay.
class `ISHealthDashboardActivity$$InjectAdapter` : Binding<ISHealthDashboardActivity>("com.instacart.instashopper.v2.health.ISHealthDashboardActivity", "members/com.instacart.instashopper.v2.health.ISHealthDashboardActivity", false, ISHealthDashboardActivity::class.java), MembersInjector<ISHealthDashboardActivity>, Provider<ISHealthDashboardActivity> {
  private lateinit var lazyInstashopperStatusCheckApi: Binding<Lazy<ISHealthDashboardApi>>
  private lateinit var tapeJobQueue: Binding<ISTapeJobQueue>
  private lateinit var lazyColorFilterCache: Binding<Lazy<ISColorFilterCache>>
  private lateinit var supertype: Binding<ISBaseHelperActivity>

  @Suppress("UNCHECKED_CAST")
  override fun attach(linker: Linker) {
    // If the Linker returns null for any key, attach stops here and every later field stays
    // unassigned. Each key is a fully qualified type name, and Lazy keys wrap the inner type.
    lazyInstashopperStatusCheckApi = linker.requestBinding("dagger.Lazy<com.instacart.instashopper.v2.health.ISHealthDashboardApi>", ISHealthDashboardActivity::class.java, javaClass.classLoader) as Binding<Lazy<ISHealthDashboardApi>>? ?: return
    tapeJobQueue = linker.requestBinding("com.instacart.instashopper.v2.job.ISTapeJobQueue", ISHealthDashboardActivity::class.java, javaClass.classLoader) as Binding<ISTapeJobQueue>? ?: return
    lazyColorFilterCache = linker.requestBinding("dagger.Lazy<com.instacart.instashopper.v2.util.ISColorFilterCache>", ISHealthDashboardActivity::class.java, javaClass.classLoader) as Binding<Lazy<ISColorFilterCache>>? ?: return
    // The members/ prefix asks for the binding that injects ISBaseHelperActivity's own fields, not
    // one that constructs it.
    supertype = linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseHelperActivity", ISHealthDashboardActivity::class.java, javaClass.classLoader, false, true) as Binding<ISBaseHelperActivity>? ?: return
  }

  override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
    injectMembersBindings.add(lazyInstashopperStatusCheckApi)
    injectMembersBindings.add(tapeJobQueue)
    injectMembersBindings.add(lazyColorFilterCache)
    injectMembersBindings.add(supertype)
  }

  override fun get(): ISHealthDashboardActivity {
    val result = ISHealthDashboardActivity()
    injectMembers(result)
    return result
  }

  override fun injectMembers(`object`: ISHealthDashboardActivity) {
    `object`.lazyInstashopperStatusCheckApi = lazyInstashopperStatusCheckApi.get()
    `object`.tapeJobQueue = tapeJobQueue.get()
    `object`.lazyColorFilterCache = lazyColorFilterCache.get()
    // The superclass binding runs only after this class's three fields are set.
    supertype.injectMembers(`object`)
  }
}
