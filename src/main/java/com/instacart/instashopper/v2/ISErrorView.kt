/*
 * Screen contract for reporting request errors and logging out unauthorized users; titles default
 * to a resource string.
 */
package com.instacart.instashopper.v2

import android.content.res.Resources

interface ISErrorView {
    val resources: Resources

    fun logoutCauseUnauthorized()
    fun showError(message: String, title: String = resources.getString(R.string.text_request_failed))
}
