/*
 * Handles uncaught exceptions in three steps. It logs the throwable at ISLogExternalTree.CRASH
 * priority, stops the bug overlay service, and then passes the exception to the handler that was
 * the default when this object was built.
 */
package com.instacart.instashopper.v2.util

import android.content.Intent
import com.instacart.instashopper.v2.ISApplication
import com.instacart.instashopper.v2.bugreporting.ISBugOverlayService
import timber.log.Timber

class ISUncaughtExceptionHandler(mApplication: ISApplication) : Thread.UncaughtExceptionHandler {

    private val mDefaultHandler: Thread.UncaughtExceptionHandler
    private val mApplication = mApplication

    init {
        // The handler is captured at construction, so this object must be built before it is
        // installed as the default handler.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler()
    }

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        Timber.log(ISLogExternalTree.CRASH, ex);
        mApplication.stopService(Intent(mApplication, ISBugOverlayService::class.java))
        mDefaultHandler.uncaughtException(thread, ex);
    }
}
