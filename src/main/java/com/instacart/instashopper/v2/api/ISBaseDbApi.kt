/*
 * Keeps the app's persisted state (driver, driver menu, dashboard, current batches and store maps)
 * in one ISPersistentState, read from a JSON file in the app's files directory on first access and
 * written back with the same ObjectMapper. The first read goes through listeningLazy, which hands
 * the loaded driver to the application. Update methods merge incoming batches and order items into
 * the in-memory maps and respect order item ids that still have queued jobs. Several of them then
 * save and report sync success to the application. In demo mode, saving and batch updates are
 * skipped, and demo objects are built by round-tripping maps through JSON.
 */
package com.instacart.instashopper.v2.api

import android.util.Log
import com.fasterxml.jackson.databind.ObjectMapper
import com.instacart.instashopper.v2.ISApplication
import com.instacart.instashopper.v2.model.ISBatch
import com.instacart.instashopper.v2.model.ISDriver
import com.instacart.instashopper.v2.model.ISDriverMenu
import com.instacart.instashopper.v2.model.ISMapContainer
import com.instacart.instashopper.v2.model.ISOrderDelivery
import com.instacart.instashopper.v2.model.ISOrderItem
import com.instacart.instashopper.v2.model.ISPersistentState
import com.instacart.instashopper.v2.model.ISReplacementItem
import com.instacart.instashopper.v2.model.dashboard.ISDashboardPresentation
import timber.log.Timber
import java.io.File
import java.io.FileWriter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

open class ISBaseDbApi protected constructor(
    private val application: ISApplication,
    val mapper: ObjectMapper,
    executor: ExecutorService) {

    private val executor: Executor = executor

    private val file by lazy { File(application.filesDir, Companion.DB_FILENAME) }

    private val tempFile = File(application.filesDir, Companion.DB_TEMP_FILENAME)

    /**
     * Called by the state delegate when the state is first loaded; it passes the stored driver to
     * the application.
     */
    val lazyLoadListener: LazyListener<ISPersistentState> = object : LazyListener<ISPersistentState> {
        override fun onLazyInit(value: ISPersistentState) {
            application.onDbLoaded(value.driver)
        }
    }

    /**
     * Every accessor below reads through this delegate, so the first access on any thread loads
     * the file while holding the delegate's lock.
     */
    protected val state: ISPersistentState by listeningLazy({ readState() }, lazyLoadListener)

    /**
     * Writes the whole state to the temp file and only then renames it over the real file, so an
     * exception during serialization leaves the previous file untouched. It is synchronized on
     * this instance, as are saveInBackground and delete. Errors are logged, not rethrown.
     */
    @Synchronized
    fun save() {
        if (!isDemoMode) {
            try {
                val fw = FileWriter(tempFile, false)
                mapper.writeValue(fw, state)
                fw.close()
                tempFile.renameTo(file)
            } catch (t: Throwable) {
                Timber.tag(TAG).w(t, "error on save")
            }
        }
    }

    /**
     * The lock only covers handing the task to the executor; the queued save takes the same lock
     * again when it runs.
     */
    @Synchronized
    fun saveInBackground() {
        executor.execute {
            save()
        }
    }

    fun getStoreMaps(): ConcurrentHashMap<Long, ISMapContainer> = state.storeMaps

    val currentBatches: MutableMap<Long, ISBatch>
        get() = state.currentBatches

    /**
     * Scans every delivery of every current batch and returns the first batch holding the id, or
     * null when none does.
     */
    fun getBatchFromDeliveryId(deliveryId: Long): ISBatch? {
        for (batch in currentBatches.values) {
            for (orderDelivery in batch.orderDeliveries) {
                if (deliveryId == orderDelivery.id) {
                    return batch
                }
            }
        }
        return null
    }

    /**
     * A missing file, a zero-length file or any parse error all produce a fresh empty state. An
     * unreadable file is therefore overwritten by the next save.
     */
    private fun readState(): ISPersistentState {
        try {
            if (file.exists() && file.length() > 0) {
                return mapper.readValue<ISPersistentState>(file, ISPersistentState::class.java)
            }
        } catch (t: Throwable) {
            // ignore
        }
        return ISPersistentState()
    }

    /**
     * Serializes the map to JSON text and parses that text as cls, so the map keys must match the
     * type's JSON property names. On failure it logs and returns null.
     */
    private fun <T> newObjectForDemo(params: Map<String, Any>, cls: Class<T>): T? {
        var ret: T? = null
        try {
            val jsonstr = mapper.writeValueAsString(params)
            ret = mapper.readValue(jsonstr, cls)
        } catch (e: Exception) {
            Timber.tag(TAG).d("Warning! Could not create object for demo from $params", e)
        }

        return ret
    }

    fun newOrderItemForDemo(params: Map<String, Any>): ISOrderItem? = newObjectForDemo(params, ISOrderItem::class.java)

    fun newReplacementItemForDemo(params: Map<String, Any>): ISReplacementItem? = newObjectForDemo(params, ISReplacementItem::class.java)

    fun getDriver() = state.driver

    /**
     * The incoming driver first takes data from the current one through update, then replaces it.
     * Only after that is the application notified.
     */
    fun updateDriver(driver: ISDriver) {
        val oldDriver = state.driver
        driver.update(oldDriver)
        state.driver = driver

        application.onDriverUpdate(driver)
    }

    fun getDriverMenu() = state.driverMenu

    fun setDriverMenu(driverMenu: ISDriverMenu) {
        state.driverMenu = driverMenu
    }


    protected val isDemoMode: Boolean
        get() = application.demoModeApi.isDemoMode

    fun getDashboard() = state.dashboard

    /**
     * The menu and dashboard are always replaced. The driver is replaced only when a stored driver
     * exists and reports an in-person onboarding checklist type, so a null stored driver skips it.
     * The method saves on the calling thread but does not report sync success.
     */
    fun updateFromDashboard(data: ISDashboardPresentation) {
        val menu = ISDriverMenu()
        menu.setDriverMenu(data.driverMenu)
        setDriverMenu(menu)

        if (getDriver()?.hasInPersonOnboardingChecklistType() == true) {
            updateDriver(data.shopper)
        }

        state.dashboard = data

        save()
    }


    // old
    @Deprecated(message = "", replaceWith = ReplaceWith(expression = "orderApi.findBatch(batchId)"))
    fun getBatchForId(batchId: Long) = state.currentBatches[batchId]

    @Deprecated(message = "", replaceWith = ReplaceWith(expression = "orderApi.findOrderItem(batchId, orderItemId)"))
    fun getOrderItem(batchId: Long, orderItemId: Long): ISOrderItem? {
        val batch = getBatchForId(batchId)
        batch?.sortedOrderItems?.forEach {
            if (it.id == orderItemId) {
                return it
            }
        }
        return null
    }

    @Deprecated(message = "", replaceWith = ReplaceWith(expression = "orderApi.findDelivery(batchId, orderDeliveryId)"))
    fun getOrderDelivery(batchId: Long, deliveryId: Long): ISOrderDelivery? {
        return getBatchForId(batchId)?.getOrderDelivery(deliveryId)
    }

    protected fun onSyncSuccess() {
        application.onSyncSuccess()
    }

    /**
     * Does nothing in demo mode or for a null batch. If the same instance is already stored,
     * nothing is merged. Otherwise the incoming batch syncs from the old one, given the ids of
     * order items with queued jobs, and replaces it in the map. When fireSyncSuccess is set, it
     * saves and notifies even if nothing changed.
     */
    fun update(batch: ISBatch?, fireSyncSuccess: Boolean) {
        if (!isDemoMode) {
            if (batch != null) {
                val oldBatch = getBatchForId(batch.id)
                if (batch !== oldBatch) {
                    if (oldBatch != null) {
                        val orderItemsInQueue = application.jobQueue.orderItemIdsInQueue
                        batch.syncElem(oldBatch, orderItemsInQueue)
                    }
                    currentBatches[batch.id] = batch
                }
                if (fireSyncSuccess) {
                    onSyncSuccessInner(false)
                }
            }

        }
    }

    /**
     * Every caller in this class passes false, so the save runs on the calling thread before the
     * application is notified.
     */
    private fun onSyncSuccessInner(background: Boolean) {
        if (background) {
            saveInBackground()
        } else {
            save()
        }
        onSyncSuccess()
    }

    /**
     * Nothing happens unless the batch holds the item's orderDeliveryId. An item whose id has a
     * queued job is dropped and the stored copy is kept. Otherwise indexOf, which uses the item's
     * equals, picks between two paths: replace the stored item and sync from it, or append the
     * item.
     */
    fun updateOrderItem(batch: ISBatch, orderItem: ISOrderItem) {
        val orderItemDelivery = getOrderDelivery(batch.id, orderItem.orderDeliveryId)
        if (orderItemDelivery != null) {
            if (application.jobQueue.orderItemIdsInQueue.contains(orderItem.id)) {
                Log.v(TAG, "update order item, in queue, discarding " + orderItem.id)
            } else {
                val index = orderItemDelivery.orderItems.indexOf(orderItem)
                if (orderItemDelivery.orderItems.indexOf(orderItem) > -1) {
                    Log.v(TAG, "update order item, found ")
                    val old = orderItemDelivery.orderItems[index]
                    orderItemDelivery.orderItems[index] = orderItem
                    orderItem.syncElem(old, null)
                } else {
                    orderItemDelivery.orderItems.add(orderItem)
                    Log.v(TAG, "update order item, not found for id " + orderItem.id)
                }
            }
        }
    }

    /**
     * The item is offered to every batch, and only a batch that holds its delivery takes it.
     */
    fun updateOrderItem(orderItem: ISOrderItem) {
        for (batch in currentBatches.values) {
            updateOrderItem(batch, orderItem)
        }
    }

    /**
     * An empty list does nothing, so this never empties a batch. Otherwise the batch must exist,
     * because the !! throws. Example: stored items A, B, C and incoming A, C leave B only if B's
     * id has a queued job. The timestamp is set, but nothing is saved here.
     */
    fun update(batchId: Long, orderItems: List<ISOrderItem>) {
        if (!orderItems.isEmpty()) {
            val batch = getBatchForId(batchId)
            for (orderItem in orderItems) {
                updateOrderItem(batch!!, orderItem)
            }

            val iterators = mutableListOf<MutableIterator<ISOrderItem>>()
            for (x in batch!!.orderDeliveries) {
                iterators.add(x.orderItems.iterator())
            }

            // drop items no longer in the list unless they still have queued jobs
            iterators.forEach { iter ->
                while (iter.hasNext()) {
                    val i = iter.next()
                    if (!orderItems.contains(i) && !application.jobQueue.orderItemIdsInQueue.contains(i.id)) {
                        iter.remove()
                    }
                }
            }
            batch.setLastOrderItemUpdate(System.currentTimeMillis())
        }
    }

    fun updateMaps(batchId: Long, maps: ISMapContainer) {
        getStoreMaps()[batchId] = maps
        onSyncSuccessInner(false)
    }

    fun nukeBatch(excludedBatches: List<ISBatch>) {
        // The removed ids are collected before retainAll runs, because afterwards they can no
        // longer be found. Batches are matched by value equality. An empty exclusion list removes
        // every batch.
        val removedBatchIds = currentBatches.filterValues { it !in excludedBatches }.keys
        currentBatches.values.retainAll(excludedBatches)

        for (batchId in removedBatchIds) {
            state.storeMaps.remove(batchId)
        }

        onSyncSuccessInner(false)
    }

    /**
     * Clears the in-memory state and the main file; deleteStoredFiles also removes the temp file.
     */
    @Synchronized
    fun delete() {
        state.clear()
        file.delete()
    }

    companion object {
        private val TAG = "Instashopper" + ISBaseDbApi::class.java.simpleName
        private var DB_FILENAME = "instashopper_db.json"
        private var DB_TEMP_FILENAME = "instashopper_db_temp.json"

        /**
         * Lives on the companion, so stored files can be removed without creating an instance.
         */
        fun deleteStoredFiles(application: ISApplication) {
            val filesDir = application.filesDir
            deleteIfExists(filesDir, DB_FILENAME)
            deleteIfExists(filesDir, DB_TEMP_FILENAME)
        }

        /**
         * Returns whether the file existed, not whether the delete succeeded.
         */
        private fun deleteIfExists(dir: File, fileName: String): Boolean {
            val fileToDelete = File(dir, fileName)
            if (fileToDelete.exists()) {
                fileToDelete.delete()
                return true
            }
            return false
        }
    }
}
