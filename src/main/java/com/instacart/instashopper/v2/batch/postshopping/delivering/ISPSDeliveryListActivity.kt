/*
 * Shows a batch's deliveries in a list, and the shopper can open a delivery's map or pick a
 * delivery to work on. A picked delivery is moved into the delivering workflow state before the
 * deliver-order screen opens. onCreate loads the batch by its id and wires up the toolbar, the
 * list and the queue-flush snackbar; if no batch is found, it shows the dashboard and finishes.
 * Otto @Subscribe methods receive the clicks: delivering or completed deliveries open directly,
 * while others go through onStartDelivery and moveToNextScreen, which save the new state, queue
 * server jobs and wait until the snackbar helper reports the queue flushed. Subscriptions go into
 * mDisposables, which onPause clears, so the per-second ticker started in onResume only lives
 * while the screen is resumed.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v4.content.ContextCompat
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout

import butterknife.Bind
import butterknife.ButterKnife

import com.instacart.instashopper.v2.R
import com.instacart.instashopper.v2.ISBaseHelperActivity
import com.instacart.instashopper.v2.ISErrorView
import com.instacart.instashopper.v2.api.ISOrderApi
import com.instacart.instashopper.v2.batch.postshopping.ISPSAdapter
import com.instacart.instashopper.v2.batch.postshopping.ISPSQFlushSnackbarHelper
import com.instacart.instashopper.v2.batch.postshopping.ISPSWorkflowStateActivityController
import com.instacart.instashopper.v2.batch.postshopping.delivering.event.ISPSDeliveryChosenEvent
import com.instacart.instashopper.v2.batch.postshopping.delivering.event.ISPSDeliveryMapClickEvent
import com.instacart.instashopper.v2.ext.plus
import com.instacart.instashopper.v2.job.ISTapeJobQueue
import com.instacart.instashopper.v2.job.ISWorkflowUpdateServerTapeJob
import com.instacart.instashopper.v2.model.ISBatch
import com.instacart.instashopper.v2.model.ISOrderDelivery
import com.instacart.instashopper.v2.model.ISOrderDeliveryPresenter
import com.instacart.instashopper.v2.model.ISWorkflow
import com.instacart.instashopper.v2.model.ISWorkflow.ISWorkflowState
import com.instacart.instashopper.v2.model.ISWorkflowStateMachine
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder
import com.instacart.instashopper.v2.orientation.ISOrientationBSParentActivityVM
import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi
import com.instacart.instashopper.v2.util.ISActivityUtil
import com.instacart.instashopper.v2.util.ISColorFilterCache
import com.instacart.instashopper.v2.util.ISLogThrowableAction
import com.instacart.instashopper.v2.util.ISTrueTime
import com.instacart.instashopper.v2.view.ISToolbar
import com.instacart.instashopper.v2.view.ISToolbarEnvController
import com.instacart.instashopper.v2.view.ISV
import com.instacart.instashopper.v2.widget.ISMarginItemDecoration
import com.instacart.library.util.ILV
import com.squareup.otto.Subscribe

import dagger.Lazy

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

/**
 * Acts as the adapter view for the shared post-shopping code, which reaches the disposables, error
 * view, toolbar collapse and next-screen hooks below.
 */
class ISPSDeliveryListActivity : ISBaseHelperActivity(), ISPSAdapter.ISPSAdapterView {
    @Inject lateinit var jobQueue: ISTapeJobQueue
    @Inject lateinit var orderApi: ISOrderApi
    /**
     * Wrapped in Lazy, so the cache is only obtained on the first get() in hookToolbar or
     * onCreateOptionsMenu.
     */
    @Inject lateinit var lazyColorFilterCache: Lazy<ISColorFilterCache>
    @Inject lateinit var toolbarEnvController: ISToolbarEnvController
    @Inject lateinit var trueTime: ISTrueTime
    @Inject lateinit var orientationCompletedRepoApi: ISOrientationCompletedRepoApi
    @Inject lateinit var workflowStateMachine: ISWorkflowStateMachine

    /**
     * These four are filled by ButterKnife.bind in onCreate; as lateinit fields they throw if read
     * before that call.
     */
    @Bind(R.id.is_toolbar) lateinit var toolbar: ISToolbar

    @Bind(R.id.is_deliveryList_list) lateinit var deliveryList: RecyclerView
    @Bind(R.id.is_collapsing_toolbarIcon) lateinit var toolbarIcon: ImageView

    @Bind(R.id.is_snackbar_container) lateinit var snackbar: LinearLayout
    /**
     * Taken from ViewModelProviders, so it outlives configuration changes; it runs the orientation
     * flow started in onStart.
     */
    private lateinit var bsPresenter: ISOrientationBSParentActivityVM
    private lateinit var qFlushSnackbarHelper: ISPSQFlushSnackbarHelper

    private lateinit var adapter: ISPSDeliveryListAdapter

    /**
     * batch, stateActivityController, qFlushSnackbarHelper and adapter are only set when onCreate
     * finds the batch.
     */
    private lateinit var batch: ISBatch
    private lateinit var stateActivityController: ISPSWorkflowStateActivityController
    /**
     * Only onStartDelivery assigns this, and moveToNextScreen reads it, so a delivery must be
     * chosen before that call.
     */
    private lateinit var delivery: ISOrderDelivery

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_delivery_list)
        ButterKnife.bind(this)

        bsPresenter = ViewModelProviders.of(this).get(ISOrientationBSParentActivityVM::class.java)
        // Receives the saved state so the presenter can restore its own progress after recreation.
        bsPresenter.onCreate(savedInstanceState)

        val id = ISActivityUtil.getLongExtra(intent, savedInstanceState, "batch_id")
        val b = orderApi.findBatch(id)
        if (b != null) {
            batch = b

            stateActivityController = ISPSWorkflowStateActivityController(batch)

            // hookView creates the adapter that onResume later refreshes, so it has to run on the
            // found-batch path before the screen resumes.
            hookToolbar()
            hookView()

            qFlushSnackbarHelper = ISPSQFlushSnackbarHelper(snackbar, jobQueue, batch, this,
                    workflowStateMachine, mAnalyticsApi)
            qFlushSnackbarHelper.hookSnackbar()
            trackScreenData
                    .with(batch)
        } else {
            Timber.tag(TAG).w("onStart - couldn't find batch id %s", id)
            ISActivityUtil.showDashboard(this)
            // Finishing inside onCreate skips onStart, onResume and onPause, so their reads of the
            // lateinit fields above are never reached on this path.
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code reaches the orientation presenter; the result code and data are
        // not passed on.
        bsPresenter.onActivityResult(requestCode)
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        // outState is nullable in this signature, so the presenter only saves when a bundle is
        // supplied.
        outState?.let { bsPresenter.onSaveInstanceState(it) }
    }

    override fun onStart() {
        super.onStart()

        // Starts the "delivering" orientation each time the screen becomes visible, until the repo
        // reports it completed.
        if (!orientationCompletedRepoApi.hasCompletedOrientation("delivering")) {
            // Only the batch_id entry carries data here; the builder just packages it for
            // bsPresenter.start.
            val data = ISAnalyticsDataBuilder
                    .forTracking("--only used for passing---")
                    .with("batch_id", batch.id)
                    .build()
            bsPresenter.start(this, "delivering", data)
        }
    }

    override fun onResume() {
        super.onResume()

        // Redraws every row each time the screen returns, so changes made while away show up.
        adapter.notifyDataSetChanged()

        val deliveries = batch.deliveriesForDelivering
        Timber
                .tag(TAG)
                .d("onStart %s batch %s found deliveries %s", this, batch, deliveries)

        // Refresh the due text of the first delivery still within its ten minute window every second
        for (i in 0..deliveries.size - 1) {
            // An empty list gives the empty range 0..-1, so no ticker starts; i doubles as the
            // adapter position, which relies on the adapter listing deliveries in this same order.
            val delivery = deliveries[i]
            val orderDeliveryController = ISOrderDeliveryPresenter(delivery)
            // Skips deliveries already past their window; for example, if deliveries 0 and 1 are
            // past and 2 is not, only position 2 gets a ticker and the loop breaks, so at most one
            // ticker runs.
            if (orderDeliveryController.isMiaTenMinutesPassed) {
                continue
            }

            Timber.tag(TAG).d("delivery %s mia, adding subscription", delivery.id)
            // Ticks at once and then every second on the io scheduler, and the row update is moved
            // to the main thread.
            mDisposables += Flowable.interval(0, 1, TimeUnit.SECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnEach {
                        // A row scrolled off screen has no view holder, so that tick does nothing.
                        val vh = deliveryList.findViewHolderForAdapterPosition(i) as? ISPSDeliveryListViewHolder
                        vh?.setDueText(delivery)
                    }
                    .takeUntil(Predicate<Long> { orderDeliveryController.isMiaTenMinutesPassed.apply { if (this) { adapter.notifyDataSetChanged() } } })
                    .subscribe(Consumer {}, ISLogThrowableAction(this, mUiDisposables))
            break
        }
    }

    override fun onPause() {
        super.onPause()

        // clear() rather than dispose() keeps the same CompositeDisposable usable for new
        // subscriptions on the next onResume.
        mDisposables.clear()
    }

    override fun onBackPressed() {
        // super.onBackPressed is never called, so leaving the screen depends entirely on what the
        // controller's stream does; only completion or an error is observed.
        mDisposables += stateActivityController
                .gotoPreviousBatchState(this, true, qFlushSnackbarHelper)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action {}, ISLogThrowableAction(this, mUiDisposables))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_info, menu)
        toolbarEnvController.hookEnvironmentInfo(menu.findItem(R.id.menu_envstrip))

        val infoIcon = ISV.getDrawableMutated(this, R.drawable.is_info_circle)
        infoIcon.colorFilter = lazyColorFilterCache.get().whiteColorfilter
        menu.findItem(R.id.menu_info).icon = infoIcon

        val dbMi = menu.findItem(R.id.menu_dashboard)
        // The dashboard item stays in the menu but is hidden when the flag is off, and its icon is
        // only built when it is shown.
        val showDashboard = mFeatureApi.showDashboardOnPSScreens()
        dbMi.isVisible = showDashboard
        if (showDashboard) {
            val dbiIcon = ISV.getDrawableMutated(this, R.drawable.is_dashboard_black)
            dbiIcon.colorFilter = lazyColorFilterCache.get().whiteColorFilter
            dbMi.icon = dbiIcon
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up goes through the same workflow-state path as the back button.
                onBackPressed()
                return true
            }
            R.id.menu_info -> {
                ISActivityUtil.startCustomerInfoActivity(this, batch.id)
                return true
            }
            R.id.menu_dashboard -> {
                ISActivityUtil.showDashboard(this)
                // Finishing after showing the dashboard removes this screen from the back stack.
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun getDisposables(): CompositeDisposable {
        return mDisposables
    }

    override fun getErrorView(): ISErrorView? {
        return null
    }

    /**
     * Left empty, so list scrolling never collapses this screen's toolbar.
     */
    override fun collapseToolbar(prevPosition: Int, newPosition: Int) {
    }

    override fun moveToNextScreen() {
        Timber.tag(TAG).d("moveToNextScreen flushing? ${qFlushSnackbarHelper.isQFlushing}")
        // Repeated taps do nothing once a move is under way, because markQFlushing sets this flag
        // before any work starts.
        if (qFlushSnackbarHelper.isQFlushing) {
            return
        }
        qFlushSnackbarHelper.markQFlushing()
        // updateDeliveringState emits true once and flatMap then follows the helper's progress
        // stream; distinct drops repeats and filter passes only true, so goToDelivering fires at
        // most once, after the flush. The state write runs on io and the screen change runs on
        // main.
        mDisposables += updateDeliveringState(delivery, ISWorkflowState.delivering)
                .flatMap { qFlushSnackbarHelper.progressMovingToNextScreen() }
                .distinct()
                .filter { qFlushed -> qFlushed }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Boolean> { goToDelivering(delivery) }, ISLogThrowableAction(this, mDisposables))
    }

    override fun getNameForAnalytics(): String {
        return "batch.delivering.delivery_start.view_disappear"
    }

    override fun addCustomTracking(builder: ISAnalyticsDataBuilder) {
        builder
                .with(batch)
    }

    /***** Events */

    @Subscribe
    fun onDeliveryMapClickEvent(event: ISPSDeliveryMapClickEvent) {
        ISActivityUtil.openMap(this, event.delivery)
    }

    @Subscribe
    fun onDeliverClickedEvent(event: ISPSDeliveryChosenEvent) {
        val od = event.delivery

        // Deliveries already delivering or completed skip the state update and open directly.
        if (od.isDelivering || od.isCompleted) {
            goToDelivering(od)
            return
        }

        onStartDelivery(od)
    }

    private fun onStartDelivery(delivery: ISOrderDelivery) {
        // Stored in the field because moveToNextScreen takes no argument and reads the delivery
        // from here.
        this.delivery = delivery
        moveToNextScreen()
    }

    private fun goToDelivering(od: ISOrderDelivery) {
        ISActivityUtil.showDeliverOrderActivity(this, batch, od, 23)
    }

    private fun updateDeliveringState(delivery: ISOrderDelivery, targetWorkflowState: ISWorkflowState): Flowable<Boolean> {
        // fromCallable defers the writes until subscription, so they run on the io scheduler
        // chosen in moveToNextScreen; the stream emits true or, if anything throws, an error to
        // the subscriber.
        return Flowable.fromCallable(object : Callable<Boolean> {
            @Throws(Exception::class)
            override fun call(): Boolean {
                // Each call builds a fresh ISWorkflow from trueTime instead of editing the
                // existing one.
                val targetWorkflow = ISWorkflow(trueTime).apply { state = targetWorkflowState }

                Timber.tag(TAG).d("updating delivery %s with state %s", delivery, targetWorkflowState)
                delivery.workflow = targetWorkflow
                // The local save happens before the server update job is queued.
                orderApi.update(delivery)
                ISWorkflowUpdateServerTapeJob.add(jobQueue, delivery)

                // The batch is only rewritten when its state differs; for example, starting a
                // second delivery while the batch is already delivering saves and queues only the
                // delivery.
                if (batch.workflow.state != targetWorkflowState) {
                    Timber.tag(TAG).d("updating batch %s with state %s", batch, targetWorkflowState)
                    val batchWorkflow = ISWorkflow(trueTime).apply { state = targetWorkflowState }

                    batch.workflow = batchWorkflow
                    orderApi.update(batch)
                    ISWorkflowUpdateServerTapeJob.add(jobQueue, batch)
                }

                return true
            }
        })
    }

    private fun hookToolbar() {
        // The toolbar must become the support action bar before supportActionBar is read below.
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        val homeDrawable = ISV.getDrawableMutated(this, R.drawable.is_back_black)
        homeDrawable.colorFilter = lazyColorFilterCache.get().whiteColorfilter
        supportActionBar?.setHomeAsUpIndicator(homeDrawable)

        val bgColor = ContextCompat.getColor(this, R.color.is_toolbar_deliverylist)
        val titleText = getString(R.string.is_delivery)

        // One colour is used for the status bar, the collapsing layout's background and its scrim,
        // so the bar looks the same expanded or collapsed.
        ILV.setStatusBarColor(this, bgColor)
        val collapsingToolbarLayout = findViewById(R.id.is_collapsing_toolbarLayout) as CollapsingToolbarLayout
        collapsingToolbarLayout.isTitleEnabled = true
        collapsingToolbarLayout.title = titleText
        collapsingToolbarLayout.setBackgroundColor(bgColor)
        collapsingToolbarLayout.setContentScrimColor(bgColor)

        // The title is set on both the collapsing layout and the toolbar.
        toolbar.title = titleText
        toolbarIcon.setImageResource(R.drawable.is_toolbar_deliverylist)
    }

    private fun hookView() {
        val llm = LinearLayoutManager(this)
        llm.orientation = LinearLayoutManager.VERTICAL
        deliveryList.layoutManager = llm

        val topPadding = resources.getDimensionPixelSize(R.dimen.is_padding_thin)
        // Only a top margin of is_padding_thin separates the rows.
        deliveryList.addItemDecoration(ISMarginItemDecoration(0, topPadding, 0, 0))

        // Created once here; onResume only calls notifyDataSetChanged on it.
        adapter = ISPSDeliveryListAdapter(batch)
        deliveryList.adapter = adapter
    }
}
