/*
 * Shows a batch's customer deliveries as a bottom sheet over the calling screen. onCreate inflates
 * the sheet, reads the batch id from the intent and calls setupContent. setupContent inflates the
 * customer partial, binds views, loads the batch from orderApi and adds one customer row for each
 * delivery. The next button goes through the presenter to finishBottomSheet, which animates the
 * sheet out and finishes the activity after a short delay. addCustomTracking reads the same batch
 * field to report one property map per delivery.
 */
package com.instacart.instashopper.v2.batch

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import butterknife.Bind
import butterknife.ButterKnife
import com.instacart.instashopper.v2.ISBaseHelperActivity
import com.instacart.instashopper.v2.R
import com.instacart.instashopper.v2.api.ISOrderApi
import com.instacart.instashopper.v2.ext.inflate
import com.instacart.instashopper.v2.ext.plus
import com.instacart.instashopper.v2.model.ISBatch
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder
import com.instacart.instashopper.v2.util.ISLogThrowableAction
import com.instacart.instashopper.v2.view.ISBottomSheetView
import com.instacart.instashopper.v2.view.ISCustomerInfoView
import com.instacart.instashopper.v2.view.item.ISBadgeTextView
import com.instacart.library.util.ILV
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ISBatchInfoBSActivity : ISBaseHelperActivity(), ISBatchInfoActivityBSPresenter.BatchInfoPresenterView {

    /**
     * Created in onCreate before setupContent wires the button to it, so a click can never reach
     * it uninitialised.
     */
    private lateinit var presenterActivity: ISBatchInfoActivityBSPresenter

    @Inject
    internal lateinit var orderApi: ISOrderApi

    @Bind (R.id.bottom_sheet_customer_linear_layout)
    lateinit var linearLayout: LinearLayout


    @Bind(R.id.customerInfo_bottomSheet_btn)
    lateinit var btn: View

    private var batch: ISBatch? = null

    private lateinit var bottomSheetView: ISBottomSheetView

    override fun getNameForAnalytics(): String {
        return "batch.picking.order_intro"
    }

    /**
     * Example: a batch with two deliveries where the first is the user's first order gives a first
     * entry whose badge list is ["new", label].
     */
    override fun addCustomTracking(builder: ISAnalyticsDataBuilder) {
        builder.with(batch)
        val destination = batch?.orderDeliveries?.map {
            val badgeList: MutableList<String> = arrayListOf()
            if (it.isUsersFirstOrder) {
                badgeList.add("new")
            }
            // A delivery badge label is only added when the batch holds more than one delivery.
            if ((batch?.orderDeliveries?.size ?: 0) > 1) {
                val label = ISBadgeTextView.getLabel(batch, it)
                badgeList.add(label)
            }
            hashMapOf<String, Any>(
                    "delivery_id" to it.id,
                    "badge" to badgeList,
                    "has_user_photo" to !it.user.avatarUrl.isNullOrBlank(),
                    "has_order_note" to !it.order.shopperInstructions.isNullOrBlank()
            )
        }
        // If the batch is null, destination is null and that null is what gets reported.
        builder.with(mutableMapOf("impression_properties" to destination as Any))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity's whole content is the sheet view, so the calling screen behind it stays in
        // view.
        bottomSheetView = View.inflate(baseContext, R.layout.activity_batch_info_bottomsheet, null) as ISBottomSheetView
        setContentView(bottomSheetView)
        val mBatchId = intent.getLongExtra("batch_id", -1L)
        // The sheet is cleared before setupContent fills it.
        bottomSheetView.bottomSheet.removeAllViews()
        presenterActivity = ISBatchInfoActivityBSPresenter(this)
        setupContent(mBatchId)
        bottomSheetView.animateInBottomSheet(this)
    }

    private fun setupContent(mBatchId: Long) {
        bottomSheetView.bottomSheet.inflate(R.layout.partial_bottomsheet_customer_info, true)

        // Binding has to wait until the partial is inflated, because btn and linearLayout live
        // inside it.
        ButterKnife.bind(this)
        ILV.setVisibility(bottomSheetView.bottomSheetHeaderIcon, false)
        btn.setOnClickListener { presenterActivity.onBtnNextClicked() }
        // -1 is the default from onCreate when no batch_id extra was passed, so that case stops
        // here with an exception.
        if (mBatchId == -1L) {
            throw RuntimeException("BatchId cannot be -1 yo!")
        }

        batch = orderApi.findBatch(mBatchId)
        var customerInfo: ISCustomerInfoView? = null
        // A null batch or delivery list produces no rows at all.
        for (delivery in batch?.orderDeliveries.orEmpty()) {
            // The previous row's divider is shown only once another row follows it, so the last
            // row never gets one; with three deliveries, the first two show dividers.
            if (customerInfo != null)
                ILV.setVisibility(customerInfo.divider, true)
            customerInfo = linearLayout.inflate(R.layout.view_customer_order_info, false) as ISCustomerInfoView
            batch?.let { customerInfo?.setup(delivery, it) }
            linearLayout.addView(customerInfo)
        }
    }


    override fun finishBottomSheet() {
        bottomSheetView.animateOutBottomSheet()
        // Waits 300 ms on the main thread so the slide-out can play before finish; errors go to
        // the logging action.
        val disposable =
                Flowable. timer(300, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { finish() },
                                ISLogThrowableAction(this, mUiDisposables)
                        )
        // Kept in mDisposables so the timer can be disposed along with the activity's other
        // subscriptions.
        mDisposables = mDisposables + disposable
    }

    companion object {
        /**
         * The request code the caller uses to recognise this sheet's result.
         */
        const val REQ_BOTTOMSHEET_BATCH_INFO = 411
    }
}
