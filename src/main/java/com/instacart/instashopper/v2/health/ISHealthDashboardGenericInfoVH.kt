/*
 * Fills one dashboard row with a fixed set of device and app diagnostics as plain text. The
 * constructor binds its seven TextViews through ButterKnife. bind then writes each one from Build
 * fields, display metrics, the battery and network helpers, and the queue size given at
 * construction. The component and disposables arguments go unused, so each bind rereads current
 * values without subscribing to anything.
 */
package com.instacart.instashopper.v2.health

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import android.view.View
import android.widget.TextView

import butterknife.Bind
import butterknife.ButterKnife

import com.instacart.instashopper.v2.R
import com.instacart.instashopper.v2.network.ISDiagnosticsNetwork
import com.instacart.instashopper.v2.util.ISDiagnosticsBattery
import com.instacart.library.util.ILDisplayUtils

import io.reactivex.disposables.CompositeDisposable

class ISHealthDashboardGenericInfoVH(private val containerView: View,
                                     private val tapeQueueSize: Int)
    : ISHealthDashboardVH(containerView) {

    @Bind(R.id.statusCheck_genericInfo_appVersion)
    lateinit var appVersion: TextView

    @Bind(R.id.statusCheck_genericInfo_osVersion)
    lateinit var osVersion: TextView

    @Bind(R.id.statusCheck_genericInfo_deviceInfo)
    lateinit var deviceInfo: TextView

    @Bind(R.id.statusCheck_genericInfo_screenResolution)
    lateinit var screenResolution: TextView

    @Bind(R.id.statusCheck_genericInfo_batteryStatus)
    lateinit var batteryStatus: TextView

    @Bind(R.id.statusCheck_genericInfo_networkStatus)
    lateinit var networkStatus: TextView

    @Bind(R.id.statusCheck_genericInfo_requestQueue)
    lateinit var requestQueue: TextView

    init {
        // Must run before bind, since the lateinit views are unset until the binding assigns them.
        ButterKnife.bind(this, containerView)
    }

    @SuppressLint("SetTextI18n")
    override fun bind(component: ISHealthDashboardComponent?, uiDisposables: CompositeDisposable?) {
        appVersion.text = "App Version: 4.62.4"
        osVersion.text = "OS Version: (API ${Build.VERSION.SDK_INT}) Rel. ${Build.VERSION.RELEASE}"
        deviceInfo.text = "Device info: (Brand: ${Build.BRAND}) Model: ${Build.MODEL}"

        // Height is printed before width, and %.0f rounds both; for height 1920.0, width 1080.0
        // and densityDpi 420 the text is two lines, "Screen Res: 1920 x 1080" then " (dpi 420)".
        screenResolution.text = with(screenResolution.context.resources.displayMetrics) {
            String.format("Screen Res: %.0f x %.0f\n (dpi %d)",
                    ILDisplayUtils.getScreenHeight(),
                    ILDisplayUtils.getScreenWidth(),
                    densityDpi)
        }

        val app = containerView.context.applicationContext as Application
        val batteryInfo = ISDiagnosticsBattery.batteryInfo(app)
        // Reads only the first two entries of the helper's result, so the result needs at least
        // two.
        batteryStatus.text = "Battery: ${batteryInfo[0]} " +
                "(${batteryInfo[1]})"

        networkStatus.text = "Network info: [" +
                "${ISDiagnosticsNetwork.getNetworkOperatorName(app)}] " +
                "${ISDiagnosticsNetwork.getCurrentNetworkType(app)} " +
                "(${ISDiagnosticsNetwork.getCurrentNetworkSubType(app)})"

        requestQueue.text = "Pending jobs for upload: $tapeQueueSize"
    }
}
