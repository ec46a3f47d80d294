/*
 * A Timber tree that sends each log call to the Loggly tree it extends, and also to Crashlytics
 * and Rollbar. Its init block injects the dispatcher, database and demo-mode fields through
 * ISDaggerUtil. logglyMessage reads those fields to prefix each message with driver, demo,
 * impersonation and version markers. CRITICAL and CRASH sit above Log.ASSERT and are lowered to
 * Log.ERROR for Loggly, but each still picks its own reporting path. onConfigurationChange sets
 * the driver identity on both crash services.
 */
package com.instacart.instashopper.v2.util

import android.util.Log
import com.crashlytics.android.Crashlytics
import com.github.welbelor.timber.loggly.LogglyTree
import com.instacart.instashopper.v2.api.ISDbApi
import com.instacart.instashopper.v2.help.ISDemoModeApi
import com.instacart.instashopper.v2.model.ISDriver
import com.instacart.instashopper.v2.model.ISDriverPresenter
import com.instacart.instashopper.v2.network.ISServerDispatcher
import com.rollbar.android.Rollbar
import org.json.JSONObject
import javax.inject.Inject

class ISLogExternalTree(logglyToken: String) : LogglyTree(logglyToken) {

    companion object {
        const val CRITICAL = 8
        const val CRASH = 9

        fun onConfigurationChange(driver: ISDriver) {
            val driverPresenter = ISDriverPresenter(driver)
            val driverIdentityData = JSONObject(driverPresenter.driverIdentity)
            Rollbar.setPersonData(driverIdentityData)
            Crashlytics.setUserIdentifier(driver.id.toString())
            // A null email is passed on as null rather than the text "null".
            Crashlytics.setUserEmail(driver.email?.toString())
            Crashlytics.setUserName(driverPresenter.resolvedFullName.toString())
        }
    }

    @Inject
    lateinit var serverDispatcher: ISServerDispatcher

    @Inject
    lateinit var dbApi: ISDbApi

    @Inject
    lateinit var demoModeApi: ISDemoModeApi

    /**
     * logglyMessage reads all three lateinit fields, so they must be set before the first log
     * call.
     */
    init {
        ISDaggerUtil.inject(this)
    }

    override fun log(priority: Int, tagp: String?, message: String?, t: Throwable?) {
        // A null tag becomes an empty string in the Loggly message.
        val tag: String = tagp ?: ""
        val logglyTag = "instashopper-android"
        // attach loggly tag
        this.tag(logglyTag)
        // call parent with standardized priority
        super.log(getStandardPriority(priority), tag, logglyMessage(tag, message), t)
        // call external reporting services
        when (priority) {
            // The when has no else branch, so any priority not listed here reaches only Loggly.
            Log.VERBOSE, Log.DEBUG, Log.INFO -> Crashlytics.log(message)
            Log.WARN -> Crashlytics.logException(t)
            Log.ERROR -> {
                Rollbar.reportException(t, "error", message)
                Crashlytics.logException(t)
            }
            CRITICAL -> {
                Rollbar.reportException(t, "critical", message)
                Crashlytics.logException(t)
            }
            // CRASH is sent to Rollbar alone, at "error" level, and not to Crashlytics.
            CRASH -> Rollbar.reportException(t, "error", message)
            Log.ASSERT -> {
                Rollbar.reportException(t, "critical", message)
                Crashlytics.logException(t)
            }
        }
    }

    /**
     * For example, CRASH (9) becomes Log.ERROR (6), while Log.WARN (5) passes through unchanged.
     */
    private fun getStandardPriority(priority: Int) = when (priority) {
        CRITICAL, CRASH -> Log.ERROR
        else -> priority
    }

    private fun logglyMessage(tag: String, msg: String?): String {
        // With no stored driver, the tag reads "driver_0".
        val driverIdTag = "driver_${dbApi.driver?.id ?: 0}"
        val demoTag = if (demoModeApi.isDemoMode()) "(demo) " else ""
        val impersonationTag = when {
            serverDispatcher.impersonateShopperId != null -> "(impersonating ${serverDispatcher.impersonateShopperId}) "
            else -> ""
        }

        val appVersionTag = "(app_version_4.62.4) "
        // For driver 42 in demo mode with no impersonation, tag "Api" and message "x", this yields
        // "[driver_42] (demo) (app_version_4.62.4) Api:  x". A null message prints as "null".
        return "[$driverIdTag] $demoTag$impersonationTag$appVersionTag$tag:  $msg"
    }


}
