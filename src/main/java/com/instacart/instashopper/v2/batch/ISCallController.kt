package com.instacart.instashopper.v2.batch

import android.app.Activity
import android.app.Dialog
import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.ButterKnife

import com.instacart.instashopper.v2.R
import com.instacart.instashopper.v2.experiment.ISFeatureApi
import com.instacart.instashopper.v2.ext.__AnimatorListener
import com.instacart.instashopper.v2.model.ISOrderDelivery
import com.instacart.instashopper.v2.network.ISInstacartServer
import com.instacart.instashopper.v2.network.ISRetrofitEndpoint
import com.instacart.instashopper.v2.network.ServerShopperApi
import com.instacart.instashopper.v2.network.ServerShopperWeb
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi
import com.instacart.instashopper.v2.util.ISColorFilterCache
import com.instacart.instashopper.v2.util.ISDaggerUtil
import com.instacart.instashopper.v2.util.ISLogThrowableAction

import dagger.Lazy

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * Shows a non-cancelable calling dialog while the server is asked to start a call for this
 * delivery. Callers react through the three hooks below.
 */
class ISCallController(val context: Activity, val delivery : ISOrderDelivery, val batchId : Long) {
    @Inject internal lateinit var analyticsApi: ISAnalyticsApi

    @Inject @ServerShopperWeb
    lateinit var shopperWebServer: ISInstacartServer

    @Inject @ServerShopperApi
    lateinit var shopperApiServer: ISInstacartServer

    @Inject internal lateinit var mFeatureApi: ISFeatureApi

    @Inject internal lateinit var mLazyColorFilterCache: Lazy<ISColorFilterCache>

    /**
     * The hooks default to no-ops, so callers set only the ones they need.
     */
    var handleResponse: () -> Unit = {}
    var onResponse: (
        success: Boolean)
    -> Unit =
    {}
    var onDialogDismiss: () -> Unit = {}

    init {
        // Fields are injected here, before any method can read the lateinit properties.
        ISDaggerUtil.inject(this)
    }


    fun callCustomer(disposables: CompositeDisposable): Disposable {
        val dialog = getCallingDialerDialog()
        // The dialog is shown before subscribing, so it is visible for the whole request.
        dialog.show()
        // `just(1)` only defers the work into flatMap. Because of subscribeOn(io), handleResponse
        // and the request both run off the main thread.
        return Flowable.just(1).flatMap {
            handleResponse()
            // Only the web endpoint sends these params.
            val params = hashMapOf<String, Any>(
                "delivery_id" to delivery.id
            )

            // The shopper API endpoint replaces the web one when the feature is enabled
            if (mFeatureApi.hasMoveEndpointToShoppers()) {
                shopperApiServer.apiFactory(ISRetrofitEndpoint::class.java)
                    .promptCallForDeliveryWithId(delivery.id)
            } else {
                shopperWebServer.apiFactory(ISRetrofitEndpoint::class.java)
                    .startTwoWayCall(this.batchId, params)
            }
        }
            .map { it.isSuccess() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // Runs on success or error, so the dialog always fades out. Network errors go to
                // ISLogThrowableAction instead of the consumer.
                this.dismissDialog(dialog)
            }
            .subscribe(Consumer {
                this.onResponse(it)
                // On failure, the try-later text shows for the 3 s before the fade.
                if (!it) {
                    val textView = ButterKnife.findById<TextView>(dialog, R.id.tvLabel)
                    textView.text = textView.context.getString(R.string.text_error_trylater)
                }
            }, ISLogThrowableAction(context, disposables))
    }

    // Fades the dialog out after a delay, then dismisses it unless the activity is finishing
    private fun dismissDialog(dialog: Dialog) {
        val view = dialog.findViewById<View>(R.id.dialogLayout)
        ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0f)
            .apply {
                // 3000 ms delay plus 500 ms fade means the dialog closes 3.5 s after the request
                // ends.
                duration = 500L
                startDelay = 3000L
                start()
                addListener(__AnimatorListener().apply {
                    onAnimationEnd {
                        // When the activity is finishing, dismiss is skipped, so onDialogDismiss
                        // does not run.
                        if (!context.isFinishing) {
                            dialog.dismiss()
                        }
                    }
                })
            }
    }


    private fun getCallingDialerDialog(): Dialog {
        val dialog = Dialog(context, R.style.Theme_Transparent_NoTitleBar)
        dialog.setContentView(R.layout.dialog_phone_callback)
        val icon = ButterKnife.findById<ImageView>(dialog, R.id.is_dialogPhoneCallback_icon)
        val phoneCallIcon = icon
        phoneCallIcon.setColorFilter(mLazyColorFilterCache.get().whiteColorFilter)
        // Back cannot close the dialog. Only dismissDialog does, and that fires onDialogDismiss.
        dialog.setCancelable(false)
        dialog.setOnDismissListener {
            onDialogDismiss()
        }
        return dialog
    }
}
