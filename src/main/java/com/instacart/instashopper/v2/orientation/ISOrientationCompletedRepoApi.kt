/*
 * Keeps a local copy of the orientations the shopper has completed and syncs it with the server.
 * pullCompletedOrientations fetches the server list, stores the eligibility flag, replaces all
 * stored ISOrientationCompleted rows with that list and emits the entries one by one.
 * hasCompletedOrientation reads both the flag and the stored rows. markOrientationCompleted writes
 * one row locally and then posts it.
 */
package com.instacart.instashopper.v2.orientation

import com.instacart.instashopper.v2.network.ISInstacartServer
import com.instacart.instashopper.v2.network.ISRetrofitEndpoint
import com.instacart.instashopper.v2.network.ServerShopperApi
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import java.util.Date
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ISOrientationCompletedRepoApi @Inject constructor(
        @ServerShopperApi private val shopperApiServer: ISInstacartServer
) {

    /**
     * Identifier values kept in the identifier field of ISOrientationCompleted;
     * hasCompletedOrientation matches them only by exact equality.
     */
    companion object {
        const val ID_ITEM_QUALITY = "item_quality"
        const val ID_ITEM_WEIGHT = "item_weight"
        const val ID_PICKING_MULTIBATCH = "picking_multibatch"

        const val ID_BAG_PICKUP = "bag_pickup"
        const val ID_DELIVERING = "delivering"
        const val ID_BAG_CHECK = "bag_check"
        const val ID_BAG_CHECK_PRINT = "bag_check_print"
        const val ID_BAG_CHECK_STAGE = "bag_check_stage"
        const val ID_WELCOME = "welcome"
        const val ID_CHECKOUT = "checkout"
        const val ID_DELIVERY_DOOR = "delivery_door"
        const val ID_PICKING = "picking"
        const val ID_BAG_PICKUP_SCAN = "bag_pickup_scan"
        const val ID_CHECKOUT_SORT = "checkout_sort"

        const val ID_ITEM_REPLACEMENT = "item_replacement"
        const val ID_SELECT_REPLACEMENT = "select_replacement"
        const val ID_CONFIRM_REPLACEMENT = "confirm_replacement"
        const val ID_CONFIRM_REFUND = "confirm_refund"

        const val ID_FS_ROLE_INTRO = "fs_role_intro"
        const val ID_HOURS_ACCESSIBILITY = "hours_accessibility"
        const val ID_METRICS_INTRO = "metrics_intro"
        const val ID_READY_FOR_SHIFT = "ready_for_shift"
        const val ID_REVIEW_CHANGES = "review_changes"

        const val ID_TOOLTIP_ZONE_SELECTION = "tooltip_zone_selection"
        const val ID_TOOLTIP_FOUND_ITEM = "tooltip_found_item"
        const val ID_TOOLTIP_SCAN_BAG = "tooltip_scan_bag"
        const val ID_TOOLTIP_SCAN_ITEM = "tooltip_scan_item"
        const val ID_TOOLTIP_DELIVERY_NAVIGATE = "tooltip_delivery_navigate"
    }

    /**
     * Written on the io thread inside pullCompletedOrientations and read on the caller's thread,
     * hence volatile; it stays false until a pull sets it.
     */
    @Volatile
    private var eligibleForInAppOrientations: Boolean = false

    /**
     * Nothing runs until subscribed. An empty server list clears the local table and emits no
     * items.
     */
    fun pullCompletedOrientations(): Flowable<ISOrientationCompleted> {
        return shopperApiServer.apiFactory(ISRetrofitEndpoint::class.java)
                .driverOrientationsCompleted()
                .subscribeOn(Schedulers.io())
                .map { it.data }
                .map {
                    eligibleForInAppOrientations = it.eligibleForInAppOrientations
                    it.orientationsCompleted
                }
                .doOnNext { orientationCompletedList ->
                    Realm.getDefaultInstance().use {
                        // Delete and copy share one transaction, so the server list replaces the
                        // stored rows instead of merging with them. Rows written by
                        // markOrientationCompleted that the server omits are dropped.
                        it.executeTransactionAsync { realm ->
                            realm.delete(ISOrientationCompleted::class.java)
                            realm.copyToRealmOrUpdate(orientationCompletedList)
                        }
                    }
                }
                .flatMapIterable { it }
    }

    fun hasCompletedOrientation(identifier: String): Boolean {
        return if (eligibleForInAppOrientations) {
            // Any stored row with an equal identifier counts, so duplicate rows give the same
            // answer as one.
            Realm.getDefaultInstance().use {
                it.where(ISOrientationCompleted::class.java)
                        .equalTo("identifier", identifier)
                        .findAll().size > 0
            }
        } else {
            // Not eligible for in-app orientations: every orientation counts as completed.
            true
        }
    }

    fun markOrientationCompleted(identifier: String, completedAt: Date): Completable {
        // Runs only on subscription, on the subscribing thread, because no scheduler is set. If
        // the later post fails, the Completable errors but this local row stays written.
        return Flowable.fromCallable {
            val orientationCompleted = ISOrientationCompleted()
            orientationCompleted.setCompletedAt(completedAt)
            orientationCompleted.setIdentifier(identifier)

            Realm.getDefaultInstance().use {
                it.executeTransaction {
                    it.copyToRealmOrUpdate(orientationCompleted)
                }
            }
            orientationCompleted
        }.flatMapCompletable {
            val params = HashMap<String, Any>()
            // Sends a one-element list under the orientations key, e.g. orientations = [the
            // item_weight record].
            params["orientations"] = listOf(it)

            shopperApiServer.apiFactory(ISRetrofitEndpoint::class.java)
                    .postDriverUpdateOrientations(params)
        }
    }
}
