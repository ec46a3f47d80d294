package com.instacart.instashopper.v2.batch

import com.instacart.instashopper.v2.experiment.ISFeatureApi
import com.instacart.instashopper.v2.network.ISInstacartServer
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi
import com.instacart.instashopper.v2.util.ISColorFilterCache

import dagger.Lazy
import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

/** Dagger members injector for [ISCallController]. **/

class `ISCallController$$InjectAdapter` : Binding<ISCallController>(null, "members/com.instacart.instashopper.v2.batch.ISCallController",
    false, ISCallController::class.java), MembersInjector<ISCallController> {
  /**
   * Each binding stays null until attach links it.
   */
  private var analyticsApi: Binding<ISAnalyticsApi>? = null
  private var shopperWebServer: Binding<ISInstacartServer>? = null
  private var shopperApiServer: Binding<ISInstacartServer>? = null
  private var mFeatureApi: Binding<ISFeatureApi>? = null
  private var mLazyColorFilterCache: Binding<Lazy<ISColorFilterCache>>? = null

  @Suppress("UNCHECKED_CAST")
  override fun attach(linker: Linker) {
    analyticsApi = linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISCallController::class.java, javaClass.classLoader) as Binding<ISAnalyticsApi>?
    // The qualifier prefix keeps the two ISInstacartServer bindings apart. Without it, both fields
    // would get the same server.
    shopperWebServer = linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperWeb()/com.instacart.instashopper.v2.network.ISInstacartServer", ISCallController::class.java, javaClass.classLoader) as Binding<ISInstacartServer>?
    shopperApiServer = linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperApi()/com.instacart.instashopper.v2.network.ISInstacartServer", ISCallController::class.java, javaClass.classLoader) as Binding<ISInstacartServer>?
    mFeatureApi = linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISCallController::class.java,
        javaClass.classLoader) as Binding<ISFeatureApi>?
    mLazyColorFilterCache = linker.requestBinding("dagger.Lazy<com.instacart.instashopper.v2.util.ISColorFilterCache>", ISCallController::class.java,
        javaClass.classLoader) as Binding<Lazy<ISColorFilterCache>>?
  }

  /**
   * All five dependencies are member-injection bindings. None goes to getBindings, because the
   * class is built by its own constructor, not by Dagger.
   */
  override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
    injectMembersBindings.add(analyticsApi)
    injectMembersBindings.add(shopperWebServer)
    injectMembersBindings.add(shopperApiServer)
    injectMembersBindings.add(mFeatureApi)
    injectMembersBindings.add(mLazyColorFilterCache)
  }

  override fun injectMembers(`object`: ISCallController) {
    // `!!` fails here if injectMembers runs before attach has linked the bindings.
    `object`.analyticsApi = analyticsApi!!.get()
    `object`.shopperWebServer = shopperWebServer!!.get()
    `object`.shopperApiServer = shopperApiServer!!.get()
    `object`.mFeatureApi = mFeatureApi!!.get()
    `object`.mLazyColorFilterCache = mLazyColorFilterCache!!.get()
  }
}
