/*
 * Builds the settings screen. Once the layout is bound and the fields are injected, hookInControls
 * reads the current driver and shows or hides the debug, admin, feature-flag and batch-generation
 * controls based on build type, environment, admin flag and impersonation state. Most button
 * handlers hand off to other screens, dialogs, the event bus or the analytics API. The
 * impersonation button and the bug-report checkbox keep their state in the server dispatcher and
 * the configuration, and re-read it whenever they are drawn. Bound views and injected fields must
 * both be set before hookInControls runs, because it dereferences them with !!.
 */
package com.instacart.instashopper.v2.help

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import butterknife.Bind
import butterknife.OnClick

import com.fasterxml.jackson.databind.ObjectMapper
import com.instacart.instashopper.v2.ISApplication
import com.instacart.instashopper.v2.ISConfiguration
import com.instacart.instashopper.v2.R
import com.instacart.instashopper.v2.bugreporting.ISBugOverlayService
import com.instacart.instashopper.v2.experiment.ISFeatureApi
import com.instacart.instashopper.v2.ext.setVisible
import com.instacart.instashopper.v2.fragments.ISBaseFragment
import com.instacart.instashopper.v2.health.ISHealthDashboardActivity
import com.instacart.instashopper.v2.job.ISTapeJobProcessorService
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder
import com.instacart.instashopper.v2.push.ISNotificationFactory
import com.instacart.instashopper.v2.util.ISActivityUtil
import com.instacart.instashopper.v2.util.ISApplicationUrlUtil
import com.instacart.instashopper.v2.view.ISDialogManager
import com.instacart.library.ILEventBus
import com.instacart.library.util.ILV

import java.security.SecureRandom
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import timber.log.Timber

/**
 * The fragment registers itself as the checked-change listener only for the bug-report checkbox;
 * onCheckedChanged ignores every other id.
 */
class ISSettingsFragment : ISBaseFragment(), CompoundButton.OnCheckedChangeListener {


    /**
     * The view binder sets these bound views and nulls them on unbind, so they are non-null only
     * between the two; the methods below dereference them with !!.
     */
    @Bind(R.id.layoutAdmin)
    var adminLayout: View? = null

    @Inject
    lateinit var app: ISApplication

    @Bind(R.id.btnFeatureFlags)
    var btnFeatureFlags: Button? = null

    @Bind(R.id.btnGenerateBatch)
    var btnGenerateBatch: Button? = null

    @Bind(R.id.btnImpersonate)
    var btnImpersonate: Button? = null

    @Bind(R.id.fragment_settings_bugreport_checkbox)
    var bugReportCheckBox: CheckBox? = null

    @Inject
    lateinit var configuration: ISConfiguration

    @Bind(R.id.layoutDebug)
    var debugLayout: View? = null

    @Inject
    lateinit var eventBus: ILEventBus

    @Inject
    lateinit var featureApi: ISFeatureApi

    @Inject
    lateinit var locale: Locale

    @Inject
    lateinit var objectMapper: ObjectMapper

    @Bind(R.id.tvVersion)
    var versInfo: TextView? = null

    /**
     * Countdown used by onVersionInfoClicked. The shown code only ever decreases it, so progress
     * lasts as long as this fragment instance.
     */
    private var debugEnabler = 9

    /**
     * Redraws the impersonation button from the dispatcher's stored shopper id, where null or
     * empty means not impersonating. The click listener captures isImpersonating as it was at this
     * call, so every change to the stored id must be followed by another call here, as both
     * branches below do, or the label and action go stale.
     */
    internal fun hookInImpersonate() {
        val impersonateShopperId = serverDispatcher!!.getImpersonateShopperId()
        val isImpersonating = impersonateShopperId != null && impersonateShopperId.length > 0

        btnImpersonate!!.setText(if (isImpersonating) R.string.text_stop_impersonating else R.string.text_impersonate)
        btnImpersonate!!.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(view: View) {
                if (isImpersonating) {
                    serverDispatcher!!.setImpersonate(null)
                    hookInImpersonate()
                } else {
                    // To start impersonating, the user enters a shopper id in an edit dialog. The
                    // listener factory receives the dialog's EditText, so the input type can be
                    // set to numbers.
                    baseActivity.dialogManager.showEditDialog(getString(R.string.text_what_shopper_ques), getString(R.string.text_enter_shopperid), object : ISDialogManager.PopupEditListenerFactory {
                        public override fun newListener(editText: EditText): DialogInterface.OnClickListener {
                            editText.setInputType(InputType.TYPE_CLASS_NUMBER)

                            // On confirm, the raw text is stored as the id. An empty entry is
                            // stored too: the redraw then reads it as not impersonating, although
                            // the snackbar still appears.
                            return DialogInterface.OnClickListener { dialog, which ->
                                serverDispatcher!!.setImpersonate(editText.getText().toString())
                                hookInImpersonate()

                                // getView is null once the fragment's view is gone, and in that
                                // case the snackbar is skipped.
                                val vMain = getView()
                                if (vMain != null) {
                                    Snackbar.make(vMain, R.string.text_shopper_impersonated_excl, Snackbar.LENGTH_LONG).show()
                                }
                            }
                        }
                    })
                }
            }
        })
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_settings
    }

    /**
     * Runs after the layout is inflated and bound. With no driver in the database, it only logs an
     * error and leaves every section as the layout declares it, with the impersonation button and
     * checkbox unwired.
     */
    override fun hookInControls(view: View, savedInstanceState: Bundle?) {
        activity.setTitle(R.string.title_settings)

        val driver = dbApi.getDriver()

        if (driver != null) {
            val impersonateShopperId = serverDispatcher!!.getImpersonateShopperId()
            val isImpersonating = impersonateShopperId != null && impersonateShopperId.length > 0

            // Example: a release build in a dev environment, for a non-admin who is not
            // impersonating, hides the debug layout, the feature-flags button and the admin
            // layout, but shows the generate-batch button.
            debugLayout!!.setVisible(configuration.isDebugBuild())
            btnFeatureFlags!!.setVisible(configuration.isDebugBuild())
            btnGenerateBatch!!.setVisible(configuration.isDevEnvironment())
            // Impersonation alone also reveals the admin section, whatever the driver's admin flag
            // says.
            adminLayout!!.setVisible(driver.isAdmin || isImpersonating)

            hookInVersionInfo()
            hookInImpersonate()
            if (featureApi.hasBugReporting()) {
                ILV.setVisibility(bugReportCheckBox, true)
                // The checked state is set before the listener is attached, so restoring the saved
                // value does not call onCheckedChanged. Otherwise it would start the permission
                // check or stop the overlay service.
                bugReportCheckBox!!.setChecked(configuration.hasBugReportEnabled())
                bugReportCheckBox!!.setOnCheckedChangeListener(this)
            } else {
                ILV.setVisibility(bugReportCheckBox, false)
            }
        } else {
            Timber.tag(TAG).e("driver was null when it shouldn't have been")
        }
    }

    /**
     * Saves the new bug-report choice first. Turning it on asks the application to check the
     * draw-overlay permission for the current activity; turning it off stops the bug overlay
     * service with an explicit intent.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.fragment_settings_bugreport_checkbox -> {
                configuration.setBugReportEnabled(isChecked)
                if (isChecked) {
                    instaShopperApplication.checkDrawOverlayPermission(baseActivity)
                } else {
                    val intent = Intent(activity, ISBugOverlayService::class.java)
                    activity.stopService(intent)
                }
            }
        }
    }

    // Repeated taps on the version label unlock the debug section in non-debug builds
    @OnClick(R.id.tvVersion)
    fun onVersionInfoClicked() {
        // Taps count only in non-debug builds, since debug builds already show the section.
        // Starting from 9, taps one to five count silently down to 4, taps six to nine show toasts
        // for 4, 3, 2 and 1 and leave the counter at 0, and the tenth and every later tap shows
        // the layout and the unlocked toast.
        if (!configuration.isDebugBuild()) {
            if (debugEnabler > 0) {
                if (debugEnabler < 5) {
                    showToast(getString(R.string.settings_debug_indicator, debugEnabler))
                }
                debugEnabler--
            } else {
                debugLayout!!.setVisibility(View.VISIBLE)
                showToast(getString(R.string.text_debugmode_unlocked))
            }
        }
    }

    @OnClick(R.id.btnLogout)
    fun onLogoutBtnClicked() {
        instaShopperApplication.logout()
        ISActivityUtil.logout(baseActivity)
    }

    @OnClick(R.id.btnChangelog)
    fun onChangelogBtnClicked() {
        // The changelog opens by routing an app URL with a #changelog fragment through the
        // activity, not by starting a screen directly.
        baseActivity.routeEvent(Uri.parse(ISApplicationUrlUtil.toInstashopperUrl("#changelog")))
    }

    @OnClick(R.id.btnLicense)
    fun onLicenseBtnClicked() {
        ISActivityUtil.startLicensesActivity(activity)
    }


    @OnClick(R.id.btnFeatureFlags)
    fun onShowFeatureFlagsClicked() {
        ISActivityUtil.startFeatureFlagsActivity(activity)
    }

    @OnClick(R.id.btnSendReport)
    fun onSendReportBtnClicked() {
        baseActivity.getDialogManager().showEditDialog(getString(R.string.text_send_bug_report), getString(R.string.text_send_bug_report_message), object : ISDialogManager.PopupEditListenerFactory {
            public override fun newListener(editText: EditText): DialogInterface.OnClickListener {
                // Nothing is sent and no toast appears when the database API or the driver is
                // missing. Otherwise the report is logged as a Timber warning with an
                // ISReportException whose message holds the driver id and the typed text; this
                // throws if the driver has no id.
                return DialogInterface.OnClickListener { dialog, which ->
                    val api = dbApi
                    if (api != null) {
                        val driver = api.getDriver()
                        if (driver != null) {
                            val issue = editText.text.toString()
                            Timber.tag(TAG).w(ISSettingsFragment.ISReportException(driver.id!!, issue), "")
                            Toast.makeText(activity, R.string.text_report_has_been_sent, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        })
    }

    @OnClick(R.id.login_switch_server_button)
    fun onSwitchServerBtnClicked() {
        baseActivity.getDialogManager().showSwitchServersDialog()
    }

    @OnClick(R.id.btnGenerateBatch)
    fun onGenerateBatchBtnClicked() {
        eventBus.post(GenerateBatchEvent())
    }

    @OnClick(R.id.btnNukeBatchState)
    fun onNukeBatchStateBtnClicked() {
        // Analytics is recorded before the event is posted, so the tracked batch ids are read
        // before any handler of the event runs.
        trackNukeBatchStateBtn()
        // Posts a FatalApiErrorResponseEvent with a fixed message string; whatever subscribes to
        // that event does the work.
        eventBus.post(ISTapeJobProcessorService.FatalApiErrorResponseEvent(getString(R.string.is_settings_nukeBtn_msg)))
    }

    @OnClick(R.id.btnStatusCheck)
    fun onStatusCheckBtnClicked() {
        ISHealthDashboardActivity.Factory.start(baseActivity)
    }

    @OnClick(R.id.btnDemoStickyAlert)
    fun onDemoStickyAlertClicked() {
        // A random id from 0 to 99 inclusive serves both as the notification id and as the two id
        // fields inside the payload.
        val pushId = SecureRandom().nextInt(100)
        // A fixed chat-message payload shaped like incoming push data, with the banner, message
        // and conversation values carried as JSON strings.
        val map = mapOf(
            "alert" to "sticky alert alert",
            "title" to "sticky alert title",
            "type" to "chat_message",
            "banner" to "{ \"title\": \"Instacart Customer Chat\", \"timestamp\": \"2016-11-17T12:07:22.150042\"}",
            "message" to "{ \"header\": \"Pat Example\", \"body\": \"Actually, I changed my mind. Can you please get the figs?\" }",
            "conversation" to "{ \"topic_id\": 1234567, \"topic_type\": \"ChatConversation\", \"unread_count\": 5 }",
            "shopper_push_id" to pushId.toString(),
            "id" to pushId.toString()
        )
        ISNotificationFactory().createNotification(map, pushId)
    }

    private fun hookInVersionInfo() {
        // The version number comes from the installed package and the suffix reflects the build
        // type.
        val versionName = getString(R.string.text_version_format, activity.packageManager.getPackageInfo(activity.packageName, 0).versionName)
        versInfo!!.setText("$versionName (${if (configuration.isDebugBuild()) "debug" else "release"})")
    }

    /**
     * Used in the shown code only as the throwable attached to the warning in
     * onSendReportBtnClicked, so the driver id and description reach the logs through its message.
     */
    protected class ISReportException(driverId: Long, description: String) : Exception("Shopper $driverId sent report, description='$description'") {
        companion object {

            private val serialVersionUID = -6247725201510190556L
        }
    }

   /**
    * Tracks the clear-batch-state button with the current time and the ids of the batches the
    * database API holds at that moment.
    */
   private fun trackNukeBatchStateBtn() {
        val nukedBatchIds = dbApi.currentBatches.keys
        mAnalyticsApi.track(ISAnalyticsDataBuilder
            .forTracking("request_queue.clear_batch_state_btn")
            .with("date", Date())
            .with("nuked_batch_ids", nukedBatchIds)
        )
    }

    class StartChangeLogEvent

    /**
     * Carries no data; posting it on the event bus is the entire signal from the generate-batch
     * button.
     */
    class GenerateBatchEvent
}
