/*
 * Injects the six @Inject fields of ISTrueTimeSyncService through a Dagger Binding. attach runs
 * first and looks up one binding per field type by its key. getDependencies then reports all six
 * as members-injection dependencies, and injectMembers copies each binding's value into the
 * matching field. get builds a new service with the no-argument constructor and injects it, so
 * each call returns a fresh instance.
 */
package com.instacart.instashopper.v2.job

import com.instacart.instashopper.v2.experiment.ISFeatureApi
import com.instacart.instashopper.v2.network.ISDns
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi
import com.instacart.instashopper.v2.util.ISDateUtil
import com.instacart.instashopper.v2.util.ISLogExternalIndicator
import com.instacart.instashopper.v2.util.ISTrueTime
import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker
import javax.inject.Provider

/** Dagger binding that injects the members of [ISTrueTimeSyncService]. */
class `ISTrueTimeSyncService$$InjectAdapter` : Binding<ISTrueTimeSyncService>, MembersInjector<ISTrueTimeSyncService>, Provider<ISTrueTimeSyncService> {
  private lateinit var analyticsApi: Binding<ISAnalyticsApi>
  private lateinit var featureApi: Binding<ISFeatureApi>
  private lateinit var trueTimeRx: Binding<ISTrueTime>
  private lateinit var dnsResolver: Binding<ISDns>
  private lateinit var logExternally: Binding<ISLogExternalIndicator>
  private lateinit var dateUtil: Binding<ISDateUtil>

  /**
   * Passes the provide key, the members/ key used for field injection, false for a non-singleton
   * binding, and the class that requires these bindings.
   */
  constructor() : super("com.instacart.instashopper.v2.job.ISTrueTimeSyncService", "members/com.instacart.instashopper.v2.job.ISTrueTimeSyncService", false, ISTrueTimeSyncService::class.java)

  @Suppress("UNCHECKED_CAST")
  override fun attach(linker: Linker): Unit {
    // A null binding returns from attach at once, leaving this field and every later one unset.
    // injectMembers reads all six lateinit fields, so it needs a completed attach.
    analyticsApi = linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISTrueTimeSyncService::class.java, javaClass.classLoader) as Binding<ISAnalyticsApi>? ?: return
    featureApi = linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISTrueTimeSyncService::class.java, javaClass.classLoader) as Binding<ISFeatureApi>? ?: return
    trueTimeRx = linker.requestBinding("com.instacart.instashopper.v2.util.ISTrueTime", ISTrueTimeSyncService::class.java, javaClass.classLoader) as Binding<ISTrueTime>? ?: return
    dnsResolver = linker.requestBinding("com.instacart.instashopper.v2.network.ISDns", ISTrueTimeSyncService::class.java, javaClass.classLoader) as Binding<ISDns>? ?: return
    logExternally = linker.requestBinding("com.instacart.instashopper.v2.util.ISLogExternalIndicator", ISTrueTimeSyncService::class.java, javaClass.classLoader) as Binding<ISLogExternalIndicator>? ?: return
    dateUtil = linker.requestBinding("com.instacart.instashopper.v2.util.ISDateUtil", ISTrueTimeSyncService::class.java, javaClass.classLoader) as Binding<ISDateUtil>? ?: return
  }

  /**
   * Only injectMembersBindings is filled; getBindings stays empty because the service takes no
   * constructor arguments.
   */
  override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>): Unit {
    injectMembersBindings.add(analyticsApi)
    injectMembersBindings.add(featureApi)
    injectMembersBindings.add(trueTimeRx)
    injectMembersBindings.add(dnsResolver)
    injectMembersBindings.add(logExternally)
    injectMembersBindings.add(dateUtil)
  }

  override fun injectMembers(`object`: ISTrueTimeSyncService): Unit {
    // Each value is fetched from its binding at injection time rather than cached in this adapter.
    `object`.analyticsApi = analyticsApi.get()
    `object`.featureApi = featureApi.get()
    `object`.trueTimeRx = trueTimeRx.get()
    `object`.dnsResolver = dnsResolver.get()
    `object`.logExternally = logExternally.get()
    `object`.dateUtil = dateUtil.get()
  }

  override fun get(): ISTrueTimeSyncService {
    val result = ISTrueTimeSyncService()
    injectMembers(result)
    return result
  }
}
