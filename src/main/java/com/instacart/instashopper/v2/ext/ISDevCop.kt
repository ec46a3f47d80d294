package com.instacart.instashopper.v2.ext

import java.util.Date
import timber.log.Timber

/**
 * Debug only function that can be used to mark as not implemented functionalities. This is only to
 * keep track of todos; unlike [TODO] it does not block anything at any point
 */
fun ToDo(reason :String, date : Date) {
    // This only logs at verbose level and never throws, so callers keep running.
    Timber.v("operation $reason not implemented (yet)")
}

fun assertNotOnMainThread() {
}
