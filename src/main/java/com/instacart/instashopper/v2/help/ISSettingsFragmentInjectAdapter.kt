/*
 * Creates ISSettingsFragment instances and fills their injected fields from the dependency graph.
 * attach asks the linker for one binding per injected field, looked up by type name, plus the
 * members binding of ISBaseFragment. getDependencies reports those bindings back, and get and
 * injectMembers read values from them. So attach has to run before any other method, or the !! on
 * each field throws.
 */
package com.instacart.instashopper.v2.help

import com.fasterxml.jackson.databind.ObjectMapper
import com.instacart.instashopper.v2.ISApplication
import com.instacart.instashopper.v2.ISConfiguration
import com.instacart.instashopper.v2.experiment.ISFeatureApi
import com.instacart.instashopper.v2.fragments.ISBaseFragment
import com.instacart.library.ILEventBus

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import java.util.Locale

import javax.inject.Provider

/**
 * Registered under both the provide key and the members key of the fragment, and not as a
 * singleton; get itself builds a new fragment on every call.
 */
@Suppress("UNCHECKED_CAST")
class `ISSettingsFragment$$InjectAdapter` : Binding<ISSettingsFragment>("com.instacart.instashopper.v2.help.ISSettingsFragment", "members/com.instacart.instashopper.v2.help.ISSettingsFragment", false, com.instacart.instashopper.v2.help.ISSettingsFragment::class.java), MembersInjector<com.instacart.instashopper.v2.help.ISSettingsFragment>, Provider<com.instacart.instashopper.v2.help.ISSettingsFragment> {
  private var app: Binding<ISApplication> ?= null
  private var configuration: Binding<ISConfiguration> ?= null
  private var featureApi: Binding<ISFeatureApi> ?= null
  private var eventBus: Binding<ILEventBus> ?= null
  private var locale: Binding<Locale> ?= null
  private var objectMapper: Binding<ObjectMapper> ?= null
  private var supertype: Binding<ISBaseFragment> ?= null
  /**
   * Each request names ISSettingsFragment as the requesting class and uses this adapter's class
   * loader.
   */
  override fun attach(linker: Linker) {
    app = linker.requestBinding("com.instacart.instashopper.v2.ISApplication", com.instacart.instashopper.v2.help.ISSettingsFragment::class.java, javaClass.getClassLoader()) as Binding<ISApplication>?
    configuration = linker.requestBinding("com.instacart.instashopper.v2.ISConfiguration", com.instacart.instashopper.v2.help.ISSettingsFragment::class.java, javaClass.getClassLoader()) as Binding<ISConfiguration>?
    featureApi = linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", com.instacart.instashopper.v2.help.ISSettingsFragment::class.java, javaClass.getClassLoader()) as Binding<ISFeatureApi>?
    eventBus = linker.requestBinding("com.instacart.library.ILEventBus", com.instacart.instashopper.v2.help.ISSettingsFragment::class.java, javaClass.getClassLoader()) as Binding<ILEventBus>?
    locale = linker.requestBinding("java.util.Locale", com.instacart.instashopper.v2.help.ISSettingsFragment::class.java, javaClass.getClassLoader()) as Binding<Locale>?
    objectMapper = linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", com.instacart.instashopper.v2.help.ISSettingsFragment::class.java, javaClass.getClassLoader()) as Binding<ObjectMapper>?
    supertype = linker.requestBinding("members/com.instacart.instashopper.v2.fragments.ISBaseFragment", com.instacart.instashopper.v2.help.ISSettingsFragment::class.java, javaClass.getClassLoader(), false, true) as Binding<ISBaseFragment>?
  }

  override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
    // All seven are field dependencies, so they go into the members-injection set and nothing is
    // added to getBindings.
    injectMembersBindings.add(app!!)
    injectMembersBindings.add(configuration!!)
    injectMembersBindings.add(featureApi!!)
    injectMembersBindings.add(eventBus!!)
    injectMembersBindings.add(locale!!)
    injectMembersBindings.add(objectMapper!!)
    injectMembersBindings.add(supertype!!)
  }

  override fun get(): com.instacart.instashopper.v2.help.ISSettingsFragment {
    // Uses the no-argument constructor and then injects, so the returned fragment already has
    // every field set.
    val result = ISSettingsFragment()
    injectMembers(result)
    return result
  }

  override fun injectMembers(`object`: com.instacart.instashopper.v2.help.ISSettingsFragment) {
    `object`.app = app!!.get()
    `object`.configuration = configuration!!.get()
    `object`.featureApi = featureApi!!.get()
    `object`.eventBus = eventBus!!.get()
    `object`.locale = locale!!.get()
    `object`.objectMapper = objectMapper!!.get()
    // The base class's members are injected last, after this class's six fields.
    supertype!!.injectMembers(`object`)
  }
}
