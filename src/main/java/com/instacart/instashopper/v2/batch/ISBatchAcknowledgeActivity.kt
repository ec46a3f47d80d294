/*
 * Shows a new batch to the shopper and drives its first workflow steps from one transition button.
 * The batch is fetched again from mOrderApi by mBatchId at each step rather than kept, so the
 * button label in hookInButton, the adapter rows in onStart and the warehouse choice in
 * onStartShopping all follow the stored batch. A brand new batch is acknowledged with a click, and
 * an acknowledged batch also gets a hold touch listener that can first confirm the store through
 * the location check screen. When the hold completes, onStartShopping picks a warehouse id and
 * moves the batch forward.
 */
package com.instacart.instashopper.v2.batch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button

import butterknife.Bind
import butterknife.ButterKnife

import com.instacart.instashopper.v2.R
import com.instacart.instashopper.v2.experiment.ISFeatureApi
import com.instacart.instashopper.v2.ext.plus
import com.instacart.instashopper.v2.location.ISLocationApi
import com.instacart.instashopper.v2.model.ISBatch
import com.instacart.instashopper.v2.model.ISBatchType
import com.instacart.instashopper.v2.model.ISOrderDelivery
import com.instacart.instashopper.v2.model.ISWarehouseLocation
import com.instacart.instashopper.v2.model.ISWorkflow
import com.instacart.instashopper.v2.model.presenter.ISOrderDeliveryAddressPresenter
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder
import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi
import com.instacart.instashopper.v2.orientation.ISOrientationFSActivity
import com.instacart.instashopper.v2.util.ISActivityUtil
import com.instacart.instashopper.v2.util.ISLogThrowableAction
import com.instacart.instashopper.v2.view.ISHoldProgressView
import com.instacart.instashopper.v2.widget.ISDividerWithMarginDecorator

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlin.Pair

import timber.log.Timber

class ISBatchAcknowledgeActivity : ISBaseBatchActivity(),
        View.OnClickListener,
        ISOrderDeliveryViewHolder.OnDeliveryClickedListener,
        ISHoldProgressView.ISHoldProgressViewListener {
    /**
     * Hold length handed to the hold progress view by setupHoldProgressView.
     */
    private val HOLD_DURATION_SHORT: Int = 1500

    // on our new order screen
    @Bind(R.id.batch_acknowledge_recyclerview) lateinit var recyclerView: RecyclerView
    // Hold to start
    @Bind(R.id.batch_acknowledge_transition_button) lateinit var transitionButton: Button
    /**
     * Configured only in the acknowledged state, by setupHoldProgressView.
     */
    @Bind(R.id.batch_acknowledge_hold_progressView) lateinit var holdProgressView: ISHoldProgressView

    /**
     * Created in hookInControls, so onStart relies on that having run; the divider decorator also
     * takes it.
     */
    lateinit var adapter: ISBatchAcknowledgeAdapter

    /**
     * Tells startWelcomeOrientation whether the welcome orientation is already done.
     */
    @Inject lateinit var orientationCompletedRepoApi: ISOrientationCompletedRepoApi
    /**
     * Finds the current warehouse location among the batch's locations, called on the io scheduler
     * in handleProgressStarted.
     */
    @Inject lateinit var locationApi: ISLocationApi
    /**
     * Gates automatic warehouse selection in handleProgressStarted.
     */
    @Inject lateinit var featureApi: ISFeatureApi

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val batch = mOrderApi.findBatch(mBatchId)
        // A missing batch logs a warning and finishes the activity before any layout is set.
        if (batch != null) {
            if (batch.batchType == ISBatchType.delivery_only) {
                setTitle(R.string.activity_title_new_delivery)
            } else {
                setTitle(R.string.activity_title_new_order)
            }

            setContentView(R.layout.activity_acknowledge_batch)
            // With the batch found, the logistics timer and sticky logistics alerts are switched
            // off for this screen.
            mTimerEnabled = false
            mInAppStickyAlertApi.disableLogisticsAlerts()
        } else {
            Timber.tag(TAG).w(IllegalArgumentException("couldn't find batch with id=" + mBatchId +
                    "-> finishing"), "")
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // LOCATION_CHECK is the request code that showLocationCheckActivity passes. Other results go to the
        // base class.
        if (requestCode == ISActivityUtil.RequestCodes.LOCATION_CHECK && resultCode == Activity.RESULT_OK) {
            val warehouseLocation = data?.getSerializableExtra("warehouse_location") as ISWarehouseLocation?
            val primaryAction = data?.getBooleanExtra("primary_action", false) ?: false
            onLocationChecked(warehouseLocation, primaryAction)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun hookInControls() {
        // Binding has to come first because every view field used below is lateinit and set only
        // here.
        ButterKnife.bind(this)

        transitionButton.setOnClickListener(this)

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        // The adapter is built before the decorator, which takes it as an argument, and before
        // onStart fills it.
        adapter = ISBatchAcknowledgeAdapter(this, resources)
        recyclerView.addItemDecoration(ISDividerWithMarginDecorator(this, adapter))
        recyclerView.adapter = adapter

        // Sets the button label and hold behaviour for the batch's current workflow state.
        hookInButton()
    }

    override fun onStart() {
        super.onStart()

        // Fetched again on each start so the rows show the stored batch after returning from other
        // screens; if it is gone, the activity finishes.
        val batch = mOrderApi.findBatch(mBatchId)
        if (batch != null) {
            adapter.setBatch(batch)
        } else {
            Timber.tag(TAG).d("Batch not found, id for id " + mBatchId)
            finish()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.batch_acknowledge_transition_button -> acknowledgeBatch()
            R.id.list_delivery_customer_info_header_row_button -> {
                val batch = mOrderApi.findBatch(mBatchId)
                // Opens the map only when a suggested warehouse exists; otherwise the tap does
                // nothing.
                if (batch!!.suggestedWarehouseLocation != null) {
                    ISActivityUtil.openMap(this, batch.suggestedWarehouseLocation!!.address)
                }
            }
        }
    }

    override fun startBatchStateActivity(batch: ISBatch) {
        super.startBatchStateActivity(batch)
        // After the base class moves the batch on, the button is set up again for the new state,
        // e.g. going from brand_new to acknowledged changes the label from
        // button_acknowledge_order to text_start_picking.
        hookInButton()
    }

    /**
     * The hold's progress is started here, either at once or only after the detected warehouse
     * matches the suggested one.
     */
    override fun handleProgressStarted() {
        mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("batch.brand_new.start_shopping.hold_start_shopping")
                .with(batch))
        // A disabled feature or demo mode skips detection and starts the hold at once.
        if (featureApi.hasAutomaticWarehouseSelection() && !isDemoMode) {
            mDisposables.add(Flowable.fromCallable {
                // Wrapped because RxJava 2 streams cannot carry null, and a null location still
                // has to reach the subscriber.
                WarehouseLocationWrapper(locationApi.currentWarehouseLocation(batch.warehouseLocations))
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ warehouseLocationWrapper ->
                        val warehouseLocation = warehouseLocationWrapper.warehouseLocation
                        // No detected location opens the check screen empty; a location different
                        // from the suggested one is passed to the check screen; a match is stored
                        // on the batch and the hold starts.
                        if (warehouseLocation == null) {
                            showLocationCheckActivity()
                        } else if (warehouseLocation != batch.suggestedWarehouseLocation) {
                            showLocationCheckActivity(warehouseLocation)
                        } else {
                            batch.warehouseLocation = warehouseLocation
                            holdProgressView.startProgress()
                        }
                    }, { throwable -> ISLogThrowableAction(this, mUiDisposables).accept(throwable) }))
        } else {
            holdProgressView.startProgress()
        }
    }

    override fun onProgressCompleted() {
        // Reached through the listener set in setupHoldProgressView.
        onStartShopping()
    }

    override fun onDeliveryClicked(delivery: ISOrderDelivery) {
        mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("batch.brand_new.start_shopping.customer_view_map")
                .with(batch).with(delivery))
        // The address goes through the address presenter to get the string handed to the map.
        ISActivityUtil.openMap(this, ISOrderDeliveryAddressPresenter(delivery.address).getNavigationAddress())
    }

    override fun getNameForAnalytics(): String = "batch.brand_new.start_shopping"

    override fun addCustomTracking(builder: ISAnalyticsDataBuilder?) {
        // Adds the batch to the analytics builder; a null builder is skipped.
        builder?.with(batch)
    }

    /**
     * Location plus primary action stores it and starts shopping directly; no location without
     * primary action opens the batch map; the other two combinations do nothing.
     */
    private fun onLocationChecked(warehouseLocation: ISWarehouseLocation?, primaryAction: Boolean) {
        if (warehouseLocation != null) {
            if (primaryAction) {
                batch!!.warehouseLocation = warehouseLocation
                onStartShopping()
            }
        } else if (!primaryAction) {
            ISActivityUtil.openMap(this, mBatchId)
        }
    }

    /**
     * A null default opens the check screen with no detected location; its result returns in
     * onActivityResult under LOCATION_CHECK.
     */
    private fun showLocationCheckActivity(warehouseLocation: ISWarehouseLocation? = null) {
        ISBatchLocationCheckActivity.show(this, mBatchId, warehouseLocation, ISActivityUtil.RequestCodes.LOCATION_CHECK)
    }

    /**
     * Brand_new or no state falls through to the acknowledge label chosen by batch type;
     * acknowledged adds orientation, hold setup and a touch listener with the start-picking label;
     * acknowledged_for_delivery shows the arrived-at-store label; any other state leaves the
     * button unchanged.
     */
    private fun hookInButton() {
        val batch = mOrderApi.findBatch(mBatchId)
        val state = batch?.workflow?.state
        if (state != null) {
            when (state) {
                ISWorkflow.ISWorkflowState.brand_new -> { }
                ISWorkflow.ISWorkflowState.acknowledged -> {
                    startWelcomeOrientation()
                    setupHoldProgressView()
                    // The touch listener wraps the hold view, which is configured on the line
                    // above.
                    transitionButton.setOnTouchListener(ISHoldProgressView.HoldProgressTouchListener(holdProgressView))
                    transitionButton.setText(R.string.text_start_picking)
                    return
                }
                ISWorkflow.ISWorkflowState.acknowledged_for_delivery -> {
                    startWelcomeOrientation()
                    transitionButton.setText(R.string.is_arrived_at_store)
                    return
                }
                else -> return
            }
        }
        // no workflow state yet, or still brand new
        if (batch.batchType == ISBatchType.delivery_only) {
            transitionButton.setText(R.string.button_acknowledge_delivery)
        } else {
            transitionButton.setText(R.string.button_acknowledge_order)
        }
    }

    private fun setupHoldProgressView() {
        holdProgressView.setActionText(getString(R.string.progress_starting_shopping))
        holdProgressView.setHoldDuration(HOLD_DURATION_SHORT)
        // Starts hidden, and this activity becomes its listener so a completed hold reaches
        // onProgressCompleted.
        holdProgressView.setVisibility(View.GONE)
        holdProgressView.listener = this
    }

    private fun startWelcomeOrientation() {
        // These entries are handed to the orientation screen along with the batch id in its
        // analytics data.
        val dynamicContent = hashMapOf(Pair<String, Any?>("welcomeFirstOrderTitle", getString(R.string.is_orientation_welcomeFirstOrder_title)),
                Pair<String, Any?>("driverFirstName", driver.firstName))
        // The filter runs the completed check at subscribe time; if welcome is already done
        // nothing is emitted and no screen opens.
        val disposable = Flowable.just(true).filter { it -> !orientationCompletedRepoApi.hasCompletedOrientation("welcome") }.observeOn(AndroidSchedulers.mainThread()).subscribe { it ->
            ISOrientationFSActivity.start("welcome", this, ISAnalyticsDataBuilder.forTracking("--only used for passing---").with("batch_id", mBatchId).build(), dynamicContent)
        }
        // Kept in mUiDisposables so the subscription can be disposed with the UI.
        mUiDisposables += disposable
    }

    private fun acknowledgeBatch() {
        // Acknowledging moves the batch forward with warehouse id -1, the same value
        // onStartShopping sends when no warehouse is picked.
        this.transitionForward(-1, null)
    }

    /**
     * A location already set on the batch wins; otherwise a batch with locations that is neither
     * picking-only nor pickup uses its single location's warehouseId, or opens the selector screen
     * and stops when there are several; all other cases send -1. For example, three locations and
     * none chosen open the selector, while exactly one with warehouseId 42 sends 42.
     */
    private fun onStartShopping() {
        val batch = mOrderApi.findBatch(mBatchId)
        var warehouseId: Long = -1

        val warehouseLocations = batch.warehouseLocations
        if (batch!!.warehouseLocation != null) {
            warehouseId = batch.warehouseLocation!!.id
        } else if (warehouseLocations != null && !warehouseLocations.isEmpty() && !batch.isPickingOnly && !batch.isPickup) {
            if (warehouseLocations.size != 1) {    // go to warehouse selection activity
                val i = Intent(this, ISWarehouseLocationSelectorActivity::class.java)
                i.putExtra("batch_id", mBatchId)
                startActivity(i)
                // Returns before transitionForward, so the selector screen is left to choose the
                // warehouse.
                ISActivityUtil.setAnimBottomAndNothing(this)
                return
            } else {                                // only 1 warehouse
                warehouseId = warehouseLocations[0].warehouseId
            }
        }
        this.transitionForward(warehouseId, null)
    }

    /**
     * Lets a nullable location travel through the Flowable in handleProgressStarted.
     */
    private class WarehouseLocationWrapper(val warehouseLocation: ISWarehouseLocation?)
}
