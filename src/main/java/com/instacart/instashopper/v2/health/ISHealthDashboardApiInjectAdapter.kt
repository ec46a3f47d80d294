/*
 * Supplies ISHealthDashboardApi instances to a Dagger object graph. The linker first calls attach
 * to resolve the endpoint, application and clock bindings. getDependencies then reports them, and
 * get builds an instance from their values. attach must finish before the other two methods, since
 * they read its lateinit fields.
 */
package com.instacart.instashopper.v2.health

import com.instacart.instashopper.v2.ISApplication
import com.instacart.instashopper.v2.util.ISTrueTime
import dagger.internal.Binding
import dagger.internal.Linker
import javax.inject.Provider

/**
 * Dagger binding that provides [ISHealthDashboardApi]; looked up by its class name.
 */
@Suppress("UNCHECKED_CAST")
class `ISHealthDashboardApi$$InjectAdapter` : Binding<ISHealthDashboardApi> (
  "com.instacart.instashopper.v2.health.ISHealthDashboardApi",
  "members/com.instacart.instashopper.v2.health.ISHealthDashboardApi",
  true,
  ISHealthDashboardApi::class.java
), Provider<ISHealthDashboardApi> {

  private lateinit var app: Binding<ISApplication>
  private lateinit var statusPageServer: Binding<ISHealthDashboardEndpoint>
  private lateinit var trueTime: Binding<ISTrueTime>

  override fun attach(linker: Linker) {
    // A null binding ends attach early, leaving this field and any later ones unset.
    statusPageServer = linker.requestBinding(
      "com.instacart.instashopper.v2.health.ISHealthDashboardEndpoint",
      ISHealthDashboardApi::class.java,
      javaClass.classLoader
    ) as Binding<ISHealthDashboardEndpoint>? ?: return

    app = linker.requestBinding(
      "com.instacart.instashopper.v2.ISApplication",
      ISHealthDashboardApi::class.java,
      javaClass.classLoader
    ) as Binding<ISApplication>? ?: return

    trueTime = linker.requestBinding(
      "com.instacart.instashopper.v2.util.ISTrueTime",
      ISHealthDashboardApi::class.java,
      javaClass.classLoader
    ) as Binding<ISTrueTime>? ?: return
  }

  override fun getDependencies(
    getBindings: MutableSet<Binding<*>>,
    injectMembersBindings: MutableSet<Binding<*>>?
  ) {
    // Only constructor dependencies are reported; injectMembersBindings is left unchanged.
    getBindings.add(statusPageServer)
    getBindings.add(app)
    getBindings.add(trueTime)
  }

  override fun get(): ISHealthDashboardApi {
    // Arguments go in constructor order: endpoint, application, clock. Each get asks its binding
    // for a value on every call.
    return ISHealthDashboardApi(statusPageServer.get(), app.get(), trueTime.get())
  }
}
